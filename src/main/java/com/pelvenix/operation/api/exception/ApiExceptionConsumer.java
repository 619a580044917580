/*
 * Handles errors from an RxJava stream. When the throwable is an ApiException, it stores the
 * message and code in protected fields for subclasses and toasts the message. In every case it
 * then passes the throwable to the optional wrapped action.
 */
package com.pelvenix.operation.api.exception;

import com.norverio.connection.widget.toast.ToastUtils;

import rx.functions.Action1;

public class ApiExceptionConsumer implements Action1<Throwable> {
    protected String         errorMessage;
    protected int            errorCode;

    private Action1<Throwable> action=null;


     public ApiExceptionConsumer() {

     }

    public ApiExceptionConsumer(Action1<Throwable> action) {
        this.action = action;
    }

    @Override
    public void call(Throwable error) {

        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            errorMessage = apiError.getErrorMsg();
            errorCode = apiError.getErrorCode();

            ToastUtils.showShort(errorMessage);
        }

        if (action!=null){
            action.call(error);
        }
    }
}
