package com.quaritra.tvsepay;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int down_from_top_listview = 0x7f01001c;
        public static int listview_animation = 0x7f010022;
        public static int slide_down = 0x7f01003a;
        public static int slide_open_center = 0x7f01003b;
        public static int slide_up = 0x7f01003c;
        public static int up_from_bottom_listview = 0x7f010043;
    }

    public static final class array {
        private array() {}

        // aapt resource value: 0x7f030000
        public static int activity_1dbarcodes_barcode_type = 0x7f030000;

        // aapt resource value: 0x7f030001
        public static int activity_1dbarcodes_hri_position = 0x7f030001;

        // aapt resource value: 0x7f030002
        public static int activity_1dbarcodes_width = 0x7f030002;

        public static int activity_main_sample_2inch_receipt = 0x7f030003;
        public static int activity_page_mode_print_direction_list = 0x7f030004;
        public static int activity_text_format_multiple = 0x7f030005;
        public static int baudrate = 0x7f030006;
        public static int buzzer_list = 0x7f030007;
        public static int cmd = 0x7f030008;
        public static int cmd_bm = 0x7f030009;
        public static int codepage = 0x7f03000a;
        public static int cut_paper_list = 0x7f03000b;
        public static int feeds_list = 0x7f03000c;
        public static int open_cashdrawer_list = 0x7f03000d;

        // aapt resource value: 0x7f03000f
        public static int printer_list = 0x7f03000f;

        // aapt resource value: 0x7f030010
        public static int printer_list_all = 0x7f030010;

        // aapt resource value: 0x7f030011
        public static int printer_list_cst = 0x7f030011;

        // aapt resource value: 0x7f030012
        public static int printer_list_ds = 0x7f030012;

        // aapt resource value: 0x7f030013
        public static int printer_list_mgpos = 0x7f030013;

        // aapt resource value: 0x7f030014
        public static int printer_list_mkt = 0x7f030014;

        // aapt resource value: 0x7f030015
        public static int printer_list_mprint = 0x7f030015;

        // aapt resource value: 0x7f030016
        public static int printer_list_other = 0x7f030016;

        // aapt resource value: 0x7f030017
        public static int printer_list_sycrown = 0x7f030017;

        // aapt resource value: 0x7f030018
        public static int sp_Service = 0x7f030018;

        public static int str_density_type = 0x7f030019;
        public static int str_interf_type = 0x7f03001a;
        public static int subscription_types = 0x7f03001b;
        public static int view_type_select = 0x7f03001c;
    }

    public static final class attr {
        private attr() {}

        // aapt resource value: 0x7f040000
        public static int OtpCursorColor = 0x7f040000;

        // aapt resource value: 0x7f040001
        public static int OtpCursorWidth = 0x7f040001;

        // aapt resource value: 0x7f040002
        public static int OtpHideLineWhenFilled = 0x7f040002;

        // aapt resource value: 0x7f040003
        public static int OtpItemCount = 0x7f040003;

        // aapt resource value: 0x7f040004
        public static int OtpItemHeight = 0x7f040004;

        // aapt resource value: 0x7f040005
        public static int OtpItemRadius = 0x7f040005;

        // aapt resource value: 0x7f040006
        public static int OtpItemSpacing = 0x7f040006;

        // aapt resource value: 0x7f040007
        public static int OtpItemWidth = 0x7f040007;

        // aapt resource value: 0x7f040008
        public static int OtpLineColor = 0x7f040008;

        // aapt resource value: 0x7f040009
        public static int OtpLineWidth = 0x7f040009;

        // aapt resource value: 0x7f04000a
        public static int OtpMaskingChar = 0x7f04000a;

        // aapt resource value: 0x7f04000b
        public static int OtpRtlTextDirection = 0x7f04000b;

        // aapt resource value: 0x7f04000c
        public static int OtpState_filled = 0x7f04000c;

        // aapt resource value: 0x7f04000d
        public static int OtpViewType = 0x7f04000d;

        // aapt resource value: 0x7f040088
        public static int bottomEdgeSwipeOffset = 0x7f040088;

        // aapt resource value: 0x7f0400b7
        public static int cardBackgroundColor = 0x7f0400b7;

        // aapt resource value: 0x7f0400b8
        public static int cardCornerRadius = 0x7f0400b8;

        // aapt resource value: 0x7f0400b9
        public static int cardElevation = 0x7f0400b9;

        // aapt resource value: 0x7f0400bb
        public static int cardMaxElevation = 0x7f0400bb;

        // aapt resource value: 0x7f0400bc
        public static int cardPreventCornerOverlap = 0x7f0400bc;

        // aapt resource value: 0x7f0400bd
        public static int cardStyle = 0x7f0400bd;

        // aapt resource value: 0x7f0400be
        public static int cardUseCompatPadding = 0x7f0400be;

        // aapt resource value: 0x7f0400ef
        public static int clickToClose = 0x7f0400ef;

        // aapt resource value: 0x7f040154
        public static int contentPadding = 0x7f040154;

        // aapt resource value: 0x7f040155
        public static int contentPaddingBottom = 0x7f040155;

        // aapt resource value: 0x7f040157
        public static int contentPaddingLeft = 0x7f040157;

        // aapt resource value: 0x7f040158
        public static int contentPaddingRight = 0x7f040158;

        // aapt resource value: 0x7f04015a
        public static int contentPaddingTop = 0x7f04015a;

        // aapt resource value: 0x7f04019c
        public static int dividerWidth = 0x7f04019c;

        // aapt resource value: 0x7f0401a0
        public static int drag_edge = 0x7f0401a0;

        // aapt resource value: 0x7f0402d0
        public static int leftEdgeSwipeOffset = 0x7f0402d0;

        // aapt resource value: 0x7f040368
        public static int ms_alignLabels = 0x7f040368;

        // aapt resource value: 0x7f040369
        public static int ms_arrowColor = 0x7f040369;

        // aapt resource value: 0x7f04036a
        public static int ms_arrowSize = 0x7f04036a;

        // aapt resource value: 0x7f04036b
        public static int ms_baseColor = 0x7f04036b;

        // aapt resource value: 0x7f04036c
        public static int ms_enableErrorLabel = 0x7f04036c;

        // aapt resource value: 0x7f04036d
        public static int ms_enableFloatingLabel = 0x7f04036d;

        // aapt resource value: 0x7f04036e
        public static int ms_error = 0x7f04036e;

        // aapt resource value: 0x7f04036f
        public static int ms_errorColor = 0x7f04036f;

        // aapt resource value: 0x7f040370
        public static int ms_floatingLabelColor = 0x7f040370;

        // aapt resource value: 0x7f040371
        public static int ms_floatingLabelText = 0x7f040371;

        // aapt resource value: 0x7f040372
        public static int ms_highlightColor = 0x7f040372;

        // aapt resource value: 0x7f040373
        public static int ms_hint = 0x7f040373;

        // aapt resource value: 0x7f040374
        public static int ms_hintColor = 0x7f040374;

        // aapt resource value: 0x7f040375
        public static int ms_isRtl = 0x7f040375;

        // aapt resource value: 0x7f040376
        public static int ms_multiline = 0x7f040376;

        // aapt resource value: 0x7f040377
        public static int ms_nbErrorLines = 0x7f040377;

        // aapt resource value: 0x7f040378
        public static int ms_thickness = 0x7f040378;

        // aapt resource value: 0x7f040379
        public static int ms_thickness_error = 0x7f040379;

        // aapt resource value: 0x7f04037a
        public static int ms_typeface = 0x7f04037a;

        // aapt resource value: 0x7f040390
        public static int otpViewStyle = 0x7f040390;

        // aapt resource value: 0x7f0403f3
        public static int rightEdgeSwipeOffset = 0x7f0403f3;

        // aapt resource value: 0x7f04041e
        public static int show_mode = 0x7f04041e;

        // aapt resource value: 0x7f0404ed
        public static int topEdgeSwipeOffset = 0x7f0404ed;
    }

    public static final class bool {
        private bool() {}

        public static int config_cutpaper_support = 0x7f050002;
    }

    public static final class color {
        private color() {}

        public static int Silver = 0x7f060002;
        public static int TextView1dpColor = 0x7f060003;
        public static int TextViewColor = 0x7f060004;
        public static int aliceblue = 0x7f060021;
        public static int antiquewhite = 0x7f060024;
        public static int aquamarine = 0x7f060026;
        public static int azure = 0x7f060027;
        public static int background_blue = 0x7f060029;
        public static int background_gray = 0x7f06002e;
        public static int banking_services_box_color = 0x7f060031;
        public static int beige = 0x7f060032;
        public static int bg_grey = 0x7f060034;
        public static int bisque = 0x7f060035;
        public static int black = 0x7f060036;
        public static int black90 = 0x7f060037;
        public static int blanchedalmond = 0x7f060038;
        public static int blue_btn_color = 0x7f06003a;
        public static int blue_light_color = 0x7f06003b;
        public static int blue_light_text = 0x7f06003c;
        public static int blue_text_color = 0x7f06003e;
        public static int bluebutton_color = 0x7f06003f;
        public static int bluerupee = 0x7f060040;
        public static int blueviolet = 0x7f060041;
        public static int bottom_header = 0x7f060042;
        public static int brown = 0x7f060049;
        public static int btn_clickable = 0x7f06004a;
        public static int burlywood = 0x7f06004b;
        public static int cardview_dark_background = 0x7f06005a;
        public static int cardview_light_background = 0x7f06005b;
        public static int cardview_shadow_end_color = 0x7f06005c;
        public static int cardview_shadow_start_color = 0x7f06005d;
        public static int chartreuse = 0x7f060063;
        public static int chocolate = 0x7f060064;
        public static int colorAccent = 0x7f060065;
        public static int colorBlack = 0x7f060066;
        public static int colorPrimary = 0x7f060067;
        public static int colorPrimaryDark = 0x7f060068;
        public static int contbtn = 0x7f060074;
        public static int coral = 0x7f060077;
        public static int cornsilk = 0x7f060078;
        public static int crimson = 0x7f060079;
        public static int darkgoldenrod = 0x7f06007b;
        public static int darkgrey = 0x7f06007c;
        public static int darkkhaki = 0x7f06007d;
        public static int darkmagenta = 0x7f06007e;
        public static int darkorange = 0x7f06007f;
        public static int darkorchid = 0x7f060080;
        public static int darkred = 0x7f060081;
        public static int darksalmon = 0x7f060082;
        public static int darkseagreen = 0x7f060083;
        public static int darkviolet = 0x7f060084;
        public static int deeppink = 0x7f060085;
        public static int dim_gray_sale_list_back_color = 0x7f0600b1;
        public static int dimgray = 0x7f0600b2;
        public static int editext_bottom_view_color = 0x7f0600b3;
        public static int fent_blue_new = 0x7f0600b7;
        public static int firebrick = 0x7f0600b8;
        public static int floralwhite = 0x7f0600b9;
        public static int fuchsia = 0x7f0600bc;
        public static int gainsboro = 0x7f0600bd;
        public static int ghostwhite = 0x7f0600be;
        public static int gold = 0x7f0600bf;
        public static int goldenrod = 0x7f0600c0;
        public static int gray = 0x7f0600c2;
        public static int gray_bg = 0x7f0600c5;
        public static int grayline = 0x7f0600c7;
        public static int graynew = 0x7f0600c8;
        public static int green_38 = 0x7f0600ca;
        public static int green_button = 0x7f0600cb;
        public static int green_button_press = 0x7f0600cc;
        public static int green_color = 0x7f0600cd;
        public static int green_font = 0x7f0600ce;
        public static int greenyellow = 0x7f0600cf;
        public static int grey = 0x7f0600d0;
        public static int holo_blue_dark = 0x7f0600d3;
        public static int homebacktheme = 0x7f0600d6;
        public static int honeydew = 0x7f0600d7;
        public static int hotpink = 0x7f0600d8;
        public static int indianred = 0x7f0600da;
        public static int info_txt_color = 0x7f0600db;
        public static int item_qty_text_color = 0x7f0600dc;
        public static int ivory = 0x7f0600dd;
        public static int khaki = 0x7f0600de;
        public static int launcher_icon_background = 0x7f0600df;
        public static int lavender = 0x7f0600e0;
        public static int lavenderblush = 0x7f0600e1;
        public static int lawngreen = 0x7f0600e2;
        public static int lemonchiffon = 0x7f0600e3;
        public static int light_black = 0x7f0600e4;
        public static int light_gray = 0x7f0600e5;
        public static int light_gray_pay_caption = 0x7f0600e6;
        public static int light_green = 0x7f0600e7;
        public static int lightblue = 0x7f0600e8;
        public static int lightcoral = 0x7f0600e9;
        public static int lightcyan = 0x7f0600ea;
        public static int lightgoldenrodyellow = 0x7f0600eb;
        public static int lightgray = 0x7f0600ec;
        public static int lightgreen = 0x7f0600ed;
        public static int lightgrey = 0x7f0600ee;
        public static int lightpink = 0x7f0600ef;
        public static int lightsalmon = 0x7f0600f0;
        public static int lightskyblue = 0x7f0600f1;
        public static int lightsteelblue = 0x7f0600f2;
        public static int lightyellow = 0x7f0600f3;
        public static int linen = 0x7f0600f4;
        public static int magenta = 0x7f0602a7;
        public static int maroon = 0x7f0602a9;
        public static int mediumorchid = 0x7f06034e;
        public static int mediumpurple = 0x7f06034f;
        public static int mediumslateblue = 0x7f060350;
        public static int mediumvioletred = 0x7f060351;
        public static int mintcream = 0x7f060353;
        public static int mistyrose = 0x7f060354;
        public static int moccasin = 0x7f060355;
        public static int navajowhite = 0x7f06038d;
        public static int new_btn_color_theme = 0x7f06038e;
        public static int not_member_txt_color = 0x7f06038f;
        public static int oldlace = 0x7f060393;
        public static int olive = 0x7f060394;
        public static int orange = 0x7f060395;
        public static int orange_1 = 0x7f060396;
        public static int orangered = 0x7f060397;
        public static int orchid = 0x7f060398;
        public static int palegoldenrod = 0x7f06039c;
        public static int palegreen = 0x7f06039d;
        public static int paleturquoise = 0x7f06039e;
        public static int palevioletred = 0x7f06039f;
        public static int papayawhip = 0x7f0603a0;
        public static int peachpuff = 0x7f0603a1;
        public static int peru = 0x7f0603a2;
        public static int pink = 0x7f0603c9;
        public static int plum = 0x7f0603ca;
        public static int powderblue = 0x7f0603cc;
        public static int purchase_color = 0x7f0603d5;
        public static int purple = 0x7f0603d6;
        public static int purple_200 = 0x7f0603d7;
        public static int purple_500 = 0x7f0603d8;
        public static int purple_700 = 0x7f0603d9;
        public static int red = 0x7f0603db;
        public static int red_CF = 0x7f0603dc;
        public static int red_color = 0x7f0603dd;
        public static int resendotp = 0x7f0603df;
        public static int rosybrown = 0x7f0603e7;
        public static int saddlebrown = 0x7f0603e8;
        public static int salmon = 0x7f0603e9;
        public static int sandybrown = 0x7f0603ea;
        public static int seashell = 0x7f0603ec;
        public static int sienna = 0x7f0603f4;
        public static int sign_text_color = 0x7f0603f5;
        public static int sign_text_colorpurchase_color = 0x7f0603f6;
        public static int silver = 0x7f0603f7;
        public static int singuptxt = 0x7f0603f8;
        public static int skyblue = 0x7f0603f9;
        public static int snow = 0x7f0603fa;
        public static int sp_bg = 0x7f0603fb;
        public static int spinner_floting_txt_color = 0x7f0603fc;
        public static int switch_thumb_selector = 0x7f060406;
        public static int switch_track_selector = 0x7f060407;
        public static int tab_color_sale = 0x7f060408;
        public static int tan = 0x7f060409;

        // aapt resource value: 0x7f06040a
        public static int teal_200 = 0x7f06040a;

        // aapt resource value: 0x7f06040b
        public static int teal_700 = 0x7f06040b;

        public static int terms_condt_txt_color = 0x7f06040c;
        public static int text_blue = 0x7f06040f;
        public static int text_blue_color = 0x7f060410;
        public static int text_color_blue = 0x7f060413;
        public static int text_sykblue_color = 0x7f06041a;
        public static int thistle = 0x7f06041c;
        public static int tomato = 0x7f060420;
        public static int violet = 0x7f060447;
        public static int voilet = 0x7f060448;
        public static int wheat = 0x7f060456;
        public static int white = 0x7f060457;
        public static int white_three = 0x7f060459;
        public static int white_two = 0x7f06045a;
        public static int whitesmoke = 0x7f06045b;
        public static int yellow = 0x7f06045d;
    }

    public static final class dimen {
        private dimen() {}

        public static int Hspace = 0x7f070001;
        public static int TextPadding = 0x7f070002;
        public static int TextSizeBig = 0x7f070003;
        public static int TextSizeNormal = 0x7f070004;
        public static int TextSizeSmall = 0x7f070005;
        public static int TextSizeVeryBig = 0x7f070006;
        public static int Textpadding = 0x7f070007;
        public static int Textpadding_guide = 0x7f070008;
        public static int Vspace = 0x7f070009;
        public static int activity_horizontal_margin = 0x7f0702ef;
        public static int activity_vertical_margin = 0x7f0702f0;
        public static int bottom_4 = 0x7f0702f2;
        public static int bottom_5 = 0x7f0702f3;
        public static int button_height = 0x7f0702f4;
        public static int button_width = 0x7f0702f5;
        public static int card_corner_2 = 0x7f0702f6;

        // aapt resource value: 0x7f0702f7
        public static int card_corner_4 = 0x7f0702f7;

        // aapt resource value: 0x7f0702f8
        public static int cardview_compat_inset_shadow = 0x7f0702f8;

        // aapt resource value: 0x7f0702f9
        public static int cardview_default_elevation = 0x7f0702f9;

        // aapt resource value: 0x7f0702fa
        public static int cardview_default_radius = 0x7f0702fa;

        public static int editext_label_padding_bottom = 0x7f070362;
        public static int editext_label_padding_top = 0x7f070363;
        public static int elevation_3 = 0x7f070364;
        public static int elevation_4 = 0x7f070365;
        public static int elevation_4dp = 0x7f070366;
        public static int elevation_5 = 0x7f070367;
        public static int error_label_spacing = 0x7f070368;
        public static int fab_margin = 0x7f070369;
        public static int floating_label_bottom_spacing = 0x7f07036d;
        public static int floating_label_inside_spacing = 0x7f07036e;
        public static int floating_label_top_spacing = 0x7f07036f;
        public static int height_0 = 0x7f070371;
        public static int height_1 = 0x7f070372;
        public static int height_10 = 0x7f070373;
        public static int height_100 = 0x7f070374;
        public static int height_110 = 0x7f070375;
        public static int height_130 = 0x7f070376;
        public static int height_150 = 0x7f070377;
        public static int height_180 = 0x7f070378;
        public static int height_198 = 0x7f070379;
        public static int height_2 = 0x7f07037a;
        public static int height_20 = 0x7f07037b;
        public static int height_22 = 0x7f07037c;
        public static int height_230 = 0x7f07037d;
        public static int height_233 = 0x7f07037e;
        public static int height_25 = 0x7f07037f;
        public static int height_28 = 0x7f070380;
        public static int height_30 = 0x7f070381;
        public static int height_35 = 0x7f070382;
        public static int height_36 = 0x7f070383;

        // aapt resource value: 0x7f070384
        public static int height_4 = 0x7f070384;

        public static int height_40 = 0x7f070385;
        public static int height_45 = 0x7f070386;
        public static int height_48 = 0x7f070387;

        // aapt resource value: 0x7f070388
        public static int height_5 = 0x7f070388;

        public static int height_50 = 0x7f070389;
        public static int height_50dp = 0x7f07038a;
        public static int height_55 = 0x7f07038b;
        public static int height_60 = 0x7f07038c;
        public static int height_70 = 0x7f07038d;

        // aapt resource value: 0x7f07038e
        public static int height_8 = 0x7f07038e;

        public static int height_80 = 0x7f07038f;
        public static int height_90 = 0x7f070390;
        public static int indicator_height_4 = 0x7f070398;
        public static int item_2size = 0x7f070399;
        public static int item_size = 0x7f07039a;
        public static int label_text_size = 0x7f07039e;
        public static int left_padding_10 = 0x7f07039f;
        public static int lineSpacing_5 = 0x7f0703a0;
        public static int login_button_margin = 0x7f0703a1;
        public static int marginLeft = 0x7f070520;

        // aapt resource value: 0x7f070521
        public static int margin_0 = 0x7f070521;

        public static int margin_1 = 0x7f070522;
        public static int margin_10 = 0x7f070523;
        public static int margin_100 = 0x7f070524;
        public static int margin_10sp = 0x7f070525;
        public static int margin_110 = 0x7f070526;
        public static int margin_12 = 0x7f070527;
        public static int margin_12dp = 0x7f070528;
        public static int margin_13 = 0x7f070529;
        public static int margin_15 = 0x7f07052a;
        public static int margin_16 = 0x7f07052b;
        public static int margin_17 = 0x7f07052c;
        public static int margin_1dp = 0x7f07052d;
        public static int margin_2 = 0x7f07052e;
        public static int margin_20 = 0x7f07052f;
        public static int margin_25 = 0x7f070530;
        public static int margin_250 = 0x7f070531;
        public static int margin_3 = 0x7f070532;
        public static int margin_30 = 0x7f070533;
        public static int margin_300 = 0x7f070534;
        public static int margin_35 = 0x7f070535;
        public static int margin_38 = 0x7f070536;
        public static int margin_4 = 0x7f070537;
        public static int margin_43 = 0x7f070538;
        public static int margin_45 = 0x7f070539;
        public static int margin_45dp = 0x7f07053a;
        public static int margin_5 = 0x7f07053b;
        public static int margin_50 = 0x7f07053c;
        public static int margin_60 = 0x7f07053d;
        public static int margin_68 = 0x7f07053e;
        public static int margin_7 = 0x7f07053f;
        public static int margin_8 = 0x7f070540;
        public static int margin_90 = 0x7f070541;
        public static int margin_bottom_0 = 0x7f070542;
        public static int margin_bottom_10 = 0x7f070543;
        public static int margin_bottom_8 = 0x7f070544;
        public static int margin_bottom_edittext_largelayout = 0x7f070545;
        public static int margin_bottom_edittext_normallayout = 0x7f070546;
        public static int margin_bottom_edittext_xlaregelayout = 0x7f070547;
        public static int margin_left_10 = 0x7f070548;
        public static int margin_left_10sp = 0x7f070549;
        public static int margin_left_15 = 0x7f07054a;
        public static int margin_left_2 = 0x7f07054b;
        public static int margin_left_20 = 0x7f07054c;
        public static int margin_left_5 = 0x7f07054d;
        public static int margin_left_8 = 0x7f07054e;
        public static int margin_left_edittext_largelayout = 0x7f07054f;
        public static int margin_left_edittext_normallayout = 0x7f070550;
        public static int margin_left_edittext_xlaregelayout = 0x7f070551;
        public static int margin_right_10sp = 0x7f070552;
        public static int margin_right_15dp = 0x7f070553;
        public static int margin_right_5dp = 0x7f070554;
        public static int margin_right_8 = 0x7f070555;
        public static int margin_right_edittext_largelayout = 0x7f070556;
        public static int margin_right_edittext_normallayout = 0x7f070557;
        public static int margin_right_edittext_xlaregelayout = 0x7f070558;
        public static int margin_top_0 = 0x7f070559;
        public static int margin_top_1 = 0x7f07055a;
        public static int margin_top_10 = 0x7f07055b;
        public static int margin_top_100 = 0x7f07055c;

        // aapt resource value: 0x7f07055d
        public static int margin_top_128 = 0x7f07055d;

        // aapt resource value: 0x7f07055e
        public static int margin_top_15dp = 0x7f07055e;

        // aapt resource value: 0x7f07055f
        public static int margin_top_16 = 0x7f07055f;

        public static int margin_top_20 = 0x7f070560;
        public static int margin_top_20sp = 0x7f070561;
        public static int margin_top_250 = 0x7f070562;
        public static int margin_top_300 = 0x7f070563;
        public static int margin_top_32 = 0x7f070564;
        public static int margin_top_4 = 0x7f070565;
        public static int margin_top_5 = 0x7f070566;
        public static int margin_top_5sp = 0x7f070567;
        public static int margin_top_7 = 0x7f070568;
        public static int margin_top_8 = 0x7f070569;
        public static int margin_top_edittext_largelayout = 0x7f07056a;
        public static int margin_top_edittext_normallayout = 0x7f07056b;
        public static int margin_top_edittext_xlaregelayout = 0x7f07056c;

        // aapt resource value: 0x7f070592
        public static int max_50 = 0x7f070592;

        public static int min_content_height = 0x7f070593;
        public static int nav_header_height = 0x7f070659;
        public static int nav_header_vertical_spacing = 0x7f07065a;
        public static int normallayout_edittextsize = 0x7f07065b;
        public static int otp_view_cursor_width = 0x7f07066b;
        public static int otp_view_item_line_width = 0x7f07066c;
        public static int otp_view_item_radius = 0x7f07066d;
        public static int otp_view_item_size = 0x7f07066e;
        public static int otp_view_item_spacing = 0x7f07066f;
        public static int paddingLeft = 0x7f070670;
        public static int paddingRight = 0x7f070671;

        // aapt resource value: 0x7f070672
        public static int padding_1 = 0x7f070672;

        public static int padding_10 = 0x7f070673;
        public static int padding_10dp = 0x7f070674;
        public static int padding_12 = 0x7f070675;
        public static int padding_15 = 0x7f070676;
        public static int padding_2 = 0x7f070677;
        public static int padding_20 = 0x7f070678;
        public static int padding_20dp = 0x7f070679;
        public static int padding_28 = 0x7f07067a;
        public static int padding_3 = 0x7f07067b;
        public static int padding_3dp = 0x7f07067c;

        // aapt resource value: 0x7f07067d
        public static int padding_4 = 0x7f07067d;

        public static int padding_4dp = 0x7f07067e;
        public static int padding_5 = 0x7f07067f;
        public static int padding_50 = 0x7f070680;
        public static int padding_5dp = 0x7f070681;
        public static int padding_68 = 0x7f070682;
        public static int padding_6dp = 0x7f070683;
        public static int padding_7 = 0x7f070684;
        public static int padding_7dp = 0x7f070685;
        public static int padding_8dp = 0x7f070686;
        public static int recycle_height = 0x7f07068f;
        public static int right_left_spinner_padding = 0x7f070690;
        public static int right_padding_10 = 0x7f070691;
        public static int sp_10 = 0x7f070693;
        public static int sp_11 = 0x7f070694;
        public static int sp_11_total = 0x7f070695;
        public static int sp_12 = 0x7f070696;
        public static int sp_12_hist_customrow = 0x7f070697;
        public static int sp_12_histdetails = 0x7f070698;
        public static int sp_13 = 0x7f070699;
        public static int sp_13_hist_customrow = 0x7f07069a;
        public static int sp_13_hist_customrow_total = 0x7f07069b;
        public static int sp_14 = 0x7f07069c;
        public static int sp_14_hist_customrow = 0x7f07069d;
        public static int sp_14_histdetails = 0x7f07069e;
        public static int sp_14_paydetails = 0x7f07069f;
        public static int sp_15 = 0x7f0706a0;
        public static int sp_16 = 0x7f0706a1;
        public static int sp_16_histdetail = 0x7f0706a2;
        public static int sp_17 = 0x7f0706a3;
        public static int sp_18 = 0x7f0706a4;
        public static int sp_19 = 0x7f0706a5;
        public static int sp_20 = 0x7f0706a6;

        // aapt resource value: 0x7f0706a7
        public static int sp_22 = 0x7f0706a7;

        // aapt resource value: 0x7f0706a8
        public static int sp_24 = 0x7f0706a8;

        // aapt resource value: 0x7f0706a9
        public static int sp_25 = 0x7f0706a9;

        // aapt resource value: 0x7f0706aa
        public static int sp_28 = 0x7f0706aa;

        public static int sp_8 = 0x7f0706ab;
        public static int sp_9 = 0x7f0706ac;
        public static int sp_home_14 = 0x7f0706ad;

        // aapt resource value: 0x7f0706ae
        public static int spinner_left_right_normal = 0x7f0706ae;

        public static int text_margin = 0x7f0706b4;
        public static int underline_bottom_spacing = 0x7f0706de;
        public static int underline_top_spacing = 0x7f0706df;

        // aapt resource value: 0x7f0706e0
        public static int width_0 = 0x7f0706e0;

        public static int width_0dp = 0x7f0706e1;
        public static int width_100 = 0x7f0706e2;
        public static int width_120 = 0x7f0706e3;
        public static int width_130 = 0x7f0706e4;
        public static int width_150 = 0x7f0706e5;
        public static int width_170 = 0x7f0706e6;
        public static int width_2 = 0x7f0706e7;
        public static int width_25 = 0x7f0706e8;
        public static int width_250 = 0x7f0706e9;
        public static int width_26 = 0x7f0706ea;
        public static int width_280 = 0x7f0706eb;
        public static int width_3 = 0x7f0706ec;
        public static int width_30 = 0x7f0706ed;
        public static int width_300 = 0x7f0706ee;
        public static int width_35 = 0x7f0706ef;
        public static int width_36 = 0x7f0706f0;
        public static int width_4 = 0x7f0706f1;
        public static int width_40 = 0x7f0706f2;
        public static int width_42 = 0x7f0706f3;
        public static int width_50 = 0x7f0706f4;
        public static int width_55 = 0x7f0706f5;
        public static int width_60 = 0x7f0706f6;
        public static int width_8 = 0x7f0706f7;
        public static int width_80 = 0x7f0706f8;
    }
}
