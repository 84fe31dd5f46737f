/*
 * Fingerprint module callbacks: a match with its finger id and score, a failure code, enrolment
 * progress, and image or feature data with a status.
 */
package com.fentavel.sdk.fingerprint;

/**
 * Fingerprint module events.
 */
public interface FingerprintListener {
    void onAuthenticationSucceeded(int fingerId, int score);

    void onAuthenticationFailed(int error);

    void onEnrollmentProgress(int status, int position, int count);

    void onGetImageFeature(int status, byte[] data);

    void onGetImageISOFeature(int status, byte[] data);

    void onGetImageComplete(int status, byte[] data);
}
