/*
 * Immutable result of a fingerprint driver call, holding an error code, optional data, and two
 * extra ints that stay -1 when the constructor used doesn't set them.
 */
package com.fentavel.sdk.fingerprint;

public class Result {
    public final int error;
    public final Object data;
    public final int arg1;
    public final int arg2;

    public Result(int error) {
        this.error = error;
        this.data = null;
        arg1 = -1;
        arg2 = -1;
    }

    public Result(int error, Object data) {
        this.error = error;
        this.data = data;
        arg1 = -1;
        arg2 = -1;
    }

    public Result(int error, int arg1, int arg2, Object data) {
        this.error = error;
        this.data = data;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
