/*
 * Callbacks for saving an invoice title; success returns a string identifier.
 */
package com.pelvenix.operation.ui.view;

public interface IInvoiceDetailView extends IView {
    void saveInvoiceTitleStarted();
    void saveInvoiceTitleFailed();
    void saveInvoiceTitleSuccess(String invoSn);
}
