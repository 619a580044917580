/*
 * Declares a no-argument start method plus, for SMS codes and email codes, a pair each: one taking
 * the parsed response and one taking a Throwable.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.CodeResponse;
import com.pelvenix.operation.api.response.EmailResponse;

public interface ImpCheckMessage {
    void startCheckMessage();


    void checkSMSCodeResult(CodeResponse response);

    void checkSMSCodeField(Throwable t);

    void checkEmailCodeResult(EmailResponse response);

    void checkEmailCodeField(Throwable t);
}
