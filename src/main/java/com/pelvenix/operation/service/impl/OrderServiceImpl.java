/*
 * Forwards order list, detail and delete requests synchronously through the pay API of the
 * JsonHttpClient singleton. Each call blocks and reports network failures as IOException.
 */
package com.pelvenix.operation.service.impl;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetOrderlistResponse;
import com.pelvenix.operation.api.response.OrderDetailResponse;
import com.pelvenix.operation.api.response.OrderNoResponse;
import com.pelvenix.operation.model.MyOrderDetail;
import com.pelvenix.operation.service.IOrderService;

import java.io.IOException;

public class OrderServiceImpl implements IOrderService {
    @Override
    public GetOrderlistResponse getOrderList(String token, int page) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiPayService().getOrderlist(token, page).execute().body();
    }

    @Override
    public MyOrderDetail getOrderDetail(String orderNo) throws IOException {
        // The detail is read through getDate, not getData. body() is dereferenced directly, so a
        // successful HTTP status is expected.
        return JsonHttpClient.getInstence().getJsonApiPayService().getOrderDetail(orderNo).execute().body().getDate();
    }

    @Override
    public OrderNoResponse deleteOrder(String orderNo) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiPayService().deleteOrder(orderNo).execute().body();
    }
}
