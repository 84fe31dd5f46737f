package com.quaritra.tvsepay;

public final class R {
    public static final class string {
        public static int edt_change_pwd_confirm_password_validation=0x7f13021f;

        public static int edt_change_pwd_existing_password_validation=0x7f130220;

        public static int edt_change_pwd_new_password_validation=0x7f130221;

        public static int edt_change_pwd_valid_password_validation=0x7f130222;

        public static int email=0x7f130223;

        public static int employee_name=0x7f130224;

        public static int english=0x7f130225;

        public static int enroll=0x7f130226;

        public static int enroll_dialog=0x7f130227;

        public static int enter_12_dig_aadhaar=0x7f130228;

        public static int enter_4_digit_pin=0x7f130229;

        public static int enter_Amount=0x7f13022a;

        public static int enter_aadhaar_id=0x7f13022b;

        public static int enter_aadhaar_number=0x7f13022c;

        public static int enter_acc_no=0x7f13022d;

        public static int enter_address=0x7f13022e;

        public static int enter_amount=0x7f13022f;

        public static int enter_cash_amount=0x7f130230;

        public static int enter_confirm_pin=0x7f130231;

        public static int enter_correct_email_address=0x7f130232;

        public static int enter_curr_pin=0x7f130233;

        public static int enter_email_address=0x7f130234;

        public static int enter_feedback=0x7f130235;

        public static int enter_gsnt=0x7f130236;

        public static int enter_login=0x7f130237;

        public static int enter_mob=0x7f130238;

        public static int enter_mobno_msg_reset=0x7f130239;

        public static int enter_new_pin=0x7f13023a;

        public static int enter_otp=0x7f13023b;

        public static int enter_otp_code=0x7f13023c;

        public static int enter_password=0x7f13023d;

        public static int enter_purchase_price=0x7f13023e;

        public static int enter_timer_error=0x7f13023f;

        public static int enter_timer_error_limit=0x7f130240;

        public static int enter_timer_error_valid=0x7f130241;

        public static int enter_upi=0x7f130242;

        public static int enter_user_id=0x7f130243;

        public static int enter_your_otp_to_verify=0x7f130244;

        public static int error=0x7f130245;

        public static int error_iris_deleting=0x7f130248;

        public static int ex_delta_and_001=0x7f130249;

        public static int ex_deltaid=0x7f13024a;

        public static int ex_deltaid_iris_device=0x7f13024b;

        public static int ex_deregister=0x7f13024c;

        public static int ex_isalive=0x7f13024d;

        public static int ex_register=0x7f13024e;

        public static int exit_message=0x7f13024f;

        public static int expire_three_days=0x7f130250;

        public static int expire_today=0x7f130251;

        public static int expire_tomorrows=0x7f130252;

        public static int expiry_date=0x7f130253;

        public static int expiry_txt=0x7f130254;

        public static int exposure=0x7f130256;

        public static int ext=0x7f130257;

        public static int fail=0x7f13025a;

        public static int fast_checkout=0x7f13025b;

        public static int faster_checkout=0x7f13025c;

        public static int feedback=0x7f13025d;

        public static int file_gst=0x7f13025e;

        public static int first_name=0x7f13025f;

        public static int first_name_star=0x7f130260;

        public static int forgot_login_validation=0x7f130261;

        public static int forgot_mobileno_validation=0x7f130262;

        public static int forgot_password=0x7f130263;

        public static int forgot_pin=0x7f130264;

        public static int forgot_valid_login_validation=0x7f130265;

        public static int forgot_valid_mobno_validation=0x7f130266;

        public static int free_trial=0x7f130267;

        public static int freecharge=0x7f130268;

        public static int freight=0x7f130269;

        public static int freight_charges_optional=0x7f13026a;

        public static int freight_colon=0x7f13026b;

        public static int fright=0x7f13026c;

        public static int from_date=0x7f13026d;

        public static int front_hardware_scan_code=0x7f13026e;

        public static int full_payment=0x7f13026f;

        public static int funds_transfer=0x7f130270;

        public static int gateways=0x7f130271;

        public static int gender=0x7f130272;

        public static int generating_qr_code=0x7f130273;

        public static int get_otp=0x7f130274;

        public static int government_services=0x7f130275;

        public static int gprinter001=0x7f130276;

        public static int gprinter002=0x7f130277;

