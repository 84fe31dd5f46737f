/*
 * Holds a distributor's company and contact details as fourteen string fields and moves them
 * between Android components through a Parcel. writeToParcel and the Parcel constructor walk the
 * same fourteen fields in the same order, from ID through DistributorAadhaar, and the class
 * depends on those two lists staying in step. Every value, including the postcode and the tax
 * registration numbers, stays as text with no validation here. The only constructor declared takes
 * a Parcel, so the class has no no-argument constructor.
 */
package com.quaritra.tvsepay.objects.distributor;

import android.os.Parcel;
import android.os.Parcelable;

public class DistributorList implements Parcelable {

    /**
     * Package-private fields, reachable directly from other classes in this package as well as
     * through the accessors.
     */
    String ID;
    String UserID;
    String DistributorCompanyName;
    String DistributorCompanyAddressLine;
    String DistributorCompanyPostCode;
    String DistributorCompanyPAN;
    String DistributorCompanyTAN;
    String DistributorCompanyVATNumber;
    String DistributorCompanyGST;
    String DistributorFName;
    String DistributorLName;
    String DistributorEmail;
    String DistributorContact;
    String DistributorAadhaar;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDistributorCompanyName() {
        return DistributorCompanyName;
    }

    public void setDistributorCompanyName(String distributorCompanyName) {
        DistributorCompanyName = distributorCompanyName;
    }

    public String getDistributorCompanyAddressLine() {
        return DistributorCompanyAddressLine;
    }

    public void setDistributorCompanyAddressLine(String distributorCompanyAddressLine) {
        DistributorCompanyAddressLine = distributorCompanyAddressLine;
    }

    public String getDistributorCompanyPostCode() {
        return DistributorCompanyPostCode;
    }

    public void setDistributorCompanyPostCode(String distributorCompanyPostCode) {
        DistributorCompanyPostCode = distributorCompanyPostCode;
    }

    public String getDistributorCompanyPAN() {
        return DistributorCompanyPAN;
    }

    public void setDistributorCompanyPAN(String distributorCompanyPAN) {
        DistributorCompanyPAN = distributorCompanyPAN;
    }

    public String getDistributorCompanyTAN() {
        return DistributorCompanyTAN;
    }

    public void setDistributorCompanyTAN(String distributorCompanyTAN) {
        DistributorCompanyTAN = distributorCompanyTAN;
    }

    public String getDistributorCompanyVATNumber() {
        return DistributorCompanyVATNumber;
    }

    public void setDistributorCompanyVATNumber(String distributorCompanyVATNumber) {
        DistributorCompanyVATNumber = distributorCompanyVATNumber;
    }

    public String getDistributorCompanyGST() {
        return DistributorCompanyGST;
    }

    public void setDistributorCompanyGST(String distributorCompanyGST) {
        DistributorCompanyGST = distributorCompanyGST;
    }

    public String getDistributorFName() {
        return DistributorFName;
    }

    public void setDistributorFName(String distributorFName) {
        DistributorFName = distributorFName;
    }

    public String getDistributorLName() {
        return DistributorLName;
    }

    public void setDistributorLName(String distributorLName) {
        DistributorLName = distributorLName;
    }

    public String getDistributorEmail() {
        return DistributorEmail;
    }

    public void setDistributorEmail(String distributorEmail) {
        DistributorEmail = distributorEmail;
    }

    public String getDistributorContact() {
        return DistributorContact;
    }

    public void setDistributorContact(String distributorContact) {
        DistributorContact = distributorContact;
    }

    public String getDistributorAadhaar() {
        return DistributorAadhaar;
    }

    public void setDistributorAadhaar(String distributorAadhaar) {
        DistributorAadhaar = distributorAadhaar;
    }

    /**
     * The int parameter carries the Parcelable write flags and is ignored. Each field is written
     * as a string, and a null value comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order matters here: position 1 is ID and position 14 is DistributorAadhaar, and the
        // constructor reads position n back into the same field. Adding a field means adding it at
        // the same position in both methods.
        parcel.writeString(ID);
        parcel.writeString(UserID);
        parcel.writeString(DistributorCompanyName);
        parcel.writeString(DistributorCompanyAddressLine);
        parcel.writeString(DistributorCompanyPostCode);
        parcel.writeString(DistributorCompanyPAN);
        parcel.writeString(DistributorCompanyTAN);
        parcel.writeString(DistributorCompanyVATNumber);
        parcel.writeString(DistributorCompanyGST);
        parcel.writeString(DistributorFName);
        parcel.writeString(DistributorLName);
        parcel.writeString(DistributorEmail);
        parcel.writeString(DistributorContact);
        parcel.writeString(DistributorAadhaar);

    }

    /**
     * Returns zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Protected, so code outside this package, apart from subclasses, obtains instances through
     * CREATOR. It reads the strings back in the write order.
     */
    protected DistributorList(Parcel in) {

        ID = in.readString();
        UserID = in.readString();
        DistributorCompanyName = in.readString();
        DistributorCompanyAddressLine = in.readString();
        DistributorCompanyPostCode = in.readString();
        DistributorCompanyPAN = in.readString();
        DistributorCompanyTAN = in.readString();
        DistributorCompanyVATNumber = in.readString();
        DistributorCompanyGST = in.readString();
        DistributorFName = in.readString();
        DistributorLName = in.readString();
        DistributorEmail = in.readString();
        DistributorContact = in.readString();
        DistributorAadhaar = in.readString();

    }

    /**
     * The framework finds this field by its exact name CREATOR when rebuilding a DistributorList
     * from a Parcel, so it must stay public, static and final.
     */
    public static final Creator<DistributorList> CREATOR = new Creator<DistributorList>() {
        @Override
        public DistributorList createFromParcel(Parcel in) {
            return new DistributorList(in);
        }

        @Override
        public DistributorList[] newArray(int size) {
            // Gives an array of the requested size in which every element is null.
            return new DistributorList[size];
        }
    };
}
