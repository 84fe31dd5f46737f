package com.quaritra.tvsepay.model;

/**
 * A customer found by mobile number.
 */
public class CustomerFetch {
    public String mobile;
}
