/*
 * Stand-in for Cognaxon's WSQ fingerprint image encoder (com.Cognaxon.WSQdemo), a native library that no
 * registry serves. Only the member the app calls. No encoder exists here: nothing is encoded (null).
 */
package com.Cognaxon;

public class WSQdemo {

    public static byte[] WSQ_encode_stream(byte[] image, int width, int height, double bitrate, int ppi,
                                           String comment) {
        return null;
    }
}