        public static int gprinter003=0x7f130278;

        public static int gprinter004=0x7f130279;

        public static int grand_total=0x7f13027a;

        public static int green_gst=0x7f13027b;

        public static int gst=0x7f13027c;

        public static int gst_collected=0x7f13027d;

        public static int gst_inclusive=0x7f13027e;

        public static int gst_label=0x7f13027f;

        public static int gst_label_text=0x7f130280;

        public static int gst_paid=0x7f130281;

        public static int gst_per=0x7f130282;

        public static int gst_services=0x7f130283;

        public static int gst_tax=0x7f130284;

        public static int gst_total=0x7f130285;

        public static int gst_username=0x7f130286;

        public static int gstno=0x7f130287;

        public static int hardware_lib_apk_not_installed=0x7f130288;

        public static int have_gst_no=0x7f130289;

        public static int hello_blank_fragment=0x7f13028a;

        public static int hindi=0x7f13028c;

        public static int history=0x7f13028d;

        public static int history_detail=0x7f13028e;

        public static int home=0x7f13028f;

        public static int hsn=0x7f130290;

        public static int i_agree_acc_text=0x7f130291;

        public static int i_agree_that_bank_uidai_may_share_my_details_with_each_other_for_the_purpose_of_authenticating_my_aadhaar_number=0x7f130292;

        public static int identify=0x7f130294;

        public static int igst=0x7f130295;

        public static int inactive=0x7f130297;

        public static int inactive_txt=0x7f130298;

        public static int info_str=0x7f13029a;

        public static int info_txt_msg=0x7f13029b;

        public static int init_error=0x7f13029c;

        public static int init_port_info=0x7f13029d;

        public static int initiated=0x7f13029e;

        public static int insurance=0x7f13029f;

        public static int insurance_charges_optional=0x7f1302a0;

        public static int insurance_colon=0x7f1302a1;

        public static int inv=0x7f1302a2;

        public static int inv_no=0x7f1302a3;

        public static int inv_ref_no=0x7f1302a4;

        public static int invalid_aadhaar=0x7f1302a5;

        public static int invalid_aadhaar_number=0x7f1302a6;

        public static int invalid_digits_invoice=0x7f1302a7;

        public static int invalid_discount=0x7f1302a8;

        public static int invalid_email=0x7f1302a9;

        public static int invalid_pin_message=0x7f1302aa;

        public static int invalid_pincode=0x7f1302ab;

        public static int invalid_price=0x7f1302ac;

        public static int invalid_quantity=0x7f1302ad;

        public static int invalid_quantity_label=0x7f1302ae;

        public static int invalid_user_message=0x7f1302af;

        public static int invalid_user_message1=0x7f1302b0;

        public static int invno=0x7f1302b1;

        public static int invno_dash=0x7f1302b2;

        public static int invoice=0x7f1302b3;

        public static int invoice_date=0x7f1302b4;

        public static int invoice_item=0x7f1302b5;

        public static int invoice_no=0x7f1302b6;

        public static int invoice_no_label=0x7f1302b7;

        public static int invoice_number=0x7f1302b8;

        public static int invoice_payment=0x7f1302b9;

        public static int invoice_type=0x7f1302ba;

        public static int iris=0x7f1302bb;

        public static int iris_address=0x7f1302bc;

        public static int iris_date=0x7f1302bd;

        public static int iris_details_deleted=0x7f1302be;

        public static int iris_error_message=0x7f1302bf;

        public static int iris_transaction=0x7f1302c0;

        public static int is_faster_checkout=0x7f1302c1;

        public static int is_refundable=0x7f1302c2;

        public static int item_details=0x7f1302c3;

        public static int item_name=0x7f1302c4;

        public static int keep_card_ready=0x7f1302c6;

        public static int last_name=0x7f1302c7;

        public static int last_name1=0x7f1302c8;

        public static int lat=0x7f1302c9;

        public static int later_text=0x7f1302ca;

        public static int login=0x7f1302d4;

        public static int login_consumer=0x7f1302d5;

        public static int login_id=0x7f1302d6;

        public static int login_label=0x7f1302d7;

        public static int login_terms_conditions_txt=0x7f1302d8;

        public static int login_text=0x7f1302d9;

        public static int login_with=0x7f1302da;

        public static int logo_show_time=0x7f1302db;

