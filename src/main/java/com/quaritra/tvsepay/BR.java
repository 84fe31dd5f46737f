/*
 * Assigns fixed integer ids 0 to 7 to bindable property names, which DataBinderMapperImpl maps
 * back to the same names.
 */
package com.quaritra.tvsepay;

public class BR {
  public static final int _all = 0;

  public static final int checked = 1;

  public static final int discountEmpty = 2;

  public static final int isRefundDays = 3;

  public static final int listEmpty = 4;

  public static final int obj = 5;

  public static final int onClickListener = 6;

  public static final int step = 7;
}
