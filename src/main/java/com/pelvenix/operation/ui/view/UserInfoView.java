/*
 * Callbacks for loading user info and for checking whether a password is set. The user info
 * success passes only the nested DataBean; the other success passes the whole response.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetUserInfoResponse;

public interface UserInfoView extends IView {

    void getUserInfoStart();
    void getUserInfoSuccess(GetUserInfoResponse.DataBean dataBean);
    void getUserInfoFail(String error);



    void getIfSetPasswordStart();
    void getIfSetPasswordSuccess(GetIfSetPasswordResponse response);
    void getIfSetPasswordFail(String error);

}