        public static int logout=0x7f1302dc;

        public static int longt=0x7f1302dd;

        public static int main_setting=0x7f1302ee;

        public static int manage=0x7f1302ef;

        public static int max=0x7f130306;

        public static int max_retail_price=0x7f130307;

        public static int max_retail_price_=0x7f130308;

        public static int max_retail_price_mrp=0x7f130309;

        public static int measurement_type=0x7f13030a;

        public static int measurement_unit=0x7f13030b;

        public static int merchant_qr=0x7f13030c;

        public static int merchant_registation=0x7f13030d;

        public static int merchant_registration_key=0x7f13030e;

        public static int message=0x7f13030f;

        public static int micro_atm=0x7f130310;

        public static int min=0x7f130311;

        public static int mini_stat_txt=0x7f130312;

        public static int minimum_6_characters=0x7f130313;

        public static int mm56_Receipt_Sample=0x7f130314;

        public static int mm80_Coupon_Sample=0x7f130315;

        public static int mm80_Coupon_Sample_Rotation90=0x7f130316;

        public static int mm80_Lottery_Sample=0x7f130317;

        public static int mm80_Receipt_Sample=0x7f130318;

        public static int mm80_Restaurant_Sample=0x7f130319;

        public static int mm80_Supermarket=0x7f13031a;

        public static int mm80_Takeaway_Sample=0x7f13031b;

        public static int mm80_Ticket_Or_Bank_Sample=0x7f13031c;

        public static int mob=0x7f13031d;

        public static int mobile=0x7f13031e;

        public static int mobileName=0x7f13031f;

        public static int mobile_comp=0x7f130320;

        public static int mobile_comp_cash=0x7f130321;

        public static int mobile_no=0x7f130322;

        public static int mobile_number=0x7f130323;

        public static int mobile_number_label=0x7f130324;

        public static int mobile_number_link_aadhar=0x7f130325;

        public static int mobile_number_login=0x7f130326;

        public static int mrp=0x7f130327;

        public static int mrp_label=0x7f130328;

        public static int na=0x7f130367;

        public static int name=0x7f130368;

        public static int name_label=0x7f130369;

        public static int name_text=0x7f13036a;

        public static int navigation_drawer_close=0x7f13036b;

        public static int navigation_drawer_open=0x7f13036c;

        public static int need_help_write_to_us=0x7f13036e;

        public static int need_help_write_to_us_=0x7f13036f;

        public static int need_help_write_to_us_Email=0x7f130370;

        public static int net_payable=0x7f130371;

        public static int network_gateway=0x7f130372;

        public static int network_subnetMask=0x7f130373;

        public static int new_password=0x7f130374;

        public static int new_pin=0x7f130375;

        public static int new_product=0x7f130376;

        public static int next=0x7f130377;

        public static int no=0x7f130378;

        public static int no_data_avail=0x7f130379;

        public static int no_device_info=0x7f13037a;

        public static int no_inter=0x7f13037b;

        public static int no_internet=0x7f13037c;

        public static int no_internet_connection=0x7f13037d;

        public static int no_out_aval=0x7f13037e;

        public static int no_payoptions_message=0x7f13037f;

        public static int no_printer_available=0x7f130380;

        public static int no_product_founds=0x7f130381;

        public static int no_record_found=0x7f130382;

        public static int none_bluetooth_device_found=0x7f130383;

        public static int none_paired=0x7f130384;

        public static int none_usb_device=0x7f130385;

        public static int not_a_member_yet=0x7f130386;

        public static int not_iris=0x7f130387;

        public static int not_verified=0x7f130389;

        public static int not_yet_registered=0x7f13038a;

        public static int notify_str=0x7f13038b;

        public static int off=0x7f13038c;

        public static int oh_no_subs_expiry=0x7f13038d;

        public static int ok=0x7f13038e;

        public static int ok_text=0x7f13038f;

        public static int on=0x7f130390;

        public static int openportfail=0x7f130391;

        public static int openportsuccess=0x7f130392;

        public static int optional=0x7f130393;

        public static int order_details=0x7f130394;

        public static int order_history=0x7f130395;

        public static int order_status=0x7f130396;

        public static int other=0x7f130397;

        public static int other_charge=0x7f130398;

        public static int other_charges=0x7f130399;

