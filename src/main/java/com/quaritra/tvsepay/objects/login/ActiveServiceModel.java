package com.quaritra.tvsepay.objects.login;

import com.quaritra.tvsepay.objects.merchant_services.DistributorInfo;
import com.quaritra.tvsepay.objects.merchant_services.MerchantInfo;
import com.quaritra.tvsepay.objects.merchant_services.OutletInfo;
import com.quaritra.tvsepay.objects.merchant_services.Services;

import java.util.List;

/**
 * The getMerchantActiveServices answer: status, message and data holding the active services with
 * the outlet, distributor and merchant they belong to. Read with Gson, so the field names are the
 * JSON keys.
 */
public class ActiveServiceModel {
    int status;
    String message;
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        List<Services> mActiveServices;
        OutletInfo Outlet;
        DistributorInfo Dist;
        MerchantInfo Mer;

        public List<Services> getmActiveServices() {
            return mActiveServices;
        }

        public OutletInfo getOutlet() {
            return Outlet;
        }

        public DistributorInfo getDist() {
            return Dist;
        }

        public MerchantInfo getMer() {
            return Mer;
        }
    }
}
