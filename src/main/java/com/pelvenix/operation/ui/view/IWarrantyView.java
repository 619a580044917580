/*
 * Started, success and failure callbacks for loading WarrantyListData; failure passes nothing.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.WarrantyListData;

public interface IWarrantyView extends IView {

    void getWarrantyStarted();
    void getWarrantySuccess(WarrantyListData detail);
    void getWarrantyFailed();
}
