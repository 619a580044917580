/*
 * Requests verification codes from the server, either by SMS with a signed request or by email,
 * and reports the outcome to the user. Both paths run the network call on the RxJava io scheduler
 * and handle the result on the Android main thread. SMS results end in a toast. A successful email
 * request shows a dialog that can open the mailbox's website in a browser.
 */
package com.pelvenix.operation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.EmailResponse;
import com.pelvenix.operation.api.response.GetCodeResponse;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc:获取验证码工具类
 */
public class GetCodeUtils {
    /**
     * 注册获取验证码
     * @param nationCode
     * @param phone
     * @param type
     */
    public static void getSmsCode(String nationCode, String phone, String type){
        // Taken once so that the exact string signed below is also the one sent with the request;
        // reading the clock twice could let the two differ.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        // The four values signed here must be the same ones passed to getCode, in the same order,
        // for the signature to describe this request.
        final String sign = signRegister(nationCode, phone, timeStamp, type);

        Observable<GetCodeResponse> reponseObservable = JsonHttpClient.getInstence().getJsonApiService()
                .getCode(nationCode, phone, timeStamp, type, sign);
        // Subscribing starts the request; observeOn moves the callbacks below to the main thread
        // so they can show toasts.
        reponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCodeResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure ends here with a fixed failure message
                        // rather than anything from the server.
                        ToastUtils.showShort(R.string.send_sms_code_field);
                    }

                    @Override
                    public void onNext(GetCodeResponse getCodeResponse) {
                        String errCode = getCodeResponse.getErrorCode();
                        String errMsg = getCodeResponse.getErrorMsg();
                        // An error code of "0" means success; any other code shows the server's
                        // own message. The code must be non-null, or equals throws.
                        if (errCode.equals("0")) {
                            ToastUtils.showShort(R.string.send_sms_code_succees);
                        } else {
                            ToastUtils.showShort(errMsg);
                        }
                    }
                });
    }

    /**
     * Builds the parameter string in a fixed order: nationCode, phone, timeStamp, type and then
     * the key. It hashes that with MD5, hashes the result with SHA-1 and upper-cases it. Changing
     * the order, names or separators changes the signature.
     */
    private static String signRegister(String nationCode, String phone, String timeStamp, String type) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        sb.append("nationCode=").append(nationCode)
                .append("&phone=").append(phone)
                .append("&timeStamp=").append(timeStamp)
                .append("&type=").append(type)
                .append("&key=").append("YOUR_API_SIGN_KEY");
        try {
            // If hashing throws, the exception is only printed and the empty initial value is
            // returned, so the request goes out with an empty sign.
            result = SecuritySHA1Utils.shaEncode(StringUtils.stringToMD5(sb.toString())).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取邮箱的验证码
     * @param email 邮箱地址
     * @param context
     * @param type
     */
    public static void getEmailCode(final String email, final Context context, final String type){
        // fromCallable runs the blocking Retrofit execute() only when subscribed. Because
        // subscribeOn moves that to the io scheduler, the caller's thread is never blocked.
        Observable.fromCallable(new Callable<EmailResponse>() {
            @Override
            public EmailResponse call() throws Exception {
                return JsonHttpClient.getInstence().getVerifyApiService()
                        .smsSendEmail(email,type).execute().body();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EmailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure toast is posted through the application's handler rather than shown
                // directly.
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.send_sms_code_field);
                    }
                });
            }

            @Override
            public void onNext(EmailResponse emailResponse) {
                // Any code other than "0" is a failure. Both branches below end in the same fixed
                // failure toast; the server's message only decides which branch runs.
                if(!emailResponse.getRespone_error_code().equals("0")) {
                    if(!TextUtils.isEmpty(emailResponse.getRespone_error_msg())) {
                        AppContext.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(R.string.send_sms_code_field);
                            }
                        });
                    } else {
                        // onError ignores its argument, so passing null just reuses its toast.
                        onError(null);
                    }
                    // Returning here keeps the success dialog from appearing after a failure.
                    return;
                }
                // On success the dialog needs a context that can show windows, normally an
                // Activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.registration_verification);
                builder.setPositiveButton(R.string.inveret_dialog_sure,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://"+ Utils.getMail(email));
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }
                });
                // The empty listener leaves the button to its default behaviour, which closes the
                // dialog.
                builder.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
    }
}
