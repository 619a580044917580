/*
 * Declares order calls: listing orders for a token and an int type, deleting one order by orderNo,
 * and fetching its MyOrderDetail by the same order number.
 */
package com.pelvenix.operation.service;

import com.pelvenix.operation.api.response.GetOrderlistResponse;
import com.pelvenix.operation.api.response.OrderNoResponse;
import com.pelvenix.operation.model.MyOrderDetail;

import java.io.IOException;

public interface IOrderService {
    GetOrderlistResponse getOrderList(String token, int type) throws IOException;

    OrderNoResponse deleteOrder(String orderNo) throws IOException;

    MyOrderDetail getOrderDetail(String orderNo)throws IOException;
}
