/*
 * Start, success and failure callbacks for a head-image update; none of them carry data.
 */
package com.pelvenix.operation.ui.view;

public interface IUploadImageView extends IView {

    void updateHeadImgStart();
    void updateHeadImgSuccess();
    void updateHeadImgFailed();


}
