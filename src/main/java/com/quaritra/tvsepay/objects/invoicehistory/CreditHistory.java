/*
 * Maps the credit-history reply onto nested static classes: the outer object holds Data, Data
 * holds the list of Dtcreditdetail rows, and each row exposes its invoice figures through getters.
 * Nothing here computes or checks the figures, and none of them can be changed after parsing.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import java.util.List;

/**
 * The credit-history reply, {status, message, data: {dtcreditdetails: [...]}}: one row per invoice
 * that still has a balance to collect.
 */
public class CreditHistory {

    /**
     * Null when the reply has no data object, so getData().getDtcreditdetails() needs a null check
     * at both steps.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        List<Dtcreditdetail> dtcreditdetails;

        public List<Dtcreditdetail> getDtcreditdetails() {
            return dtcreditdetails;
        }

        public static class Dtcreditdetail {
            /**
             * These fields use boxed types, so a missing key leaves one null, and unboxing that
             * null into int or double throws NullPointerException.
             */
            Integer InvoiceID;
            String InvoiceNumber;
            String CustomerName;
            String ContactNumber;
            String ContactEmail;
            Double InvoiceTotalCost;
            Double CollectedAmount;
            Double BalanceAmount;

            public Integer getInvoiceID() {
                return InvoiceID;
            }

            public String getInvoiceNumber() {
                return InvoiceNumber;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public String getContactNumber() {
                return ContactNumber;
            }

            public String getContactEmail() {
                return ContactEmail;
            }

            public Double getInvoiceTotalCost() {
                return InvoiceTotalCost;
            }

            public Double getCollectedAmount() {
                return CollectedAmount;
            }

            public Double getBalanceAmount() {
                return BalanceAmount;
            }
        }
    }
}
