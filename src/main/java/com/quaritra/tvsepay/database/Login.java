/*
 * Holds one login record of six string fields, filled by one of four constructors and read or
 * changed through getters and setters.
 */
package com.quaritra.tvsepay.database;

/**
 * The fields are package-private, so classes in the database package can read them without the
 * accessors. aadhaar and adharNumber are separate fields, and only the six-argument constructor or
 * setAdharNumber sets adharNumber.
 */
public class Login {
    String aadhaar;
    String pass;
    String fileName;
    String hash;
    String userName;
    String adharNumber;

    public Login( String aadhaar, String pass,String fileName,String hash,String userName,String adharNumber) {
        this.aadhaar = aadhaar;
        this.pass = pass;
        this.fileName = fileName;
        this.hash = hash;
        this.userName = userName;
        this.adharNumber = adharNumber;
    }

    public String getAdharNumber() {
        return adharNumber;
    }

    public void setAdharNumber(String adharNumber) {
        this.adharNumber = adharNumber;
    }

    /**
     * Leaves every field null until setters are called.
     */
    public Login() {

    }

    /**
     * userName and adharNumber stay null with this constructor.
     */
    public Login( String aadhaar, String pass,String fileName,String hash) {
        this.aadhaar = aadhaar;
        this.pass = pass;
        this.fileName = fileName;
        this.hash = hash;
    }

    /**
     * adharNumber stays null with this constructor.
     */
    public Login( String aadhaar, String pass,String fileName,String hash,String userName) {
        this.aadhaar = aadhaar;
        this.pass = pass;
        this.fileName = fileName;
        this.hash = hash;
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAadhaar() {
        return aadhaar;
    }

    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
