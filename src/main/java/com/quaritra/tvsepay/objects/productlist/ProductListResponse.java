package com.quaritra.tvsepay.objects.productlist;

import java.util.ArrayList;

/**
 * Reply of the product list: {status, message, data}, data holding the products.
 */
public class ProductListResponse {
    int status;
    String message;
    ArrayList<ProductListItem> data;

    public ArrayList<ProductListItem> getData() {
        return data;
    }
}