        public static int other_charges_optional=0x7f13039a;

        public static int other_colon=0x7f13039b;

        public static int otp=0x7f13039c;

        public static int otp_text=0x7f13039d;

        public static int outlet_name=0x7f13039e;

        public static int outlet_name_=0x7f13039f;

        public static int outlet_not_avl_str=0x7f1303a0;

        public static int outlet_user_outlet=0x7f1303a1;

        public static int package_name=0x7f1303a2;

        public static int package_services_txt=0x7f1303a3;

        public static int packaging=0x7f1303a4;

        public static int packaging_charges=0x7f1303a5;

        public static int packaging_charges_optional=0x7f1303a6;

        public static int packaging_colon=0x7f1303a7;

        public static int partial_refund=0x7f1303a8;

        public static int pass=0x7f1303a9;

        public static int password=0x7f1303aa;

        public static int pay=0x7f1303b0;

        public static int pay_rupee=0x7f1303b1;

        public static int payent_success=0x7f1303b2;

        public static int payment=0x7f1303b3;

        public static int payment_amount=0x7f1303b4;

        public static int payment_app=0x7f1303b5;

        public static int payment_mode=0x7f1303b6;

        public static int payment_status=0x7f1303b7;

        public static int payment_type=0x7f1303b8;

        public static int paytm=0x7f1303b9;

        public static int paytm_mode=0x7f1303ba;

        public static int pending_approvals=0x7f1303bb;

        public static int permission_denied_read_phone_state=0x7f1303bc;

        public static int pin=0x7f1303fa;

        public static int pin_not_matches=0x7f1303fb;

        public static int pin_should=0x7f1303fc;

        public static int pincode=0x7f1303fd;

        public static int pincode_without_star=0x7f1303fe;

        public static int please_enter_10_digits_number=0x7f13040d;

        public static int please_enter_15_digit_number=0x7f13040e;

        public static int please_enter_Device_Pin=0x7f13040f;

        public static int please_enter_amount=0x7f130410;

        public static int please_enter_billing_address=0x7f130411;

        public static int please_enter_cgst_value=0x7f130412;

        public static int please_enter_company_name=0x7f130413;

        public static int please_enter_date=0x7f130414;

        public static int please_enter_discount=0x7f130415;

        public static int please_enter_distributor_id=0x7f130416;

        public static int please_enter_first_name=0x7f130417;

        public static int please_enter_gst_value=0x7f130418;

        public static int please_enter_gstn=0x7f130419;

        public static int please_enter_hsn_code=0x7f13041a;

        public static int please_enter_igst_value=0x7f13041b;

        public static int please_enter_invoice_number=0x7f13041c;

        public static int please_enter_last_name=0x7f13041d;

        public static int please_enter_login_id=0x7f13041e;

        public static int please_enter_mobile_number=0x7f13041f;

        public static int please_enter_mrp=0x7f130420;

        public static int please_enter_mrp_label=0x7f130421;

        public static int please_enter_name=0x7f130422;

        public static int please_enter_number=0x7f130423;

        public static int please_enter_otp=0x7f130424;

        public static int please_enter_pincode=0x7f130425;

        public static int please_enter_product_name=0x7f130426;

        public static int please_enter_product_name_label=0x7f130427;

        public static int please_enter_quantity=0x7f130428;

        public static int please_enter_selling_price=0x7f130429;

        public static int please_enter_sgst_value=0x7f13042a;

        public static int please_enter_shipping_address=0x7f13042b;

        public static int please_enter_valid_gstn=0x7f13042c;

        public static int please_enter_valid_label=0x7f13042d;

        public static int please_enter_valid_login_id=0x7f13042e;

        public static int please_enter_valid_login_id_for_registration=0x7f13042f;

        public static int please_enter_valid_mobilenumber=0x7f130430;

        public static int please_enter_valid_number=0x7f130431;

        public static int please_enter_valid_otp=0x7f130432;

        public static int please_enter_valid_pincode=0x7f130433;

        public static int please_enter_valid_purhcase_price=0x7f130434;

        public static int please_enter_valid_quantity=0x7f130435;

        public static int please_enter_valid_selling_price=0x7f130436;

        public static int please_place_you_eyes_near_iris_scanner_wait_till_the_beep_sound_is_head=0x7f130437;

        public static int please_provide_refund_amount=0x7f130438;

