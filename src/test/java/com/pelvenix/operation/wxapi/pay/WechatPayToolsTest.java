package com.pelvenix.operation.wxapi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat payment is not rebuilt: every request is answered "not paid"; only the test's own call
 * reports a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatPayToolsTest {

    private final List<String> events = new ArrayList<>();

    private final onRequestListener listener = new onRequestListener() {
        @Override
        public void onSuccess(String result) {
            events.add("success");
        }

        @Override
        public void onError(String error) {
            events.add("error:" + error);
        }

        @Override
        public void onCancel(String cancel) {
            events.add("cancel");
        }
    };

    @Test
    public void aPaymentRequestIsAnsweredUnpaid() {
        WechatPayTools.wechatPayApp(RuntimeEnvironment.getApplication(), "app", "partner",
                "prepay-1", "nonce", "Sign=WXPay", "1700000000", "sign", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("error:" + WechatPayTools.NOT_PAID, events.get(0));
        assertNotNull(WechatPayTools.getLastRequest());
        assertEquals("prepay-1", WechatPayTools.getLastRequest().prepayId);
    }

    @Test
    public void onlyTheTestsOwnCallReportsPaid() {
        WechatPayTools.wechatPayApp(RuntimeEnvironment.getApplication(), "app", "partner",
                "prepay-2", "nonce", "Sign=WXPay", "1700000000", "sign", listener);
        shadowOf(Looper.getMainLooper()).idle();
        WechatPayTools.getLastRequest().listener.onSuccess("paid by test");

        assertEquals("success", events.get(events.size() - 1));
    }
}
