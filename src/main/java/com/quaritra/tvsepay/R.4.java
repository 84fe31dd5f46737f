package com.quaritra.tvsepay;

public final class R {

    public static final class string {
        public static int signupstr1 = 2131952892;
        public static int signupstr2 = 2131952893;
        public static int signupstr3 = 2131952894;
        public static int signupstr4 = 2131952895;
        public static int signupstr5 = 2131952896;
        public static int signupstr6 = 2131952897;
        public static int signupstr7 = 2131952898;
        public static int signupstr8 = 2131952899;
        public static int simplify_for_smoother_transactions = 2131952900;
        public static int singupstr1 = 2131952901;
        public static int singupstr2 = 2131952902;
        public static int singupstr3 = 2131952903;
        public static int singupstr4 = 2131952904;
        public static int singupstr5 = 2131952905;
        public static int singupstr6 = 2131952906;
        public static int singupstr7 = 2131952907;
        public static int singupstr8 = 2131952908;
        public static int skip = 2131952909;
        public static int skip_and_continue = 2131952910;
        public static int something_went_wrong = 2131952911;
        public static int space = 2131952912;
        public static int speak_to_us_at = 2131952913;
        public static int split_payment = 2131952914;
        public static int start_txt = 2131952915;
        public static int statement = 2131952916;
        public static int status = 2131952917;
        public static int stock_report = 2131952919;
        public static int str_address = 2131952920;
        public static int str_baudrate = 2131952921;
        public static int str_bluetooth = 2131952922;
        public static int str_bluetooth_connect = 2131952923;
        public static int str_cancel = 2131952924;
        public static int str_cann_printer = 2131952925;
        public static int str_cashbox = 2131952926;
        public static int str_choice_printer_command = 2131952927;
        public static int str_confirm = 2131952928;
        public static int str_conn_devices = 2131952929;
        public static int str_conn_fail = 2131952930;
        public static int str_conn_receipt_and_label_continuity_print = 2131952931;
        public static int str_conn_state_connected = 2131952932;
        public static int str_conn_state_connecting = 2131952933;
        public static int str_conn_state_disconnect = 2131952934;
        public static int str_conn_successful = 2131952935;
        public static int str_connecting = 2131952936;
        public static int str_cutmode = 2131952937;
        public static int str_cutmode_full = 2131952938;
        public static int str_cutmode_partial = 2131952939;
        public static int str_cuttest = 2131952940;
        public static int str_density = 2131952941;
        public static int str_disconn = 2131952942;
        public static int str_disconnect = 2131952943;
        public static int str_enter_print_counts = 2131952944;
        public static int str_interface_undefine = 2131952945;
        public static int str_ip = 2131952946;
        public static int str_label_print = 2131952947;
        public static int str_logodownload = 2131952948;
        public static int str_logodownload_tips = 2131952949;
        public static int str_new_activity = 2131952950;
        public static int str_new_activity_reset_serial = 2131952951;
        public static int str_new_activity_test_serial = 2131952952;
        public static int str_no_serialport = 2131952953;
        public static int str_port = 2131952954;
        public static int str_printer_bufferfull = 2131952955;
        public static int str_printer_buffernull = 2131952956;
        public static int str_printer_conn_normal = 2131952957;
        public static int str_printer_error = 2131952958;
        public static int str_printer_hightemperature = 2131952959;
        public static int str_printer_lowpower = 2131952960;
        public static int str_printer_nopaper = 2131952961;
        public static int str_printer_open_cover = 2131952962;
        public static int str_printer_out_of_paper = 2131952963;
        public static int str_printer_printing = 2131952964;
        public static int str_printer_state = 2131952965;
        public static int str_receipt_print = 2131952966;
        public static int str_select_printer_id = 2131952967;
        public static int str_serialport = 2131952968;
        public static int str_serialport_connect = 2131952969;
        public static int str_serialport_path = 2131952970;
        public static int str_state = 2131952971;
        public static int str_state_query = 2131952972;
        public static int str_usb = 2131952973;
        public static int str_usb_connect = 2131952974;
        public static int str_wifi = 2131952975;
        public static int str_wifi_connect = 2131952976;
        public static int str_wifi_ip = 2131952977;
        public static int str_wifi_port = 2131952978;
        public static int sub_category_name = 2131952979;
        public static int sub_total = 2131952980;
        public static int sub_total_label = 2131952981;
        public static int subject = 2131952982;
        public static int submit = 2131952983;
        public static int subtotal = 2131952984;
        public static int subtotal_label = 2131952985;
        public static int subtotal_label_text = 2131952986;
        public static int success = 2131952987;
        public static int supplier_gstn_label = 2131952988;
        public static int sutotal_text_label = 2131952989;
        public static int tax_value = 2131952991;
        public static int taxable_amount = 2131952992;
        public static int taxable_value = 2131952993;
        public static int telgu = 2131952994;
        public static int terms_and_conditions = 2131952996;
        public static int terms_conditions = 2131952997;
        public static int text_payment = 2131952998;
        public static int text_phone_number = 2131952999;
        public static int thanks = 2131953000;
        public static int this_mob_no_already_exist = 2131953001;
        public static int threshold_reorder_value = 2131953002;
        public static int timer_str = 2131953003;
        public static int title = 2131953004;
        public static int title_activity_navigation = 2131953005;
        public static int title_activity_printer = 2131953006;
        public static int title_other_devices = 2131953007;
        public static int title_paired_devices = 2131953008;
        public static int to_date = 2131953009;
        public static int token_generated = 2131953010;
        public static int total = 2131953011;
        public static int total_0_00 = 2131953012;
        public static int total_amount = 2131953013;
        public static int total_cgst = 2131953014;
        public static int total_cgst_ = 2131953015;
        public static int total_colon = 2131953016;
        public static int total_cost = 2131953017;
        public static int total_credit = 2131953018;
        public static int total_gst = 2131953019;
        public static int total_gst_label_reports = 2131953020;
        public static int total_igst = 2131953021;
        public static int total_igst_ = 2131953022;
        public static int total_item_count = 2131953023;
        public static int total_item_txt = 2131953024;
        public static int total_label = 2131953025;
        public static int total_label_history_row = 2131953026;
        public static int total_label_text = 2131953027;
        public static int total_refund = 2131953028;
        public static int total_sgst = 2131953029;
        public static int total_sgst_ = 2131953030;
        public static int total_tax = 2131953031;
        public static int total_tax_ = 2131953032;
        public static int total_tax_0_00 = 2131953033;
        public static int total_tax_label = 2131953034;
        public static int total_text = 2131953035;
        public static int total_text_label = 2131953036;
        public static int total_text_label_disc = 2131953037;
        public static int total_trx_vale = 2131953038;
        public static int total_value = 2131953039;
        public static int totals = 2131953040;
        public static int tran_count = 2131953041;
        public static int tran_total = 2131953042;
        public static int transaction = 2131953043;
        public static int transaction_failed = 2131953044;
        public static int transaction_status = 2131953045;
        public static int transaction_success = 2131953046;
        public static int transfer = 2131953047;
        public static int transfer_fund = 2131953048;
        public static int transfer_label = 2131953049;
        public static int transportation_mode_optional = 2131953050;
        public static int trasnsaction_ref_number = 2131953051;
        public static int txn_no = 2131953052;
        public static int txn_status_label = 2131953053;
        public static int txn_status_text = 2131953054;
        public static int txt_12000 = 2131953055;
        public static int txt_15 = 2131953056;

