/*
 * Declares two void checks: one pairs a phone with its SMS code, the other an email with its code.
 */
package com.pelvenix.operation.api.presenter;

public interface CheckMessagePresenter extends BasePresenter{
    void checkSMSCode(String phone,String smsCode);
    void checkEmailCode(String email,String EmailCode);
}
