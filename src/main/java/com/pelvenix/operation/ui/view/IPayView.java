/*
 * Callbacks for paying. Two signing requests return, in turn, a sign string and a prepared payment
 * response, and a third request updates the pay type. No failure carries detail.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;

public interface IPayView extends IView {
    void alipaySignStarted();

    void alipaySignFailed();

    void alipaySignSuccess(String sign);

    void weChatSignStarted();

    void weChatSignFailed();

    void weChatSignSuccess(GetPrepareWechatPayResponse getPrepareWechatPayResponse);

    //更新支付方式
    void updatePayTypeStarted();

    void updatePayTypeFailed();

    void updatePayTypeSuccess();
}