        public static int update = 2131953066;
        public static int update_adhar_details = 2131953067;
        public static int update_iris_details = 2131953068;
        public static int update_print_str = 2131953069;
        public static int upgrade_billing_expirence = 2131953070;
        public static int upgrade_billing_with_ease = 2131953071;
        public static int upi = 2131953072;
        public static int upi_amount = 2131953073;
        public static int upi_payment = 2131953074;
        public static int upi_saved = 2131953075;
        public static int upload_offline_transactions = 2131953076;
        public static int url = 2131953077;
        public static int usb_3inch_printer = 2131953078;
        public static int usb_devices_list = 2131953079;
        public static int user = 2131953080;
        public static int user_location = 2131953081;
        public static int user_not_hold = 2131953082;
        public static int userid = 2131953083;
        public static int valid_adhar_no = 2131953084;
        public static int valid_amount = 2131953085;
        public static int valid_date_error = 2131953086;
        public static int valid_gstn = 2131953087;
        public static int valid_mob_no = 2131953088;
        public static int valid_selling_price = 2131953089;
        public static int vehicle_number_optional = 2131953090;
        public static int verificationcode_soon_msg = 2131953091;
        public static int verify = 2131953092;
        public static int verify_and_login = 2131953093;
        public static int verify_merchant_account = 2131953094;
        public static int version = 2131953095;
        public static int visit_gst_portal = 2131953096;
        public static int volley_connect_error = 2131953097;

