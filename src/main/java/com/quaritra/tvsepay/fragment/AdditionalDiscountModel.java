package com.quaritra.tvsepay.fragment;

/**
 * Reply of the operator flag list: {status, message, data}, data holding the additional and custom
 * discount flags and the preset lists.
 */
public class AdditionalDiscountModel {
    int status;
    String message;
    AdditionalDiscountDataModel data;

    public AdditionalDiscountDataModel getData() {
        return data;
    }
}
