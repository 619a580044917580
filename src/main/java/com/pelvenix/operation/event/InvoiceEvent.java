/*
 * Carries a single boolean flag, false until set, read through isInvoice.
 */
package com.pelvenix.operation.event;

public class InvoiceEvent {
    private boolean isInvoice;

    public boolean isInvoice() {
        return isInvoice;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }
}