        public static int please_select_area=0x7f130439;

        public static int please_tick_box=0x7f13043a;

        public static int please_wait=0x7f13043b;

        public static int please_wait_fetching_OTP=0x7f13043c;

        public static int port=0x7f13043d;

        public static int pre_req_acc=0x7f13043e;

        public static int previous=0x7f13043f;

        public static int price=0x7f130440;

        public static int price_breakup=0x7f130441;

        public static int price_history_items=0x7f130442;

        public static int price_label=0x7f130443;

        public static int print=0x7f130444;

        public static int print_balance=0x7f130445;

        public static int print_message=0x7f13044c;

        public static int print_receipt=0x7f13044f;

        public static int printer_error_message=0x7f130450;

        public static int proceed=0x7f130451;

        public static int proceed_e_kyc=0x7f130452;

        public static int product=0x7f130453;

        public static int product_added=0x7f130454;

        public static int product_categories=0x7f130455;

        public static int product_cgst_value=0x7f130456;

        public static int product_code=0x7f130457;

        public static int product_desc=0x7f130458;

        public static int product_description=0x7f130459;

        public static int product_details=0x7f13045a;

        public static int product_details_label=0x7f13045b;

        public static int product_discount=0x7f13045c;

        public static int product_gst_value=0x7f13045d;

        public static int product_hsn_code=0x7f13045e;

        public static int product_igst_value=0x7f13045f;

        public static int product_image=0x7f130460;

        public static int product_inventory=0x7f130461;

        public static int product_max_retail_price=0x7f130462;

        public static int product_measurement_type=0x7f130463;

        public static int product_measurement_unit=0x7f130464;

        public static int product_name=0x7f130465;

        public static int product_purchase_price=0x7f130466;

        public static int product_qr_code=0x7f130467;

        public static int product_quantity=0x7f130468;

        public static int product_selling_price=0x7f130469;

        public static int product_sgst_value=0x7f13046a;

        public static int profile=0x7f13046b;

        public static int purcahse=0x7f13046c;

        public static int purchase=0x7f13046d;

        public static int purchase_date=0x7f13046e;

        public static int purchase_devices=0x7f13046f;

        public static int purchase_gstn=0x7f130470;

        public static int purchase_gstn_label=0x7f130471;

        public static int purchase_gstn_text=0x7f130472;

        public static int purchase_history=0x7f130473;

        public static int purchase_invoice_number=0x7f130474;

        public static int purchase_invoices=0x7f130475;

        public static int purchase_lable=0x7f130476;

        public static int purchase_mer_gstn=0x7f130477;

        public static int purchase_orders=0x7f130478;

        public static int purchase_price=0x7f130479;

        public static int purchase_price_dialog=0x7f13047a;

        public static int purchase_report=0x7f13047b;

        public static int purchaser_gstn=0x7f13047c;

        public static int qr_bar_code=0x7f13047d;

        public static int qty=0x7f13047e;

        public static int qty_label=0x7f13047f;

        public static int quantity=0x7f130480;

        public static int quantity_label=0x7f130481;

        public static int quntity_exceeds_message=0x7f130482;

        public static int quntity_purchase=0x7f130483;

        public static int rate=0x7f130486;

        public static int razor_pay=0x7f130487;

        public static int rear_software_scan_code=0x7f130488;

        public static int received_payment=0x7f130489;

        public static int recharge_now=0x7f13048a;

        public static int reciept_str=0x7f13048b;

        public static int ref_no=0x7f13048c;

        public static int refund=0x7f13048d;

        public static int refund_amount=0x7f13048e;

        public static int refund_days=0x7f13048f;

        public static int refund_item=0x7f130490;

        public static int refund_not_supported_for_bharatqr_and_bhim_please_use_cash_option=0x7f130491;

        public static int refund_option=0x7f130492;

        public static int refund_payment=0x7f130493;

        public static int refund_price_n_per_product=0x7f130494;

        public static int refund_qty=0x7f130495;

        public static int refund_qty_label=0x7f130496;

        public static int register=0x7f130497;

        public static int register_device_name=0x7f130498;

        public static int register_iris=0x7f130499;

        public static int register_merchant=0x7f13049a;

        public static int register_merchant_new=0x7f13049b;

        public static int register_n_device=0x7f13049c;

        public static int registration=0x7f13049d;

