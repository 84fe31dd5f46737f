package com.quaritra.tvsepay.database;

/**
 * Plain holder for one Aadhaar record of the local database: number, name, address, birth date and
 * gender, all as text.
 */
public class Aadhaar {
    String AadharNumber;
    String Name;
    String Address;
    String BirthDate;
    String Gender;

    public Aadhaar() {
    }

    public String getAadharNumber() {
        return AadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        AadharNumber = aadharNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }
}
