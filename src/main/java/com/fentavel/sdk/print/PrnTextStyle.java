package com.fentavel.sdk.print;

/**
 * Text style; the ordinal is used as the Typeface style (NORMAL 0, BOLD 1).
 */
public enum PrnTextStyle {
    NORMAL, BOLD
}
