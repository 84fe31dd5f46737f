/*
 * Holds one discount or promo-code entry as a plain mutable bean. Each of its thirteen private
 * fields has one getter and one setter and nothing else. There is only the implicit constructor,
 * so a new instance has every int at 0 and every String null until set. The setters store values
 * exactly as given, with no range checks or cross-field rules.
 */
package com.quaritra.tvsepay.objects.productlist;

public class PromoCodeModel {
    private int discountId;
    private String discountName;
    /**
     * Stored as an int, so only whole percentages fit, and nothing here limits the value to 0
     * through 100.
     */
    private int discountPercentage;
    private int maxValueDiscount;
    /**
     * Amount fields are ints, so no fractional amounts can be held, and no ordering between this,
     * MinDiscountValue and maxValueDiscount is enforced here.
     */
    private int DiscountValue;
    private int MinDiscountValue;

    private String discountCategoryType;
    private String discountCouponCode;
    /**
     * Kept as an unparsed string, so this class never compares it against the current time.
     */
    private String discountExpiryDate;
    private int discountapply;

    private int categoryID;

    private int productID;
    private int cart;


    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public int getMaxValueDiscount() {
        return maxValueDiscount;
    }

    public void setMaxValueDiscount(int maxValueDiscount) {
        this.maxValueDiscount = maxValueDiscount;
    }

    public String getDiscountCategoryType() {
        return discountCategoryType;
    }

    public void setDiscountCategoryType(String discountCategoryType) {
        this.discountCategoryType = discountCategoryType;
    }

    public String getDiscountCouponCode() {
        return discountCouponCode;
    }

    public void setDiscountCouponCode(String discountCouponCode) {
        this.discountCouponCode = discountCouponCode;
    }

    public String getDiscountExpiryDate() {
        return discountExpiryDate;
    }

    public void setDiscountExpiryDate(String discountExpiryDate) {
        this.discountExpiryDate = discountExpiryDate;
    }
    /**
     * This accessor pair is spelled in lowercase as getdiscountapply and setdiscountapply, so
     * callers must use exactly those names.
     */
    public int getdiscountapply() {
        return discountapply;
    }

    public void setdiscountapply(int discountapply) {
        this.discountapply = discountapply;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public int getCart() {
        return cart;
    }

    public int getMinDiscountValue() {
        return MinDiscountValue;
    }

    public void setMinDiscountValue(int minDiscountValue) {
        MinDiscountValue = minDiscountValue;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public int getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(int discountValue) {
        DiscountValue = discountValue;
    }
}
