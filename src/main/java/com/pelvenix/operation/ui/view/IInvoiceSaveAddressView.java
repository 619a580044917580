/*
 * Callbacks for saving an invoice address; success reports a boxed Boolean outcome.
 */
package com.pelvenix.operation.ui.view;

public interface IInvoiceSaveAddressView extends IView {
    void saveInvoiceAddressStarted();
    void saveInvoiceAddressFailed();
    void saveInvoiceAddressSuccess(Boolean aBoolean);
}
