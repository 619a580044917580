/*
 * Immutable holder of one int, posted on the default EventBus. MNScanActivity posts TYPE_QR_CODE
 * when it was scanning bar codes and TYPE_BAR_CODE otherwise.
 */
package com.norverio.scan.event;

/**
 * Posted by the scan screen when the user switches what to scan: type 1 asks the host to open the
 * QR code scan (startScanCustom), any other type the bar code scan (startScanCustomBar).
 */
public class ScanEvent {

    public static final int TYPE_BAR_CODE = 0;
    public static final int TYPE_QR_CODE = 1;

    private final int type;

    public ScanEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
