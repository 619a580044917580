/*
 * Callbacks for the progress and outcome of a FileTask download.
 */
package com.norverio.connection.upgrade;

public interface IDownloadCallback {

    void onStart();

    void onResult(boolean isSuccess, String failMsg);

    void onProgress(long readBytes, long totalBytes);

    void onFinish();

}