        public static int website = 2131953100;
        public static int welcome = 2131953101;
        public static int welcome_text = 2131953102;
        public static int welcome_text_login_page = 2131953103;
        public static int wifi_select_ip_connection = 2131953104;
        public static int wifi_select_udp_connection = 2131953105;
        public static int with_taxes_label = 2131953106;
        public static int withdrawal = 2131953107;
        public static int wrapper_not_found = 2131953108;
        public static int write_note_description = 2131953109;
        public static int yes = 2131953110;
        public static int you_can_scan_this_qr_code_to_send_money_for_your_bill_purchase = 2131953111;
        public static int your_sale_and_purchase_invoices_are_uploaded_to_green_gst_asp = 2131953112;

        private string() {}
    }
    public static final class style {

        public static int AppBaseTheme = 2132017163;

        public static int AppTheme = 2132017164;

        public static int AppTheme_AppBarOverlay = 2132017165;

        public static int AppTheme_NoActionBar = 2132017166;

        public static int AppTheme_PopupOverlay = 2132017167;

        public static int AppThemee = 2132017168;

        public static int Base_CardView = 2132017174;

        public static int CardView = 2132017446;

        public static int CardView_Dark = 2132017447;

        public static int CardView_Light = 2132017448;

        public static int CircularProgress = 2132017450;

        public static int CustomAlertDialogStyle = 2132017451;

        public static int CustomEditTextStyle = 2132017452;

        public static int Dark = 2132017453;

        public static int DialogTheme = 2132017454;

        public static int DrawerArrowStyle = 2132017456;

        public static int Light = 2132017457;

        public static int MyAlertDialogStyle = 2132017478;

        public static int MyAnimation_Window = 2132017479;

        public static int MyCustomTheme = 2132017480;

        public static int MyEditText = 2132017481;

        public static int MyHintText = 2132017482;

        public static int NewDialog = 2132017483;

        public static int OtpWidget = 2132017484;

        public static int OtpWidget_OtpView = 2132017485;

        public static int TextLabel = 2132017711;

        public static int Theme_AppCompat_Transparent_NoActionBar = 2132017734;

        public static int animation = 2132018310;

        public static int circleImageView = 2132018313;

        public static int contentTextSingleLine = 2132018314;

        public static int contentTextSingleLine1 = 2132018315;

        public static int contentTextTwoLine = 2132018316;

        public static int contentTextTwoLine1 = 2132018317;

        public static int editTextDateSingleLine1 = 2132018318;

        public static int editTextMultipleLine = 2132018319;

        public static int editTextSingleLine = 2132018320;

        public static int headerText = 2132018321;

        public static int headerText1 = 2132018322;

        public static int listItemHeader = 2132018323;

        public static int normalEdittextStyleTheme = 2132018324;

        public static int normalSpinner = 2132018325;

        public static int profiletext = 2132018328;

        private style() {}
    }
    public static final class styleable {

        public static int CardView_android_minWidth = 0;

        public static int CardView_android_minHeight = 1;

        public static int CardView_cardBackgroundColor = 2;

        public static int CardView_cardCornerRadius = 3;

        public static int CardView_cardElevation = 4;

        public static int CardView_cardMaxElevation = 5;

        public static int CardView_cardPreventCornerOverlap = 6;

        public static int CardView_cardUseCompatPadding = 7;

        public static int CardView_contentPadding = 8;

