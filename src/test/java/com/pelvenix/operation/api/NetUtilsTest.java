/*
 * Checks NetUtils.filterStatus on responses parsed by Gson. A non-zero error_code must end the
 * stream with an ApiException that carries that code and message. A zero code must pass the same
 * object through.
 */
package com.pelvenix.operation.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.pelvenix.operation.api.exception.ApiException;
import com.pelvenix.operation.api.response.FindAuCitysResponse;

import org.junit.Test;

import rx.Observable;

public class NetUtilsTest {

    private final Gson gson = new Gson();

    @Test
    public void filterStatusTurnsAnErrorCodeIntoAnApiException() {
        FindAuCitysResponse failed = gson.fromJson("{\"error_code\":10004,\"error_msg\":\"token expired\"}",
                FindAuCitysResponse.class);
        try {
            // toBlocking().single() rethrows the stream's error on this thread, which is how the
            // ApiException reaches the catch block.
            Observable.just(failed).compose(NetUtils.<FindAuCitysResponse>filterStatus()).toBlocking().single();
            fail("a non-zero error code must end the stream with an ApiException");
        } catch (ApiException e) {
            assertEquals(10004, e.getErrorCode());
            assertEquals("token expired", e.getErrorMsg());
        }

        FindAuCitysResponse ok = gson.fromJson("{\"error_code\":0,\"data\":[]}", FindAuCitysResponse.class);
        // assertSame rather than assertEquals: the filter must hand on the very instance it
        // received.
        assertSame(ok, Observable.just(ok).compose(NetUtils.<FindAuCitysResponse>filterStatus()).toBlocking().single());
    }
}
