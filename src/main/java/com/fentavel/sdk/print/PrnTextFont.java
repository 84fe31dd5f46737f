package com.fentavel.sdk.print;

/**
 * Built-in typefaces for printed text.
 */
public enum PrnTextFont {
    DEFAULT, DEFAULT_BOLD, MONOSPACE, SANS_SERIF, SERIF
}
