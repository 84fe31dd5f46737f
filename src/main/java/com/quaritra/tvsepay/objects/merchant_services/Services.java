package com.quaritra.tvsepay.objects.merchant_services;

/**
 * One active service of a merchant, as listed in the getMerchantActiveServices answer. The login
 * screens key the stored "services" map by both names.
 */
public class Services {
    String ServiceName;
    String CategoryName;

    public String getServiceName() {
        return ServiceName;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
