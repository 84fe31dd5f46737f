package com.selderix.sdk.print;

public interface PrintCallback {

    /**
     * The result of printing operations
     *
     * @param result Print result, see PrintStatus
     */
    void result(int result);
}
