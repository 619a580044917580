/*
 * Provides an RxJava transformer that turns a server error reported inside a DefaultResponse into
 * a stream error.
 */
package com.pelvenix.operation.api;

import com.pelvenix.operation.api.exception.ApiException;
import com.pelvenix.operation.api.response.DefaultResponse;

import rx.Observable;

public class NetUtils {
    /**
     * Responses of other types pass through untouched. A DefaultResponse with error_code 0 also
     * passes; any other code throws ApiException inside map, which RxJava delivers to onError
     * instead of onNext.
     */
    public static <T> Observable.Transformer<T, T> filterStatus() {
        return (Observable.Transformer<T, T>) observable -> observable.map(d -> {
            T value = d;
            if (d instanceof DefaultResponse) {
                DefaultResponse defaultResponse = (DefaultResponse) d;
                int result = defaultResponse.getError_code();
                if (result != 0) {
                    throw new ApiException(defaultResponse.getError_code(), defaultResponse.getError_msg());
                }
            }
            return value;
        });
    }
}
