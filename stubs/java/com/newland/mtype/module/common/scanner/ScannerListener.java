/*
 * Stand-in for the Newland terminal SDK's scan listener (com.newland.mtype.module.common.scanner), which
 * no registry serves. Only the members the app implements.
 */
package com.newland.mtype.module.common.scanner;

public interface ScannerListener {

    void onResponse(String[] barcodes);

    void onFinish();
}
