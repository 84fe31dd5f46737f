package com.selderix.sdk.print;

/**
 * The class store all formats used for printing
 */
public class PrintFormat {
    /**
     * Align
     */
    public static final String ALIGN = "align";
    /**
     * Align left, <strong><font size=3
     * color="#980000"><i>only effective in printByDoodle interface</i></font></strong>
     */
    public static final int ALIGN_LEFT = 0;
    /**
     * Align center<strong><font size=3
     * color="#980000"><i>only effective in printByDoodle interface</i></font></strong>
     */
    public static final int ALIGN_CENTER = 1;
    /**
     * Align right<strong><font size=3
     * color="#980000"><i>only effective in printByDoodle interface</i></font></strong>
     */
    public static final int ALIGN_RIGHT = 2;
    /**
     * Align left and align right
     */
    public static final int ALIGN_LEFT_RIGHT = 3;
    /**
     * Align left, align right and align center
     */
    public static final int ALIGN_LEFT_RIGHT_CENTER = 4;

    /**
     * Font used to print doodle
     */
    public static final String FONT = "font";
    /**
     * Small font
     */
    public static final int FONT_SMALL = 0;
    /**
     * Normal font
     */
    public static final int FONT_NORMAL = 1;
    /**
     * Large font
     */
    public static final int FONT_LARGE = 2;

    /**
     * The distances between the lines
     */
    public static final String LINEHEIGHT = "lineHeight";
    /**
     * The width of text
     */
    public static final String WIDTH = "width";
    /**
     * The expected height of text
     */
    public static final String EXHEIGHT = "expectedHeight";
    /**
     * The height of text
     */
    public static final String HEIGHT = "height";
    /**
     * The font of the text
     */
    /* only used in printPdf  */
    public static final String FONTNAME = "fontName";
    /**
     * The size of the text
     */
    /* only used in printPdf  */
    public static final String FONTSIZE = "fontSize";
    /**
     * The Y coordinate left out of the text edge
     */
    /* only used in printPdf  */
    public static final String OFFSET = "offset";

    /**
     * Font bold
     */
    /* only used in printPdf  */
    public static final String FONTBOLD = "fontBold";
    /**
     * Barcode parameters
     */
    /* only used in printPdf  */
    public static final String BARCODE_TYPE = "barcode_type";

    /**
     * Path where to save html image
     */
    public static final String SAVE_IMAGE_PATH = "save_image_path";

    /**
     * Html image file name
     */
    public static final String SAVE_IMAGE_NAME = "save_image_name";

    /**
     * Control whether to automatically truncate text
     */
    public static final String AUTOTRUNC = "autoTrunc";

    /**
     * Control whether wrap
     */
    public static final String NEWLINE = "newline";
    /**
     * Text or serial number of the font
     */
    public static final String TEXT = "text";

    /**
     * Underline
     */
    public static final String UNDERLINE = "underline";

    /**
     * Y alignment
     */
    public static final String Y_ALIGN = "YAlign";
    /**
     * Align top
     */
    public static final int Y_ALIGN_TOP = 0;
    /**
     * Align center
     */
    public static final int Y_ALIGN_CENTER = 1;
    /**
     * Align_bottom
     */
    public static final int Y_ALIGN_BOTTOM = 2;

}
