/*
 * Holds seven profile strings, set once in the constructor and never changed. Some getter names
 * differ from their fields: getName returns FirstName, getGstNumber returns SellingMerchantGSTN,
 * and getDevicePin returns OperatorPin.
 */
package com.quaritra.tvsepay.fragment;

public class UserProfile {
    private String FirstName, Email, Contact, Address, SellingMerchantGSTN, ShopName, OperatorPin;

    public UserProfile(String FirstName, String Email, String Contact, String Address, String SellingMerchantGSTN, String ShopName, String OperatorPin) {
        this.FirstName = FirstName;
        this.Email = Email;
        this.Contact = Contact;
        this.Address = Address;
        this.SellingMerchantGSTN = SellingMerchantGSTN;
        this.ShopName = ShopName;
        this.OperatorPin = OperatorPin;
    }

    public String getName() {
        return FirstName;
    }

    public String getEmail() {
        return Email;
    }

    public String getContact() {
        return Contact;
    }

    public String getAddress() {
        return Address;
    }

    public String getGstNumber() {
        return SellingMerchantGSTN;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getDevicePin() {
        return OperatorPin;
    }
}