        public static int reject=0x7f13049e;

        public static int remaining_amt=0x7f13049f;

        public static int renew_message=0x7f1304a0;

        public static int rental_is=0x7f1304a1;

        public static int reports=0x7f1304a2;

        public static int resend_otp=0x7f1304a3;

        public static int resent_opt=0x7f1304a4;

        public static int reset_conformation_msg=0x7f1304a5;

        public static int reset_password=0x7f1304a6;

        public static int reset_pin=0x7f1304a7;

        public static int retail_sale=0x7f1304a8;

        public static int return_amt=0x7f1304a9;

        public static int rs_200_00=0x7f1304aa;

        public static int rs_400_00=0x7f1304ab;

        public static int rupees=0x7f1304ac;

        public static int sale=0x7f1304ad;

        public static int sale_history=0x7f1304ae;

        public static int sale_report=0x7f1304af;

        public static int sale_text=0x7f1304b0;

        public static int save=0x7f1304b1;

        public static int save_and_continue=0x7f1304b2;

        public static int save_note=0x7f1304b3;

        public static int save_purchase=0x7f1304b4;

        public static int scan=0x7f1304b5;

        public static int scan_choose=0x7f1304b6;

        public static int scan_to_perform_payment=0x7f1304b8;

        public static int scaning=0x7f1304b9;

        public static int sdk_type=0x7f1304bb;

        public static int search=0x7f1304bc;

        public static int search_by_product_name=0x7f1304bd;

        public static int search_category=0x7f1304be;

        public static int search_invoice=0x7f1304bf;

        public static int searching=0x7f1304c2;

        public static int select=0x7f1304c5;

        public static int select_all=0x7f1304c6;

        public static int select_area=0x7f1304c7;

        public static int select_bank=0x7f1304c8;

        public static int select_bluetooth_device=0x7f1304c9;

        public static int select_credit_bank=0x7f1304ca;

        public static int select_debit_bank=0x7f1304cb;

        public static int select_gst_rate=0x7f1304cc;

        public static int select_ip=0x7f1304cd;

        public static int select_measurement_type=0x7f1304ce;

        public static int select_measurement_unit=0x7f1304cf;

        public static int select_outlet=0x7f1304d0;

        public static int select_outlet_msg=0x7f1304d1;

        public static int select_port_type=0x7f1304d2;

        public static int select_rdservice=0x7f1304d3;

        public static int sell=0x7f1304d5;

        public static int seller_gstn=0x7f1304d6;

        public static int seller_name=0x7f1304d7;

        public static int selling_gstn=0x7f1304d8;

        public static int selling_gstn_label=0x7f1304d9;

        public static int selling_merchant_gst_number=0x7f1304da;

        public static int selling_merchant_gst_number_without_star=0x7f1304db;

        public static int selling_price=0x7f1304dc;

        public static int selling_price_=0x7f1304dd;

        public static int send=0x7f1304de;

        public static int send_fail=0x7f1304df;

        public static int send_sms=0x7f1304e0;

        public static int serial_dialog_baudrate=0x7f1304e1;

        public static int serial_dialog_noPermissions=0x7f1304e2;

        public static int serial_dialog_nobaudrate=0x7f1304e3;

        public static int serial_dialog_noport=0x7f1304e4;

        public static int serial_dialog_port=0x7f1304e5;

        public static int server_error=0x7f1304e6;

        public static int server_timer_out_value=0x7f1304e7;

        public static int servies_str=0x7f1304e8;

        public static int session=0x7f1304e9;

        public static int session_expired=0x7f1304ea;

        public static int session_msg=0x7f1304eb;

        public static int set_default_printer=0x7f1304ec;

        public static int setting_fail=0x7f1304ed;

        public static int setting_menu=0x7f1304ee;

        public static int setting_parameter_error=0x7f1304ef;

        public static int setting_success=0x7f1304f0;

        public static int settings=0x7f1304f1;

        public static int settings_option=0x7f1304f2;

        public static int sgst=0x7f1304f3;

        public static int shop_category=0x7f1304f4;

        public static int show=0x7f1304f5;

        public static int show_more_text=0x7f1304f6;

        public static int signin_text=0x7f1304f9;

        public static int signin_text2=0x7f1304fa;

        public static int signup_text=0x7f1304fb;
    }
}
