/*
 * Plain holder with a getter and setter for each field. Every field is a String, the birth date
 * included. Nothing is validated or defaulted, so a field that was never set reads as null.
 */
package com.quaritra.tvsepay.database;

/**
 * One row of the AadharData table (DataBaseHandler.insertAadhaar, getAadharDetails,
 * updateUserDetaisOnAadhar): the number and the holder's name, address, birth date and gender.
 */
public class Aadhaar {
    private String aadharNumber;
    private String name;
    private String address;
    /**
     * Kept as text in whatever format the caller supplies; no date parsing happens here.
     */
    private String birthDate;
    private String gender;

    public String getAadharNumber() {
        return aadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
