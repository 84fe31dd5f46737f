/*
 * Carries one payment entry as eleven String fields and makes it Parcelable, so it can be passed
 * between Android components or nested inside PaymentListObject. The field-by-field constructor,
 * the Parcel constructor and writeToParcel all walk the fields in the same order, from ID through
 * IsKYC, and that shared order is what lets a written Parcel be read back correctly. Getters and
 * setters simply expose each field.
 */
package com.quaritra.tvsepay.objects.PaymentList.paymentlist;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentTypeModel implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR. PaymentListObject also uses
     * it to rebuild its typed list.
     */
    public static final Creator<PaymentTypeModel> CREATOR = new Creator<PaymentTypeModel>() {
        @Override
        public PaymentTypeModel createFromParcel(Parcel in) {
            return new PaymentTypeModel(in);
        }

        @Override
        public PaymentTypeModel[] newArray(int size) {
            return new PaymentTypeModel[size];
        }
    };
    String ID;
    String PSPTitle;
    String PSPType;
    String PSPAccount;
    String PSPAccountURL;
    String MerchantName;
    String CityName;
    String PSPVersion;
    /**
     * Kept as a String like every other field, so it may hold null or any text rather than a fixed
     * true or false.
     */
    String isActive;
    String QRCodeKYCUrl;
    String IsKYC;


    /**
     * Arguments map one to one onto the fields in declaration order; no value is checked or
     * trimmed, so nulls pass straight through and are later written to a Parcel as null strings.
     */
    public PaymentTypeModel(String ID, String PSPTitle, String PSPType, String PSPAccount, String PSPAccountURL
            , String merchantName, String cityName, String PSPVersion, String isActive, String QRCodeKYCUrl,
                           String isKYC) {
        this.ID = ID;
        this.PSPTitle = PSPTitle;
        this.PSPType = PSPType;
        this.PSPAccount = PSPAccount;
        this.PSPAccountURL = PSPAccountURL;
        this.MerchantName = merchantName;
        this.CityName = cityName;
        this.PSPVersion = PSPVersion;
        this.isActive = isActive;
        this.QRCodeKYCUrl = QRCodeKYCUrl;
        this.IsKYC = isKYC;
    }

    /**
     * Reads eleven strings in exactly the order writeToParcel writes them; swapping or adding a
     * read without the matching write shifts every later field into the wrong slot, for example
     * MerchantName would receive CityName's text.
     */
    public PaymentTypeModel(Parcel in) {
        ID = in.readString();
        PSPTitle = in.readString();
        PSPType = in.readString();
        PSPAccount = in.readString();
        PSPAccountURL = in.readString();
        MerchantName = in.readString();
        CityName = in.readString();
        PSPVersion = in.readString();
        isActive = in.readString();
        QRCodeKYCUrl = in.readString();
        IsKYC = in.readString();
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPSPTitle() {
        return PSPTitle;
    }

    public void setPSPTitle(String PSPTitle) {
        this.PSPTitle = PSPTitle;
    }

    public String getPSPType() {
        return PSPType;
    }

    public void setPSPType(String PSPType) {
        this.PSPType = PSPType;
    }

    public String getPSPAccount() {
        return PSPAccount;
    }

    public void setPSPAccount(String PSPAccount) {
        this.PSPAccount = PSPAccount;
    }

    public String getPSPAccountURL() {
        return PSPAccountURL;
    }

    public void setPSPAccountURL(String PSPAccountURL) {
        this.PSPAccountURL = PSPAccountURL;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getPSPVersion() {
        return PSPVersion;
    }

    public void setPSPVersion(String PSPVersion) {
        this.PSPVersion = PSPVersion;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getQRCodeKYCUrl() {
        return QRCodeKYCUrl;
    }

    public void setQRCodeKYCUrl(String QRCodeKYCUrl) {
        this.QRCodeKYCUrl = QRCodeKYCUrl;
    }

    public String getIsKYC() {
        return IsKYC;
    }

    public void setIsKYC(String isKYC) {
        IsKYC = isKYC;
    }

    /**
     * Returns the same static CREATOR instance and adds no behavior over reading the field
     * directly.
     */
    public static Creator<PaymentTypeModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; each field is written as a nullable string, and this order is
     * the contract the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(PSPTitle);
        dest.writeString(PSPType);
        dest.writeString(PSPAccount);
        dest.writeString(PSPAccountURL);
        dest.writeString(MerchantName);
        dest.writeString(CityName);
        dest.writeString(PSPVersion);
        dest.writeString(isActive);
        dest.writeString(QRCodeKYCUrl);
        dest.writeString(IsKYC);
    }
}
