/*
 * Holds a customer record and hands its fields out through getters only; with no setters, the
 * values come solely from deserialisation and stay exactly as received.
 */
package com.quaritra.tvsepay.objects;

/**
 * One customer as the customer details reply carries it. Gson fills the fields by their JSON
 * names; amounts are strings as the server sends them.
 */
public class CustomerData {
    /**
     * Each field name matches its JSON key exactly, case included, so renaming a field stops it
     * from being filled and its getter then returns null.
     */
    String ID;
    String FName;
    String LName;
    String CompanyName;
    String GSTN;
    String ContactNumber;
    String ContactEmail;
    String BillingAddress;
    String ShippingAddress;
    String Pincode;
    String FreightCharges;
    String PackgingCharges;
    String InsuranceCharges;

    public String getID() {
        return ID;
    }

    public String getFName() {
        return FName;
    }

    public String getLName() {
        return LName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getGSTN() {
        return GSTN;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public String getBillingAddress() {
        return BillingAddress;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public String getPincode() {
        return Pincode;
    }

    /**
     * The three charge amounts are text, so any arithmetic on them parses them first and allows
     * for null or empty values.
     */
    public String getFreightCharges() {
        return FreightCharges;
    }

    public String getPackgingCharges() {
        return PackgingCharges;
    }

    public String getInsuranceCharges() {
        return InsuranceCharges;
    }
}
