package com.fentavel.sdk.listener;

/**
 * Result of a card search that also reads the external port while no card is present.
 */
public interface OnSearchAndRecvListener extends OnSearchCardListener {
    void onExternalPortRcv(int len, byte[] data);
}
