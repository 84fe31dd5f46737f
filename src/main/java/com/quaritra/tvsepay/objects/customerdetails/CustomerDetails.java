package com.quaritra.tvsepay.objects.customerdetails;

import com.quaritra.tvsepay.objects.CustomerData;

/**
 * Reply of the customer details lookup: {status, data}. data is null when no customer matched.
 */
public class CustomerDetails {
    int status;
    CustomerData data;

    public CustomerData getData() {
        return data;
    }
}
