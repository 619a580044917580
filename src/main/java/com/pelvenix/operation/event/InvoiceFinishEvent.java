/*
 * Has no fields or methods; the class serves purely as a signal type.
 */
package com.pelvenix.operation.event;

public class InvoiceFinishEvent {
    //发票返回返回详情页面
}
