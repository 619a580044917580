/*
 * Callbacks for loading invoice addresses: success delivers a list of address models, and failure
 * carries no detail.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.InvoiceAddr;

import java.util.List;

public interface IInvoiceAddressView extends IView {
    void getaddrListStarted();
    void getaddrListFailed();
    void getaddrListSuccess(List<InvoiceAddr> invoiceAddr);
}