        public static int CardView_contentPaddingBottom = 9;

        public static int CardView_contentPaddingLeft = 10;

        public static int CardView_contentPaddingRight = 11;

        public static int CardView_contentPaddingTop = 12;


        public static int HorizontalListView_android_divider = 1;

        public static int HorizontalListView_android_fadingEdgeLength = 0;

        public static int HorizontalListView_android_requiresFadingEdge = 2;

        public static int HorizontalListView_dividerWidth = 3;


        public static int MaterialSpinner_ms_alignLabels = 0;

        public static int MaterialSpinner_ms_arrowColor = 1;

        public static int MaterialSpinner_ms_arrowSize = 2;

        public static int MaterialSpinner_ms_baseColor = 3;

        public static int MaterialSpinner_ms_enableErrorLabel = 4;

        public static int MaterialSpinner_ms_enableFloatingLabel = 5;

        public static int MaterialSpinner_ms_error = 6;

        public static int MaterialSpinner_ms_errorColor = 7;

        public static int MaterialSpinner_ms_floatingLabelColor = 8;

        public static int MaterialSpinner_ms_floatingLabelText = 9;

        public static int MaterialSpinner_ms_highlightColor = 10;

        public static int MaterialSpinner_ms_hint = 11;

        public static int MaterialSpinner_ms_hintColor = 12;

        public static int MaterialSpinner_ms_isRtl = 13;

        public static int MaterialSpinner_ms_multiline = 14;

        public static int MaterialSpinner_ms_nbErrorLines = 15;

        public static int MaterialSpinner_ms_thickness = 16;

        public static int MaterialSpinner_ms_thickness_error = 17;

        public static int MaterialSpinner_ms_typeface = 18;


        public static int OtpViewTheme_otpViewStyle = 0;


        public static int OtpView_android_itemBackground = 0;

        public static int OtpView_android_cursorVisible = 1;

        public static int OtpView_android_textAllCaps = 2;

        public static int OtpView_OtpCursorColor = 3;

        public static int OtpView_OtpCursorWidth = 4;

        public static int OtpView_OtpHideLineWhenFilled = 5;

        public static int OtpView_OtpItemCount = 6;

        public static int OtpView_OtpItemHeight = 7;

        public static int OtpView_OtpItemRadius = 8;

        public static int OtpView_OtpItemSpacing = 9;

        public static int OtpView_OtpItemWidth = 10;

        public static int OtpView_OtpLineColor = 11;

        public static int OtpView_OtpLineWidth = 12;

        public static int OtpView_OtpMaskingChar = 13;

        public static int OtpView_OtpRtlTextDirection = 14;

        public static int OtpView_OtpState_filled = 15;

        public static int OtpView_OtpViewType = 16;


        public static int SwipeLayout_bottomEdgeSwipeOffset = 0;

        public static int SwipeLayout_clickToClose = 1;

        public static int SwipeLayout_drag_edge = 2;

        public static int SwipeLayout_leftEdgeSwipeOffset = 3;

        public static int SwipeLayout_rightEdgeSwipeOffset = 4;

        public static int SwipeLayout_show_mode = 5;

        public static int SwipeLayout_topEdgeSwipeOffset = 6;


        public static int[] CardView = {16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764,
                2130968766, 2130968916, 2130968917, 2130968919, 2130968920, 2130968922};
        public static int[] HorizontalListView = {16842976, 16843049, 16843685, 2130968988};
        public static int[] MaterialSpinner = {2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
                2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461,
                2130969462, 2130969463, 2130969464, 2130969465, 2130969466};
        public static int[] OtpView = {16843056, 16843090, 16843660, 2130968576, 2130968577, 2130968578, 2130968579,
                2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
                2130968588, 2130968589};
        public static int[] OtpViewTheme = {2130969488};
        public static int[] SwipeLayout = {2130968712, 2130968815, 2130968992, 2130969296, 2130969587, 2130969630,
                2130969837};

        private styleable() {}
    }
    public static final class xml {

        public static int device_filter = 2132148224;

        public static int preferences = 2132148227;

        public static int provider_paths = 2132148228;

        private xml() {}
    }
}
