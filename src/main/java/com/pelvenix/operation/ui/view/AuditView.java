package com.pelvenix.operation.ui.view;

/**
 * Adds result callbacks for company and person audit applications to the generic request hooks.
 */
public interface AuditView extends AbstractView {
    void companyAuditApplySuccess(int status);
    void companyAuditApplyFail(String message);

    void personAuditApplySuccess(String info);
    void personAuditApplyFail(String message);
}
