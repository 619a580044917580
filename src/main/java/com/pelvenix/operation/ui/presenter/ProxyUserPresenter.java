/*
 * Handles end-user management for a proxy account: listing, searching and adding users, sending
 * them notices and resetting their passwords. Each method reads the token and user id from
 * AuthManager's current user, calls the proxy service on the io scheduler and handles the reply on
 * the main thread. An error code of 0 leads to the matching success callback, and any other code
 * leads to the fail callback with the server message. Each subscription is registered with
 * addSubscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.ProxyUserListResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IProxyUserView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProxyUserPresenter extends IPresenter<IProxyUserView> {

    public ProxyUserPresenter(IProxyUserView v) {
        super(v);
        this.iView = v;
    }

    public void getProxyUserList(int pageNo, int pageSize){
        String token = AuthManager.getInstance().getUser().getToken();
        String usersUid = AuthManager.getInstance().getUser().getUserUid();
        // Page number and size are sent as decimal strings, so pageNo 2 and pageSize 20 become "2"
        // and "20".
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().getproxyUserList(token, usersUid, "" + pageNo, "" + pageSize,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProxyUserListResponse>(iView) {
                    @Override
                    protected void next(ProxyUserListResponse response) {
                        if (response.getError_code() == 0){
                            iView.getProxyUserListSuccess(response.getProxyUserList());
                        }else {
                            iView.getProxyUserListFail(response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     * Unlike the other methods, this one does not call showGetStarted, so no loading state is
     * shown for a search.
     */
    public void getSearchProxyUser(String keyWord){
        String token = AuthManager.getInstance().getUser().getToken();
        String usersUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().getSearchProxyUser(token,usersUid,keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProxyUserListResponse>(iView) {
                    @Override
                    protected void next(ProxyUserListResponse response) {
                        if (response.getError_code() == 0){
                            iView.getSearchProxyUserSuccess(response.getProxyUserList());
                        }else {
                            iView.getSearchProxyUserFail(response.getError_msg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void addProxyUser(final String name, final String countyCode, final String phone, final String mail){
        String token = AuthManager.getInstance().getUser().getToken();
        String usersUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().addProxyUser(token,usersUid,name,countyCode,phone,mail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse response) {
                        if (response.getError_code() == 0){
                            // The reply carries no user data here, so the success callback gets
                            // the caller's own input values back.
                            iView.addProxyUserSuccess(name,countyCode,phone,mail);
                        }else {
                            // The fail callbacks for add, notice and password reset receive the
                            // numeric error code as well as the message, so the view can tell
                            // codes apart.
                            iView.addProxyUserFail(response.getError_code(),response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    public void getProxySendNotice2EndUser(String endUserId,String title,String content,String type){
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxySendNotice2EndUser(token,userUid,endUserId,title,content,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse response) {
                        if (response.getError_code() == 0){
                            iView.getProxySendNotice2EndUserSuccess();
                        }else {
                            iView.getProxySendNotice2EndUserFail(response.getError_code(),response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     * Resets the password of the given end user; the reply is used only for its error code and
     * message.
     */
    public void proxyResetPwd(String endUserId){
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxyResetPwd(token,userUid,endUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse response) {
                        if (response.getError_code() == 0){
                            iView.getProxyResetPwdSuccess();
                        }else {
                            iView.getProxyResetPwdFail(response.getError_code(),response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }
}
