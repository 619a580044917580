/*
 * Callbacks for the invoice screen, which loads addresses and titles separately. The address
 * callbacks have the same signatures as those in the invoice address view, and no failure carries
 * detail.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.model.InvoiceTitle;

import java.util.List;

public interface IInvoiceView extends IView {
    void getaddrListStarted();
    void getaddrListFailed();
    void getaddrListSuccess(List<InvoiceAddr> invoiceAddr);
    //获取发票抬头
    void getTitleListStarted();
    void getTitleListFailed();
    void getTitleListSuccess(List<InvoiceTitle> invoiceTitle);
}
