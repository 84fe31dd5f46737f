/*
 * Defines Mode, the Single or Multiple setting that SwipeItemMangerInterface reads and sets.
 */
package com.quaritra.tvsepay.implments;

public class Attributes {

    public static enum Mode {
        Single, Multiple;


    }

}
