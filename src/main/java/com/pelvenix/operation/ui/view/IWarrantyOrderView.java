/*
 * Callbacks for loading warranty orders; success passes the whole BaseResponse wrapping a list of
 * WarrantyOrderDetail, and failure passes nothing.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.model.WarrantyOrderDetail;

import java.util.List;

public interface IWarrantyOrderView extends AbstractView {

    void getOrderStarted();
    void getOrderSuccess(BaseResponse<List<WarrantyOrderDetail>> baseResponse);
    void getOrderFailed();
}
