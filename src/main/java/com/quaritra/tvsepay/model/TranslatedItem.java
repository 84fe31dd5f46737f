/*
 * Three public mutable String fields, name, qty and rate, with no methods, so callers read and
 * write them directly.
 */
package com.quaritra.tvsepay.model;

public class TranslatedItem {
    public String name;
    public String qty;
    public String rate;
}
