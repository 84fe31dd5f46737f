/*
 * Pairs an integer category identifier with its display name as a plain holder. It is not
 * Parcelable, and its one constructor requires both values up front.
 */
package com.quaritra.tvsepay.objects.addnewproduct;

public class ProductCategoryPojo {

    int CatagoryID;
    String CatagoryName;


    public ProductCategoryPojo(int catagoryID, String catagoryName) {
        CatagoryID = catagoryID;
        CatagoryName = catagoryName;

    }

    public int getCatagoryID() {
        return CatagoryID;
    }

    public void setCatagoryID(int catagoryID) {
        CatagoryID = catagoryID;
    }

    public String getCatagoryName() {
        return CatagoryName;
    }

    public void setCatagoryName(String catagoryName) {
        CatagoryName = catagoryName;
    }

}
