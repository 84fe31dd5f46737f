/*
 * Declares an empty public class with no fields or methods.
 */
package com.quaritra.tvsepay;

public class DataBindingTriggerClass {
    
}
