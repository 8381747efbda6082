/*
 * Maps names to Android resource IDs held as int constants, one public static final field per
 * name, which the platform resolves through lookups such as Resources.getString(int). The class
 * has no methods, no mutable state and no required call order. Each member is a constant variable,
 * so the Java compiler copies its value into every class that names it. Every value shares the
 * upper half 0x7f11 and differs only in the low 16 bits, which rise by one from field to field
 * within each unbroken run. Fields follow their names in character-code order, and the later ones
 * group per-library keys under a library_ prefix, each group with its own set of suffixes.
 */
package it.gmg.android.alfadpf;

/**
 * The class is final and holds only static constants, so subclassing or instantiating it gains
 * nothing; the implicit public constructor builds an object with no fields of its own. Naming a
 * field elsewhere does not load or initialise this class at run time, because the value is already
 * inlined into the referring class. Removing a field breaks compilation of every class that names
 * it. Changing a value is silent for any class compiled earlier, which keeps the old number.
 */
public final class R$string {
    /**
     * This value has all low 16 bits zero. 0x7f110000 is 2131820544 in decimal (127 × 16777216
     * plus 17 × 65536), and it is positive because bit 31 is clear, so it fits an int without a
     * cast. The name begins with uppercase 'D' (code 68), which sorts before the lowercase first
     * letters of the names after it, such as 'a' (97). That is why it comes first even though a
     * case-insensitive sort would place it elsewhere.
     */
    public static final int DPF_clogging=0x7f110000;
    /**
     * The low 16 bits grow by exactly one per field in this first run: 0x7f110001 minus 0x7f110000
     * is 1. The run continues without a gap to 0x7f11018a, whose low bits 0x018a equal 394, so it
     * holds 395 fields. Inside such a run, value & 0xFFFF gives a field's position counted from
     * zero, but that is an observation about these numbers, not a rule for building IDs.
     */
    public static final int aa_follow_instructions_on_the_phone=0x7f110001;
    public static final int aa_no_default_device_selected=0x7f110002;
    public static final int aa_open_app_on_the_phone=0x7f110003;
    public static final int aa_warning_lite_version_text=0x7f110004;
    public static final int aa_warning_lite_version_title=0x7f110005;
    /**
     * Names sharing a prefix are ordered at the first character where they differ.
     * abc_action_bar_home_description (0x006) precedes abc_action_bar_up_description (0x007)
     * because 'h' (104) is below 'u' (117). Each value is meaningful only together with the
     * resource table it indexes. An ID saved outside the process, for example in a file or a
     * preference, should not be assumed to match another build.
     */
    public static final int abc_action_bar_home_description=0x7f110006;
    public static final int abc_action_bar_up_description=0x7f110007;
    public static final int abc_action_menu_overflow_description=0x7f110008;
    public static final int abc_action_mode_done=0x7f110009;
    public static final int abc_activity_chooser_view_see_all=0x7f11000a;
    public static final int abc_activitychooserview_choose_application=0x7f11000b;
    /**
     * abc_capital_off and abc_capital_on differ only after "o", where 'f' (102) is below 'n'
     * (110), which gives them 0x00c (12) and 0x00d (13). Java forbids two fields with one name in
     * a class, so a duplicate key is rejected at compile time rather than one value silently
     * replacing the other.
     */
    public static final int abc_capital_off=0x7f11000c;
    public static final int abc_capital_on=0x7f11000d;
    public static final int abc_menu_alt_shortcut_label=0x7f11000e;
    public static final int abc_menu_ctrl_shortcut_label=0x7f11000f;
    public static final int abc_menu_delete_shortcut_label=0x7f110010;
    public static final int abc_menu_enter_shortcut_label=0x7f110011;
    public static final int abc_menu_function_shortcut_label=0x7f110012;
    public static final int abc_menu_meta_shortcut_label=0x7f110013;
    public static final int abc_menu_shift_shortcut_label=0x7f110014;
    public static final int abc_menu_space_shortcut_label=0x7f110015;
    public static final int abc_menu_sym_shortcut_label=0x7f110016;
    public static final int abc_prepend_shortcut_label=0x7f110017;
    public static final int abc_search_hint=0x7f110018;
    public static final int abc_searchview_description_clear=0x7f110019;
    public static final int abc_searchview_description_query=0x7f11001a;
    public static final int abc_searchview_description_search=0x7f11001b;
    public static final int abc_searchview_description_submit=0x7f11001c;
    public static final int abc_searchview_description_voice=0x7f11001d;
    public static final int abc_shareactionprovider_share_with=0x7f11001e;
    public static final int abc_shareactionprovider_share_with_application=0x7f11001f;
    public static final int abc_toolbar_collapse_description=0x7f110020;
    /**
     * aboutlibrary_lib_version follows the abc_ names because, after the shared "ab", 'o' (111)
     * sorts above 'c' (99). Its low bits 0x0021 are 33. A caller passes this int straight to a
     * string lookup with no conversion, since the int itself is the key the resource system uses
     * to find the entry.
     */
    public static final int aboutlibrary_lib_version=0x7f110021;
    /**
     * Digits sort below '_' (95) and below letters, since '0' to '9' are codes 48 to 57. So
     * acc_0_100 (0x022) precedes acc_100_150 (0x023), which precedes acc_150_200 (0x024) because
     * '0' (48) is below '5' (53) at the first difference. All three precede acc_lat (0x025), where
     * 'l' (108) outranks '0' and '1'.
     */
    public static final int acc_0_100=0x7f110022;
    public static final int acc_100_150=0x7f110023;
    public static final int acc_150_200=0x7f110024;
    public static final int acc_lat=0x7f110025;
    public static final int acc_long=0x7f110026;
    public static final int acc_ver=0x7f110027;
    /**
     * accecleration_test (0x028) follows acc_ver (0x027) even though both begin with "acc". At the
     * fourth character, '_' (95) is below 'e' (101), so each acc_ name ends before any acce name
     * starts. The same comparison places accelerator_pedal_position (0x02a) after
     * accecleration_test_msg1 (0x029), since after "acce" the 'c' (99) is below 'l' (108).
     */
    public static final int accecleration_test=0x7f110028;
    public static final int accecleration_test_msg1=0x7f110029;
    public static final int accelerator_pedal_position=0x7f11002a;
    public static final int accelerometers=0x7f11002b;
    public static final int agree=0x7f11002c;
    /**
     * Case matters in the ordering. alfaBadge (0x02d) comes before alfadp_email_support_subject
     * (0x02e) because 'B' (66) is below 'd' (100). A sort by name that ignores case would swap
     * this pair, so it does not reproduce the ID order of this class.
     */
    public static final int alfaBadge=0x7f11002d;
    public static final int alfadp_email_support_subject=0x7f11002e;
    public static final int alfadp_email_support_text=0x7f11002f;
    /**
     * android_credentials_TYPE_PASSWORD_CREDENTIAL (0x030) precedes
     * androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL (0x031) because, after the shared "android",
     * '_' (95) is below 'x' (120). Java identifiers are case-sensitive, so the mixed-case tail
     * must be spelled exactly as declared at every reference.
     */
    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL=0x7f110030;
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL=0x7f110031;
    public static final int androidx_startup=0x7f110032;
    public static final int answer_wait_time=0x7f110033;
    /**
     * answer_wait_time (0x033) precedes answer_wait_time_summary (0x034) because a name that is a
     * strict prefix of another always sorts first. The longer name has one more character where
     * the shorter one has none.
     */
    public static final int answer_wait_time_summary=0x7f110034;
    public static final int app_is_running=0x7f110035;
    public static final int app_log=0x7f110036;
    public static final int app_log_summary=0x7f110037;
    /**
     * Worked example: app_name is 0x7f110038, and 0x7f110038 & 0xFFFF gives 0x38, that is 3 × 16 +
     * 8 = 56. app_permission follows at 57. appbar_scrolling_view_behavior comes next at 58
     * because, after "app", '_' (95) is below 'b' (98).
     */
    public static final int app_name=0x7f110038;
    public static final int app_permission=0x7f110039;
    public static final int appbar_scrolling_view_behavior=0x7f11003a;
    public static final int attachment_summary_off=0x7f11003b;
    public static final int attachment_summary_on=0x7f11003c;
    public static final int attachment_title=0x7f11003d;
    /**
     * The auto_connect names fill 0x03e to 0x041. The bare auto_connect leads as a prefix of the
     * others. auto_connect_msg, auto_connect_summary and auto_connect_title then follow, since 'm'
     * (109), 's' (115) and 't' (116) rise in that order.
     */
    public static final int auto_connect=0x7f11003e;
    public static final int auto_connect_msg=0x7f11003f;
    public static final int auto_connect_summary=0x7f110040;
    public static final int auto_connect_title=0x7f110041;
    public static final int average_distance_last_regenerations=0x7f110042;
    public static final int average_temperature_of_last_regenerations=0x7f110043;
    public static final int background_restriction_message=0x7f110044;
    public static final int background_restriction_title=0x7f110045;
    public static final int bad_china=0x7f110046;
    /**
     * bar (0x047, decimal 71) sits between the names starting "bad" and those starting "bat",
     * because at the third character 'd' (100) < 'r' (114) < 't' (116). A short name takes its
     * slot purely from its characters, not from its length.
     */
    public static final int bar=0x7f110047;
    public static final int battery_charge=0x7f110048;
    public static final int battery_optimization_message=0x7f110049;
    public static final int battery_optimization_title=0x7f11004a;
    public static final int battery_voltage=0x7f11004b;
    public static final int beep_on_dpf_regen_summary=0x7f11004c;
    public static final int beep_on_dpf_regen_title=0x7f11004d;
    public static final int bluetooth=0x7f11004e;
    public static final int bluetooth_access_grant=0x7f11004f;
    /**
     * The three body_control_module_auto_ names split first on 'c' (99) against 's' (115), giving
     * auto_crank_status 0x050. The two auto_stop_ names then split on 'e' (101) against 's',
     * giving enabled 0x051 and stay 0x052.
     */
    public static final int body_control_module_auto_crank_status=0x7f110050;
    public static final int body_control_module_auto_stop_enabled_status=0x7f110051;
    public static final int body_control_module_auto_stop_stay_status=0x7f110052;
    public static final int body_control_module_message=0x7f110053;
    public static final int boost_low_pressure=0x7f110054;
    public static final int boost_pressure_control=0x7f110055;
    public static final int boost_pressure_position_control_status=0x7f110056;
    public static final int bottom_sheet_behavior=0x7f110057;
    public static final int bottomsheet_action_collapse=0x7f110058;
    public static final int bottomsheet_action_expand=0x7f110059;
    public static final int bottomsheet_action_expand_halfway=0x7f11005a;
    public static final int bottomsheet_drag_handle_content_description=0x7f11005b;
    /**
     * brake_50_0 (0x05c, decimal 92) precedes brake_booster (0x05d) because the digit '5' (53) is
     * below 'b' (98). A digit inside a name ranks by its character code like any other character.
     */
    public static final int brake_50_0=0x7f11005c;
    public static final int brake_booster=0x7f11005d;
    public static final int brake_pedal_position=0x7f11005e;
    public static final int brake_test=0x7f11005f;
    public static final int brake_test_msg1=0x7f110060;
    public static final int broken_filter=0x7f110061;
    public static final int bt_con_in_prog=0x7f110062;
    public static final int bt_device=0x7f110063;
    public static final int bt_elm327=0x7f110064;
    public static final int bt_is_disabled=0x7f110065;
    public static final int bt_obdlink=0x7f110066;
    public static final int bt_off_onexit=0x7f110067;
    public static final int bt_off_onexit_summary=0x7f110068;
    public static final int button_status=0x7f110069;
    public static final int buy_warning_msg=0x7f11006a;
    public static final int buy_warning_msg_simple=0x7f11006b;
    /**
     * The seven call_notification_ names fill 0x06c to 0x072 in one block. answer_action (0x06c)
     * comes before answer_video_action (0x06d) because, after "answer_", 'a' (97) is below 'v'
     * (118).
     */
    public static final int call_notification_answer_action=0x7f11006c;
    public static final int call_notification_answer_video_action=0x7f11006d;
    public static final int call_notification_decline_action=0x7f11006e;
    public static final int call_notification_hang_up_action=0x7f11006f;
    public static final int call_notification_incoming_text=0x7f110070;
    public static final int call_notification_ongoing_text=0x7f110071;
    public static final int call_notification_screening_text=0x7f110072;
    public static final int can_com_error=0x7f110073;
    public static final int can_init=0x7f110074;
    public static final int can_no_data=0x7f110075;
    /**
     * cancel is 0x7f110076, low bits 118. As a constant variable it may serve as a case label, as
     * in switch (id) { case R$string.cancel: ... }. The compiler stores 0x7f110076 itself in the
     * caller, so a caller that is not rebuilt after this value changes keeps comparing against the
     * old number.
     */
    public static final int cancel=0x7f110076;
    public static final int car_app_library_version=0x7f110077;
    public static final int celsius=0x7f110078;
    /**
     * The changelog_ names occupy 0x079 to 0x07f. Their second words start with 'h', 'i', 'r' and
     * 't', which rise in that order. The three changelog_row_ names then split on 'b' before 'p',
     * and the two prefix_ names on 'b' before 'i'.
     */
    public static final int changelog_header_version=0x7f110079;
    public static final int changelog_internal_error_internet_connection=0x7f11007a;
    public static final int changelog_internal_error_parsing=0x7f11007b;
    public static final int changelog_row_bulletpoint=0x7f11007c;
    public static final int changelog_row_prefix_bug=0x7f11007d;
    public static final int changelog_row_prefix_improvement=0x7f11007e;
    public static final int changelog_title_standarddialog=0x7f11007f;
    public static final int character_counter_content_description=0x7f110080;
    public static final int character_counter_overflowed_content_description=0x7f110081;
    public static final int character_counter_pattern=0x7f110082;
    public static final int clear_dtc=0x7f110083;
    public static final int clear_text_end_icon_content_description=0x7f110084;
    public static final int clutch_status=0x7f110085;
    /**
     * com_log (0x086) and com_log_summary (0x087) precede
     * common_google_play_services_enable_button (0x088). After "com", '_' (95) is below 'm' (109),
     * so the short com_ names finish before the common_ block begins.
     */
    public static final int com_log=0x7f110086;
    public static final int com_log_summary=0x7f110087;
    public static final int common_google_play_services_enable_button=0x7f110088;
    public static final int common_google_play_services_enable_text=0x7f110089;
    public static final int common_google_play_services_enable_title=0x7f11008a;
    public static final int common_google_play_services_install_button=0x7f11008b;
    public static final int common_google_play_services_install_text=0x7f11008c;
    public static final int common_google_play_services_install_title=0x7f11008d;
    public static final int common_google_play_services_notification_channel_name=0x7f11008e;
    public static final int common_google_play_services_notification_ticker=0x7f11008f;
    public static final int common_google_play_services_unknown_issue=0x7f110090;
    public static final int common_google_play_services_unsupported_text=0x7f110091;
    public static final int common_google_play_services_update_button=0x7f110092;
    public static final int common_google_play_services_update_text=0x7f110093;
    public static final int common_google_play_services_update_title=0x7f110094;
    public static final int common_google_play_services_updating_text=0x7f110095;
    public static final int common_google_play_services_wear_update_text=0x7f110096;
    public static final int common_open_on_phone=0x7f110097;
    public static final int common_signin_button_text=0x7f110098;
    public static final int common_signin_button_text_long=0x7f110099;
    public static final int confirm_device_credential_password=0x7f11009a;
    public static final int confirmed_dtc=0x7f11009b;
    /**
     * connect (0x09c), connecting (0x09d), connection (0x09e) and connection_failed (0x09f) show
     * both ordering rules together. connect is a prefix of the rest, so it leads. connecting and
     * connection share "connecti" and split on 'n' (110) before 'o' (111). connection is a prefix
     * of connection_failed.
     */
    public static final int connect=0x7f11009c;
    public static final int connecting=0x7f11009d;
    public static final int connection=0x7f11009e;
    public static final int connection_failed=0x7f11009f;
    public static final int connection_lost=0x7f1100a0;
    public static final int connection_to_vehicle=0x7f1100a1;
    public static final int consume_iab=0x7f1100a2;
    public static final int copy=0x7f1100a3;
    public static final int cruise_control_lever=0x7f1100a4;
    public static final int cruise_control_status_machine=0x7f1100a5;
    public static final int cycle_mode_activation_during_ioli_mode=0x7f1100a6;
    /**
     * The three dashboard_style_ names take 0x0a7 to 0x0a9. futuristic leads because 'f' (102) is
     * below 'm' (109). minimal precedes modern because, after 'm', 'i' (105) is below 'o' (111).
     */
    public static final int dashboard_style_futuristic=0x7f1100a7;
    public static final int dashboard_style_minimal=0x7f1100a8;
    public static final int dashboard_style_modern=0x7f1100a9;
    public static final int default_device_message=0x7f1100aa;
    public static final int default_device_title=0x7f1100ab;
    public static final int default_error_msg=0x7f1100ac;
    /**
     * define_AboutLibraries (0x0ad, decimal 173), define_AndroidIconics (0x0ae) and
     * define_fastadapter (0x0af) precede define_int_ActionBarPullToRefresh (0x0b0). After
     * "define_", 'A' (65) is below 'f' (102), which is below 'i' (105).
     */
    public static final int define_AboutLibraries=0x7f1100ad;
    public static final int define_AndroidIconics=0x7f1100ae;
    public static final int define_fastadapter=0x7f1100af;
    /**
     * The define_int_ names fill one contiguous block from 0x0b0 to 0x18a, that is 0x18a − 0x0b0 +
     * 1 = 218 + 1 = 219 fields. Those whose part after define_int_ starts with an uppercase letter
     * come first: from 0x0b0 through define_int_WilliamChart at 0x0e6, 54 + 1 = 55 fields, before
     * any lowercase start.
     */
    public static final int define_int_ActionBarPullToRefresh=0x7f1100b0;
    public static final int define_int_ActionBarSherlock=0x7f1100b1;
    public static final int define_int_ActiveAndroid=0x7f1100b2;
    public static final int define_int_AdjustableImageView=0x7f1100b3;
    public static final int define_int_AndroidRandomColor=0x7f1100b4;
    public static final int define_int_AndroidTimesSquare=0x7f1100b5;
    public static final int define_int_AndroidViewPagerIndicator=0x7f1100b6;
    public static final int define_int_AppCompat=0x7f1100b7;
    public static final int define_int_Butterknife=0x7f1100b8;
    public static final int define_int_CircleImageView=0x7f1100b9;
    public static final int define_int_CircularImageView=0x7f1100ba;
    public static final int define_int_ClansFloatingActionButton=0x7f1100bb;
    public static final int define_int_Crashlytics=0x7f1100bc;
    public static final int define_int_Crouton=0x7f1100bd;
    public static final int define_int_Dagger=0x7f1100be;
    public static final int define_int_Dagger2=0x7f1100bf;
    public static final int define_int_ErrorView=0x7f1100c0;
    public static final int define_int_Eventbus=0x7f1100c1;
    public static final int define_int_FButton=0x7f1100c2;
    public static final int define_int_Facebook=0x7f1100c3;
    public static final int define_int_FloatingActionButton=0x7f1100c4;
    public static final int define_int_GooglePlayServices=0x7f1100c5;
    public static final int define_int_HoloGraphLibrary=0x7f1100c6;
    public static final int define_int_Icepick=0x7f1100c7;
    public static final int define_int_JCIFS=0x7f1100c8;
    public static final int define_int_JScience=0x7f1100c9;
    public static final int define_int_JavaAesCrypto=0x7f1100ca;
    public static final int define_int_Jsoup=0x7f1100cb;
    public static final int define_int_LeakCanary=0x7f1100cc;
    public static final int define_int_LoganSquare=0x7f1100cd;
    public static final int define_int_MarkView=0x7f1100ce;
    public static final int define_int_MaterialRangeBar=0x7f1100cf;
    public static final int define_int_MaterialishProgress=0x7f1100d0;
    public static final int define_int_NanoTasks=0x7f1100d1;
    public static final int define_int_NineOldAndroids=0x7f1100d2;
    public static final int define_int_OkHttp=0x7f1100d3;
    public static final int define_int_Otto=0x7f1100d4;
    public static final int define_int_PagerSlidingTabStrip=0x7f1100d5;
    public static final int define_int_Paper=0x7f1100d6;
    public static final int define_int_Paralloid=0x7f1100d7;
    public static final int define_int_Picasso=0x7f1100d8;
    public static final int define_int_ProcessPhoenix=0x7f1100d9;
    public static final int define_int_QuickReturn=0x7f1100da;
    public static final int define_int_Realm=0x7f1100db;
    public static final int define_int_RealmRecyclerView=0x7f1100dc;
    public static final int define_int_RealmSearchView=0x7f1100dd;
    public static final int define_int_RecyclerRenderers=0x7f1100de;
    public static final int define_int_Retrofit=0x7f1100df;
    public static final int define_int_RxBinding=0x7f1100e0;
    public static final int define_int_ShowcaseView=0x7f1100e1;
    public static final int define_int_SuperRecyclerView=0x7f1100e2;
    public static final int define_int_SupportLibrary=0x7f1100e3;
    public static final int define_int_Timber=0x7f1100e4;
    public static final int define_int_Unsplash=0x7f1100e5;
    public static final int define_int_WilliamChart=0x7f1100e6;
    /**
     * define_int_acra (0x0e7, decimal 231) directly follows define_int_WilliamChart (0x0e6). 'W'
     * (87) is the highest uppercase initial in the block and is still below lowercase 'a' (97), so
     * the lowercase names start here.
     */
    public static final int define_int_acra=0x7f1100e7;
    public static final int define_int_ahbottomnavigation=0x7f1100e8;
    public static final int define_int_alexei=0x7f1100e9;
    public static final int define_int_amulyakharetextdrawable=0x7f1100ea;
    /**
     * After "android", a capital letter ranks below '_', which ranks below a lowercase letter. So
     * androidBetterpickers (0x0eb), androidIconify and androidStyledDialogs come first.
     * android_advancedrecyclerview (0x0ee) through android_upload_service (0x0f7) come next, and
     * only then androidannotations (0x0f8). This follows because 'B' (66) and 'S' (83) are below
     * '_' (95), which is below 'a' (97).
     */
    public static final int define_int_androidBetterpickers=0x7f1100eb;
    public static final int define_int_androidIconify=0x7f1100ec;
    public static final int define_int_androidStyledDialogs=0x7f1100ed;
    public static final int define_int_android_advancedrecyclerview=0x7f1100ee;
    public static final int define_int_android_floating_action_button=0x7f1100ef;
    public static final int define_int_android_gif_drawable=0x7f1100f0;
    public static final int define_int_android_image_cropper=0x7f1100f1;
    public static final int define_int_android_job=0x7f1100f2;
    public static final int define_int_android_maps_utils=0x7f1100f3;
    public static final int define_int_android_platlogo=0x7f1100f4;
    public static final int define_int_android_shape_imageview=0x7f1100f5;
    public static final int define_int_android_textview_linkbuilder=0x7f1100f6;
    public static final int define_int_android_upload_service=0x7f1100f7;
    public static final int define_int_androidannotations=0x7f1100f8;
    public static final int define_int_androidasyncservice=0x7f1100f9;
    public static final int define_int_androidcountrypicker=0x7f1100fa;
    public static final int define_int_androideasingfunctions=0x7f1100fb;
    public static final int define_int_androidflowlayout=0x7f1100fc;
    public static final int define_int_androidholocolorpicker=0x7f1100fd;
    public static final int define_int_androidin_appbillingv3=0x7f1100fe;
    public static final int define_int_androidmaterialintroscreen=0x7f1100ff;
    public static final int define_int_androidroundcornerprogressbar=0x7f110100;
    public static final int define_int_androidslidinguppanel=0x7f110101;
    public static final int define_int_androidstrictmodecompat=0x7f110102;
    public static final int define_int_androidswipelayout=0x7f110103;
    public static final int define_int_androiduniversalimageloader=0x7f110104;
    public static final int define_int_androidviewanimations=0x7f110105;
    public static final int define_int_androidviewhover=0x7f110106;
    /**
     * define_int_anko (0x107) follows each name beginning "and", because at the third character
     * 'k' (107) ranks above 'd' (100). Only the first differing character decides, not the length
     * of the shared part.
     */
    public static final int define_int_anko=0x7f110107;
    public static final int define_int_apachemina=0x7f110108;
    public static final int define_int_appauth=0x7f110109;
    public static final int define_int_appcompat_v7=0x7f11010a;
    public static final int define_int_appintro=0x7f11010b;
    public static final int define_int_aspectratioimageview=0x7f11010c;
    public static final int define_int_assent=0x7f11010d;
    public static final int define_int_autodispose=0x7f11010e;
    public static final int define_int_avatar_view=0x7f11010f;
    public static final int define_int_betterlinkmovementmethod=0x7f110110;
    public static final int define_int_bottomsheet=0x7f110111;
    public static final int define_int_bridge=0x7f110112;
    public static final int define_int_caldroid=0x7f110113;
    public static final int define_int_calligraphy=0x7f110114;
    public static final int define_int_cardlibrary=0x7f110115;
    public static final int define_int_cardsuiForAndroid=0x7f110116;
    public static final int define_int_circleindicator=0x7f110117;
    public static final int define_int_cloudrail=0x7f110118;
    public static final int define_int_colorpickercollection=0x7f110119;
    public static final int define_int_commonscompress=0x7f11011a;
    public static final int define_int_commonscsv=0x7f11011b;
    public static final int define_int_commonsio=0x7f11011c;
    public static final int define_int_commonslang3=0x7f11011d;
    public static final int define_int_concurrenttrees=0x7f11011e;
    public static final int define_int_constraint_layout=0x7f11011f;
    public static final int define_int_context_menu_android=0x7f110120;
    public static final int define_int_customactivityoncrash=0x7f110121;
    public static final int define_int_customtabshelper=0x7f110122;
    public static final int define_int_dbflow=0x7f110123;
    public static final int define_int_ddplist=0x7f110124;
    public static final int define_int_design=0x7f110125;
    public static final int define_int_discreteseekbar=0x7f110126;
    public static final int define_int_dynamicrecyclerview=0x7f110127;
    public static final int define_int_earl=0x7f110128;
    public static final int define_int_easy_pref=0x7f110129;
    public static final int define_int_easyandroidanimations=0x7f11012a;
    public static final int define_int_eclipsepahoandroidservice=0x7f11012b;
    public static final int define_int_emoji=0x7f11012c;
    public static final int define_int_encryption=0x7f11012d;
    public static final int define_int_epoxy=0x7f11012e;
    public static final int define_int_exomedia=0x7f11012f;
    public static final int define_int_exoplayer=0x7f110130;
    public static final int define_int_fakeit=0x7f110131;
    public static final int define_int_flexboxlayout=0x7f110132;
    public static final int define_int_floatingsearchview=0x7f110133;
    public static final int define_int_foursquareAndroidOauth=0x7f110134;
    public static final int define_int_ftpserver=0x7f110135;
    public static final int define_int_glide=0x7f110136;
    public static final int define_int_gradle_retrolambda=0x7f110137;
    public static final int define_int_greendao=0x7f110138;
    public static final int define_int_gson=0x7f110139;
    public static final int define_int_gsonjodatimeserialisers=0x7f11013a;
    public static final int define_int_guava=0x7f11013b;
    public static final int define_int_hawk=0x7f11013c;
    public static final int define_int_hellocharts=0x7f11013d;
    public static final int define_int_hockeyapp=0x7f11013e;
    public static final int define_int_httpclient_android=0x7f11013f;
    public static final int define_int_imagepicker=0x7f110140;
    public static final int define_int_intellijannotations=0x7f110141;
    public static final int define_int_ion=0x7f110142;
    public static final int define_int_jackson=0x7f110143;
    public static final int define_int_jmdns=0x7f110144;
    public static final int define_int_jodaTime=0x7f110145;
    public static final int define_int_jodatimeandroid=0x7f110146;
    public static final int define_int_junrar=0x7f110147;
    public static final int define_int_kluent=0x7f110148;
    public static final int define_int_konfetti=0x7f110149;
    public static final int define_int_koptional=0x7f11014a;
    public static final int define_int_kotterknife=0x7f11014b;
    public static final int define_int_ldialogs=0x7f11014c;
    public static final int define_int_libphonenumber=0x7f11014d;
    public static final int define_int_libsuperuser=0x7f11014e;
    public static final int define_int_loadsir=0x7f11014f;
    public static final int define_int_lottie=0x7f110150;
    public static final int define_int_magisterjava=0x7f110151;
    public static final int define_int_material_tap_target_prompt=0x7f110152;
    public static final int define_int_materialaboutlibrary=0x7f110153;
    public static final int define_int_materialbadgetextview=0x7f110154;
    public static final int define_int_materialdesigndimens=0x7f110155;
    public static final int define_int_materialdialogs=0x7f110156;
    public static final int define_int_materialdrawerkt=0x7f110157;
    public static final int define_int_materialedittext=0x7f110158;
    public static final int define_int_materialicons=0x7f110159;
    public static final int define_int_materialmenu=0x7f11015a;
    public static final int define_int_materialnumberpicker=0x7f11015b;
    public static final int define_int_materialpreference=0x7f11015c;
    public static final int define_int_materialprogressbar=0x7f11015d;
    public static final int define_int_materialratingbar=0x7f11015e;
    public static final int define_int_mixpanelandroid=0x7f11015f;
    public static final int define_int_mockito=0x7f110160;
    public static final int define_int_mosby=0x7f110161;
    public static final int define_int_moshi=0x7f110162;
    public static final int define_int_mpandroidchart=0x7f110163;
    public static final int define_int_multidex=0x7f110164;
    public static final int define_int_observablescrollview=0x7f110165;
    public static final int define_int_okio=0x7f110166;
    public static final int define_int_ollie=0x7f110167;
    public static final int define_int_parallaxscroll=0x7f110168;
    public static final int define_int_paymill=0x7f110169;
    public static final int define_int_permissionsdispatcher=0x7f11016a;
    public static final int define_int_photoview=0x7f11016b;
    public static final int define_int_priorityjobqueue=0x7f11016c;
    public static final int define_int_qcircledesigntemplate=0x7f11016d;
    public static final int define_int_qslide=0x7f11016e;
    public static final int define_int_rapiddecoder=0x7f11016f;
    public static final int define_int_reactivenetwork=0x7f110170;
    public static final int define_int_rebound=0x7f110171;
    public static final int define_int_recyclerview_v7=0x7f110172;
    public static final int define_int_recyclerviewanimators=0x7f110173;
    public static final int define_int_recyclerviewsnap=0x7f110174;
    public static final int define_int_retrolambda=0x7f110175;
    public static final int define_int_robolectric=0x7f110176;
    public static final int define_int_robotocalendarview=0x7f110177;
    public static final int define_int_rxandroid=0x7f110178;
    public static final int define_int_rxjava=0x7f110179;
    public static final int define_int_rxkotlin=0x7f11017a;
    public static final int define_int_rxlifecycle=0x7f11017b;
    public static final int define_int_seismic=0x7f11017c;
    public static final int define_int_side_menu_android=0x7f11017d;
    public static final int define_int_simpleratingview=0x7f11017e;
    public static final int define_int_slf4j=0x7f11017f;
    public static final int define_int_smarttablayout=0x7f110180;
    public static final int define_int_smsverifycatcher=0x7f110181;
    public static final int define_int_snackbar=0x7f110182;
    public static final int define_int_spongycastle=0x7f110183;
    public static final int define_int_sshj=0x7f110184;
    public static final int define_int_stephenmaterialnumberpicker=0x7f110185;
    public static final int define_int_sticky_headers_recyclerview=0x7f110186;
    public static final int define_int_stickylistheaders=0x7f110187;
    public static final int define_int_stream=0x7f110188;
    public static final int define_int_subsamplingpdfdecoder=0x7f110189;
    public static final int define_int_subsamplingscaleimageview=0x7f11018a;
	/**
	 * A second run starts here at 0x7f110445. Its low bits 0x445 = 4 × 256 + 4 × 16 + 5 = 1093,
	 * which is 699 above the 394 of the declaration just before it. Because of jumps like this, no
	 * ID may be computed by adding an offset to another field's value; each must be read from its
	 * own field.
	 */
	public static final int library_RxBinding_libraryDescription=0x7f110445;
	public static final int library_RxBinding_libraryName=0x7f110446;
	public static final int library_RxBinding_libraryVersion=0x7f110447;
	public static final int library_RxBinding_libraryWebsite=0x7f110448;
	public static final int library_RxBinding_licenseId=0x7f110449;
	public static final int library_RxBinding_owner=0x7f11044a;
	public static final int library_RxBinding_repositoryLink=0x7f11044b;
	public static final int library_RxBinding_year=0x7f11044c;
	/**
	 * The ShowcaseView group has twelve keys, 0x44d to 0x458. Its suffixes are author,
	 * authorWebsite, classPath, isOpenSource, libraryDescription, libraryName, libraryVersion,
	 * libraryWebsite, licenseId, owner, repositoryLink and year, which is their character-code
	 * order. A key's offset inside a group therefore depends on which suffixes that group has.
	 */
	public static final int library_ShowcaseView_author=0x7f11044d;
	public static final int library_ShowcaseView_authorWebsite=0x7f11044e;
	public static final int library_ShowcaseView_classPath=0x7f11044f;
	public static final int library_ShowcaseView_isOpenSource=0x7f110450;
	public static final int library_ShowcaseView_libraryDescription=0x7f110451;
	public static final int library_ShowcaseView_libraryName=0x7f110452;
	public static final int library_ShowcaseView_libraryVersion=0x7f110453;
	public static final int library_ShowcaseView_libraryWebsite=0x7f110454;
	public static final int library_ShowcaseView_licenseId=0x7f110455;
	public static final int library_ShowcaseView_owner=0x7f110456;
	public static final int library_ShowcaseView_repositoryLink=0x7f110457;
	public static final int library_ShowcaseView_year=0x7f110458;
	/**
	 * The SuperRecyclerView group has ten keys, 0x459 to 0x462, with no owner and no year, so
	 * repositoryLink (0x462) sits right after licenseId (0x461). A reference to
	 * library_SuperRecyclerView_owner does not compile. Code that walks many libraries therefore
	 * has to follow each group's own key set.
	 */
	public static final int library_SuperRecyclerView_author=0x7f110459;
	public static final int library_SuperRecyclerView_authorWebsite=0x7f11045a;
	public static final int library_SuperRecyclerView_classPath=0x7f11045b;
	public static final int library_SuperRecyclerView_isOpenSource=0x7f11045c;
	public static final int library_SuperRecyclerView_libraryDescription=0x7f11045d;
	public static final int library_SuperRecyclerView_libraryName=0x7f11045e;
	public static final int library_SuperRecyclerView_libraryVersion=0x7f11045f;
	public static final int library_SuperRecyclerView_libraryWebsite=0x7f110460;
	public static final int library_SuperRecyclerView_licenseId=0x7f110461;
	public static final int library_SuperRecyclerView_repositoryLink=0x7f110462;
	/**
	 * The SupportLibrary group also has ten keys, 0x463 to 0x46c, but a different ten. It has
	 * owner and year yet no classPath and no libraryVersion, so isOpenSource (0x465) follows
	 * authorWebsite directly. Two groups of equal size need not share suffixes.
	 */
	public static final int library_SupportLibrary_author=0x7f110463;
	public static final int library_SupportLibrary_authorWebsite=0x7f110464;
	public static final int library_SupportLibrary_isOpenSource=0x7f110465;
	public static final int library_SupportLibrary_libraryDescription=0x7f110466;
	public static final int library_SupportLibrary_libraryName=0x7f110467;
	public static final int library_SupportLibrary_libraryWebsite=0x7f110468;
	public static final int library_SupportLibrary_licenseId=0x7f110469;
	public static final int library_SupportLibrary_owner=0x7f11046a;
	public static final int library_SupportLibrary_repositoryLink=0x7f11046b;
	public static final int library_SupportLibrary_year=0x7f11046c;
	/**
	 * The Timber group has eleven keys, 0x46d to 0x477, with no authorWebsite, so classPath
	 * (0x46e) follows author at once. The next group has the same eleven suffixes at 0x478 to
	 * 0x482, so the two differ by a constant 11 key for key: 0x477 + 0xb = 0x482. That match holds
	 * for these two groups only.
	 */
	public static final int library_Timber_author=0x7f11046d;
	public static final int library_Timber_classPath=0x7f11046e;
	public static final int library_Timber_isOpenSource=0x7f11046f;
	public static final int library_Timber_libraryDescription=0x7f110470;
	public static final int library_Timber_libraryName=0x7f110471;
	public static final int library_Timber_libraryVersion=0x7f110472;
	public static final int library_Timber_libraryWebsite=0x7f110473;
	public static final int library_Timber_licenseId=0x7f110474;
	public static final int library_Timber_owner=0x7f110475;
	public static final int library_Timber_repositoryLink=0x7f110476;
	public static final int library_Timber_year=0x7f110477;
	public static final int library_Unsplash_author=0x7f110478;
	public static final int library_Unsplash_classPath=0x7f110479;
	public static final int library_Unsplash_isOpenSource=0x7f11047a;
	public static final int library_Unsplash_libraryDescription=0x7f11047b;
	public static final int library_Unsplash_libraryName=0x7f11047c;
	public static final int library_Unsplash_libraryVersion=0x7f11047d;
	public static final int library_Unsplash_libraryWebsite=0x7f11047e;
	public static final int library_Unsplash_licenseId=0x7f11047f;
	public static final int library_Unsplash_owner=0x7f110480;
	public static final int library_Unsplash_repositoryLink=0x7f110481;
	public static final int library_Unsplash_year=0x7f110482;
	/**
	 * The WilliamChart group has nine keys, 0x483 to 0x48b, with no classPath, owner or year. So
	 * isOpenSource follows authorWebsite, and repositoryLink at 0x48b is followed directly by
	 * library_acra_author at 0x48c.
	 */
	public static final int library_WilliamChart_author=0x7f110483;
	public static final int library_WilliamChart_authorWebsite=0x7f110484;
	public static final int library_WilliamChart_isOpenSource=0x7f110485;
	public static final int library_WilliamChart_libraryDescription=0x7f110486;
	public static final int library_WilliamChart_libraryName=0x7f110487;
	public static final int library_WilliamChart_libraryVersion=0x7f110488;
	public static final int library_WilliamChart_libraryWebsite=0x7f110489;
	public static final int library_WilliamChart_licenseId=0x7f11048a;
	public static final int library_WilliamChart_repositoryLink=0x7f11048b;
	/**
	 * acra follows WilliamChart because 'W' (87) is below 'a' (97). The rule that puts
	 * uppercase-initial names first therefore applies to the library_ groups as it does to the
	 * define_int_ block. This group has ten keys, 0x48c to 0x495, without owner or year.
	 */
	public static final int library_acra_author=0x7f11048c;
	public static final int library_acra_authorWebsite=0x7f11048d;
	public static final int library_acra_classPath=0x7f11048e;
	public static final int library_acra_isOpenSource=0x7f11048f;
	public static final int library_acra_libraryDescription=0x7f110490;
	public static final int library_acra_libraryName=0x7f110491;
	public static final int library_acra_libraryVersion=0x7f110492;
	public static final int library_acra_libraryWebsite=0x7f110493;
	public static final int library_acra_licenseId=0x7f110494;
	public static final int library_acra_repositoryLink=0x7f110495;
	/**
	 * The ahbottomnavigation group uses the same ten suffixes as acra, 0x496 to 0x49f. It comes
	 * after acra because, after 'a', 'c' (99) is below 'h' (104).
	 */
	public static final int library_ahbottomnavigation_author=0x7f110496;
	public static final int library_ahbottomnavigation_authorWebsite=0x7f110497;
	public static final int library_ahbottomnavigation_classPath=0x7f110498;
	public static final int library_ahbottomnavigation_isOpenSource=0x7f110499;
	public static final int library_ahbottomnavigation_libraryDescription=0x7f11049a;
	public static final int library_ahbottomnavigation_libraryName=0x7f11049b;
	public static final int library_ahbottomnavigation_libraryVersion=0x7f11049c;
	public static final int library_ahbottomnavigation_libraryWebsite=0x7f11049d;
	public static final int library_ahbottomnavigation_licenseId=0x7f11049e;
	public static final int library_ahbottomnavigation_repositoryLink=0x7f11049f;
	public static final int library_alexei_author=0x7f1104a0;
	public static final int library_alexei_authorWebsite=0x7f1104a1;
	public static final int library_alexei_classPath=0x7f1104a2;
	public static final int library_alexei_isOpenSource=0x7f1104a3;
	public static final int library_alexei_libraryDescription=0x7f1104a4;
	public static final int library_alexei_libraryName=0x7f1104a5;
	public static final int library_alexei_libraryVersion=0x7f1104a6;
	public static final int library_alexei_libraryWebsite=0x7f1104a7;
	public static final int library_alexei_licenseId=0x7f1104a8;
	public static final int library_alexei_repositoryLink=0x7f1104a9;
	public static final int library_amulyakharetextdrawable_author=0x7f1104aa;
	public static final int library_amulyakharetextdrawable_authorWebsite=0x7f1104ab;
	public static final int library_amulyakharetextdrawable_classPath=0x7f1104ac;
	public static final int library_amulyakharetextdrawable_isOpenSource=0x7f1104ad;
	public static final int library_amulyakharetextdrawable_libraryDescription=0x7f1104ae;
	public static final int library_amulyakharetextdrawable_libraryName=0x7f1104af;
	public static final int library_amulyakharetextdrawable_libraryVersion=0x7f1104b0;
	public static final int library_amulyakharetextdrawable_libraryWebsite=0x7f1104b1;
	public static final int library_amulyakharetextdrawable_licenseId=0x7f1104b2;
	public static final int library_amulyakharetextdrawable_repositoryLink=0x7f1104b3;
	/**
	 * The androidBetterpickers group has the full twelve keys, 0x4b4 to 0x4bf, including owner
	 * (0x4bd) and year (0x4bf). That makes it two keys longer than its ten-key neighbours.
	 */
	public static final int library_androidBetterpickers_author=0x7f1104b4;
	public static final int library_androidBetterpickers_authorWebsite=0x7f1104b5;
	public static final int library_androidBetterpickers_classPath=0x7f1104b6;
	public static final int library_androidBetterpickers_isOpenSource=0x7f1104b7;
	public static final int library_androidBetterpickers_libraryDescription=0x7f1104b8;
	public static final int library_androidBetterpickers_libraryName=0x7f1104b9;
	public static final int library_androidBetterpickers_libraryVersion=0x7f1104ba;
	public static final int library_androidBetterpickers_libraryWebsite=0x7f1104bb;
	public static final int library_androidBetterpickers_licenseId=0x7f1104bc;
	public static final int library_androidBetterpickers_owner=0x7f1104bd;
	public static final int library_androidBetterpickers_repositoryLink=0x7f1104be;
	public static final int library_androidBetterpickers_year=0x7f1104bf;
	public static final int library_androidIconify_author=0x7f1104c0;
	public static final int library_androidIconify_authorWebsite=0x7f1104c1;
	public static final int library_androidIconify_classPath=0x7f1104c2;
	public static final int library_androidIconify_isOpenSource=0x7f1104c3;
	public static final int library_androidIconify_libraryDescription=0x7f1104c4;
	public static final int library_androidIconify_libraryName=0x7f1104c5;
	public static final int library_androidIconify_libraryVersion=0x7f1104c6;
	public static final int library_androidIconify_libraryWebsite=0x7f1104c7;
	public static final int library_androidIconify_licenseId=0x7f1104c8;
	public static final int library_androidIconify_owner=0x7f1104c9;
	public static final int library_androidIconify_repositoryLink=0x7f1104ca;
	public static final int library_androidIconify_year=0x7f1104cb;
	public static final int library_androidStyledDialogs_author=0x7f1104cc;
	public static final int library_androidStyledDialogs_authorWebsite=0x7f1104cd;
	public static final int library_androidStyledDialogs_classPath=0x7f1104ce;
	public static final int library_androidStyledDialogs_isOpenSource=0x7f1104cf;
	public static final int library_androidStyledDialogs_libraryDescription=0x7f1104d0;
	public static final int library_androidStyledDialogs_libraryName=0x7f1104d1;
	public static final int library_androidStyledDialogs_libraryVersion=0x7f1104d2;
	public static final int library_androidStyledDialogs_libraryWebsite=0x7f1104d3;
	public static final int library_androidStyledDialogs_licenseId=0x7f1104d4;
	public static final int library_androidStyledDialogs_owner=0x7f1104d5;
	public static final int library_androidStyledDialogs_repositoryLink=0x7f1104d6;
	public static final int library_androidStyledDialogs_year=0x7f1104d7;
	/**
	 * android_advancedrecyclerview (0x4d8) follows the year key of androidStyledDialogs (0x4d7).
	 * 'S' (83) is below '_' (95), the same rule that orders these names in the define_int_ block.
	 * This group has ten keys.
	 */
	public static final int library_android_advancedrecyclerview_author=0x7f1104d8;
	public static final int library_android_advancedrecyclerview_authorWebsite=0x7f1104d9;
	public static final int library_android_advancedrecyclerview_classPath=0x7f1104da;
	public static final int library_android_advancedrecyclerview_isOpenSource=0x7f1104db;
	public static final int library_android_advancedrecyclerview_libraryDescription=0x7f1104dc;
	public static final int library_android_advancedrecyclerview_libraryName=0x7f1104dd;
	public static final int library_android_advancedrecyclerview_libraryVersion=0x7f1104de;
	public static final int library_android_advancedrecyclerview_libraryWebsite=0x7f1104df;
	public static final int library_android_advancedrecyclerview_licenseId=0x7f1104e0;
	public static final int library_android_advancedrecyclerview_repositoryLink=0x7f1104e1;
	public static final int library_android_floating_action_button_author=0x7f1104e2;
	public static final int library_android_floating_action_button_authorWebsite=0x7f1104e3;
	public static final int library_android_floating_action_button_classPath=0x7f1104e4;
	public static final int library_android_floating_action_button_isOpenSource=0x7f1104e5;
	public static final int library_android_floating_action_button_libraryDescription=0x7f1104e6;
	public static final int library_android_floating_action_button_libraryName=0x7f1104e7;
	public static final int library_android_floating_action_button_libraryVersion=0x7f1104e8;
	public static final int library_android_floating_action_button_libraryWebsite=0x7f1104e9;
	public static final int library_android_floating_action_button_licenseId=0x7f1104ea;
	public static final int library_android_floating_action_button_repositoryLink=0x7f1104eb;
	public static final int library_android_gif_drawable_author=0x7f1104ec;
	public static final int library_android_gif_drawable_authorWebsite=0x7f1104ed;
	public static final int library_android_gif_drawable_classPath=0x7f1104ee;
	public static final int library_android_gif_drawable_isOpenSource=0x7f1104ef;
	public static final int library_android_gif_drawable_libraryDescription=0x7f1104f0;
	public static final int library_android_gif_drawable_libraryName=0x7f1104f1;
	public static final int library_android_gif_drawable_libraryVersion=0x7f1104f2;
	public static final int library_android_gif_drawable_libraryWebsite=0x7f1104f3;
	public static final int library_android_gif_drawable_licenseId=0x7f1104f4;
	public static final int library_android_gif_drawable_repositoryLink=0x7f1104f5;
	public static final int library_android_image_cropper_author=0x7f1104f6;
	public static final int library_android_image_cropper_authorWebsite=0x7f1104f7;
	public static final int library_android_image_cropper_classPath=0x7f1104f8;
	public static final int library_android_image_cropper_isOpenSource=0x7f1104f9;
	public static final int library_android_image_cropper_libraryDescription=0x7f1104fa;
	public static final int library_android_image_cropper_libraryName=0x7f1104fb;
	public static final int library_android_image_cropper_libraryVersion=0x7f1104fc;
	public static final int library_android_image_cropper_libraryWebsite=0x7f1104fd;
	public static final int library_android_image_cropper_licenseId=0x7f1104fe;
	public static final int library_android_image_cropper_repositoryLink=0x7f1104ff;
	/**
	 * android_job begins at 0x500, decimal 1280, one above the 0x4ff (1279) that ends the group
	 * before it. Crossing a hex digit boundary has no special effect; the values are plain ints
	 * counting up.
	 */
	public static final int library_android_job_author=0x7f110500;
	public static final int library_android_job_authorWebsite=0x7f110501;
	public static final int library_android_job_classPath=0x7f110502;
	public static final int library_android_job_isOpenSource=0x7f110503;
	public static final int library_android_job_libraryDescription=0x7f110504;
	public static final int library_android_job_libraryName=0x7f110505;
	public static final int library_android_job_libraryVersion=0x7f110506;
	public static final int library_android_job_libraryWebsite=0x7f110507;
	public static final int library_android_job_licenseId=0x7f110508;
	public static final int library_android_job_repositoryLink=0x7f110509;
	public static final int library_android_maps_utils_author=0x7f11050a;
	public static final int library_android_maps_utils_authorWebsite=0x7f11050b;
	public static final int library_android_maps_utils_classPath=0x7f11050c;
	public static final int library_android_maps_utils_isOpenSource=0x7f11050d;
	public static final int library_android_maps_utils_libraryDescription=0x7f11050e;
	public static final int library_android_maps_utils_libraryName=0x7f11050f;
	public static final int library_android_maps_utils_libraryVersion=0x7f110510;
	public static final int library_android_maps_utils_libraryWebsite=0x7f110511;
	public static final int library_android_maps_utils_licenseId=0x7f110512;
	public static final int library_android_maps_utils_repositoryLink=0x7f110513;
	public static final int library_android_platlogo_author=0x7f110514;
	public static final int library_android_platlogo_authorWebsite=0x7f110515;
	public static final int library_android_platlogo_classPath=0x7f110516;
	public static final int library_android_platlogo_isOpenSource=0x7f110517;
	public static final int library_android_platlogo_libraryDescription=0x7f110518;
	public static final int library_android_platlogo_libraryName=0x7f110519;
	public static final int library_android_platlogo_libraryVersion=0x7f11051a;
	public static final int library_android_platlogo_libraryWebsite=0x7f11051b;
	public static final int library_android_platlogo_licenseId=0x7f11051c;
	public static final int library_android_platlogo_repositoryLink=0x7f11051d;
	public static final int library_android_shape_imageview_author=0x7f11051e;
	public static final int library_android_shape_imageview_authorWebsite=0x7f11051f;
	public static final int library_android_shape_imageview_classPath=0x7f110520;
	public static final int library_android_shape_imageview_isOpenSource=0x7f110521;
	public static final int library_android_shape_imageview_libraryDescription=0x7f110522;
	public static final int library_android_shape_imageview_libraryName=0x7f110523;
	public static final int library_android_shape_imageview_libraryVersion=0x7f110524;
	public static final int library_android_shape_imageview_libraryWebsite=0x7f110525;
	public static final int library_android_shape_imageview_licenseId=0x7f110526;
	public static final int library_android_shape_imageview_repositoryLink=0x7f110527;
	public static final int library_android_textview_linkbuilder_author=0x7f110528;
	public static final int library_android_textview_linkbuilder_authorWebsite=0x7f110529;
	public static final int library_android_textview_linkbuilder_classPath=0x7f11052a;
	public static final int library_android_textview_linkbuilder_isOpenSource=0x7f11052b;
	public static final int library_android_textview_linkbuilder_libraryDescription=0x7f11052c;
	public static final int library_android_textview_linkbuilder_libraryName=0x7f11052d;
	public static final int library_android_textview_linkbuilder_libraryVersion=0x7f11052e;
	public static final int library_android_textview_linkbuilder_libraryWebsite=0x7f11052f;
	public static final int library_android_textview_linkbuilder_licenseId=0x7f110530;
	public static final int library_android_textview_linkbuilder_repositoryLink=0x7f110531;
	/**
	 * The android_upload_service group has twelve keys, 0x532 to 0x53d, with owner at 0x53b and
	 * year at 0x53d. Its last key is followed by androidannotations_author at 0x53e because '_'
	 * (95) is below 'a' (97).
	 */
	public static final int library_android_upload_service_author=0x7f110532;
	public static final int library_android_upload_service_authorWebsite=0x7f110533;
	public static final int library_android_upload_service_classPath=0x7f110534;
	public static final int library_android_upload_service_isOpenSource=0x7f110535;
	public static final int library_android_upload_service_libraryDescription=0x7f110536;
	public static final int library_android_upload_service_libraryName=0x7f110537;
	public static final int library_android_upload_service_libraryVersion=0x7f110538;
	public static final int library_android_upload_service_libraryWebsite=0x7f110539;
	public static final int library_android_upload_service_licenseId=0x7f11053a;
	public static final int library_android_upload_service_owner=0x7f11053b;
	public static final int library_android_upload_service_repositoryLink=0x7f11053c;
	public static final int library_android_upload_service_year=0x7f11053d;
	public static final int library_androidannotations_author=0x7f11053e;
	public static final int library_androidannotations_authorWebsite=0x7f11053f;
	public static final int library_androidannotations_classPath=0x7f110540;
	public static final int library_androidannotations_isOpenSource=0x7f110541;
	public static final int library_androidannotations_libraryDescription=0x7f110542;
	public static final int library_androidannotations_libraryName=0x7f110543;
	public static final int library_androidannotations_libraryVersion=0x7f110544;
	public static final int library_androidannotations_libraryWebsite=0x7f110545;
	public static final int library_androidannotations_licenseId=0x7f110546;
	public static final int library_androidannotations_repositoryLink=0x7f110547;
	public static final int library_androidasyncservice_author=0x7f110548;
	public static final int library_androidasyncservice_authorWebsite=0x7f110549;
	public static final int library_androidasyncservice_classPath=0x7f11054a;
	public static final int library_androidasyncservice_isOpenSource=0x7f11054b;
	public static final int library_androidasyncservice_libraryDescription=0x7f11054c;
	public static final int library_androidasyncservice_libraryName=0x7f11054d;
	public static final int library_androidasyncservice_libraryVersion=0x7f11054e;
	public static final int library_androidasyncservice_libraryWebsite=0x7f11054f;
	public static final int library_androidasyncservice_licenseId=0x7f110550;
	public static final int library_androidasyncservice_repositoryLink=0x7f110551;
	public static final int library_androidcountrypicker_author=0x7f110552;
	public static final int library_androidcountrypicker_authorWebsite=0x7f110553;
	public static final int library_androidcountrypicker_classPath=0x7f110554;
	public static final int library_androidcountrypicker_isOpenSource=0x7f110555;
	public static final int library_androidcountrypicker_libraryDescription=0x7f110556;
	public static final int library_androidcountrypicker_libraryName=0x7f110557;
	public static final int library_androidcountrypicker_libraryVersion=0x7f110558;
	public static final int library_androidcountrypicker_libraryWebsite=0x7f110559;
	public static final int library_androidcountrypicker_licenseId=0x7f11055a;
	public static final int library_androidcountrypicker_repositoryLink=0x7f11055b;
	public static final int library_androideasingfunctions_author=0x7f11055c;
	public static final int library_androideasingfunctions_authorWebsite=0x7f11055d;
	public static final int library_androideasingfunctions_classPath=0x7f11055e;
	public static final int library_androideasingfunctions_isOpenSource=0x7f11055f;
	public static final int library_androideasingfunctions_libraryDescription=0x7f110560;
	public static final int library_androideasingfunctions_libraryName=0x7f110561;
	public static final int library_androideasingfunctions_libraryVersion=0x7f110562;
	public static final int library_androideasingfunctions_libraryWebsite=0x7f110563;
	public static final int library_androideasingfunctions_licenseId=0x7f110564;
	public static final int library_androideasingfunctions_repositoryLink=0x7f110565;
	public static final int library_androidflowlayout_author=0x7f110566;
	public static final int library_androidflowlayout_authorWebsite=0x7f110567;
	public static final int library_androidflowlayout_classPath=0x7f110568;
	public static final int library_androidflowlayout_isOpenSource=0x7f110569;
	public static final int library_androidflowlayout_libraryDescription=0x7f11056a;
	public static final int library_androidflowlayout_libraryName=0x7f11056b;
	public static final int library_androidflowlayout_libraryVersion=0x7f11056c;
	public static final int library_androidflowlayout_libraryWebsite=0x7f11056d;
	public static final int library_androidflowlayout_licenseId=0x7f11056e;
	public static final int library_androidflowlayout_repositoryLink=0x7f11056f;
	public static final int library_androidholocolorpicker_author=0x7f110570;
	public static final int library_androidholocolorpicker_authorWebsite=0x7f110571;
	public static final int library_androidholocolorpicker_classPath=0x7f110572;
	public static final int library_androidholocolorpicker_isOpenSource=0x7f110573;
	public static final int library_androidholocolorpicker_libraryDescription=0x7f110574;
	public static final int library_androidholocolorpicker_libraryName=0x7f110575;
	public static final int library_androidholocolorpicker_libraryVersion=0x7f110576;
	public static final int library_androidholocolorpicker_libraryWebsite=0x7f110577;
	public static final int library_androidholocolorpicker_licenseId=0x7f110578;
	public static final int library_androidholocolorpicker_repositoryLink=0x7f110579;
	/**
	 * androidin_appbillingv3 (0x57a) follows androidholocolorpicker because, after "android", 'h'
	 * (104) is below 'i' (105). The trailing digit in the name plays no part in this comparison.
	 */
	public static final int library_androidin_appbillingv3_author=0x7f11057a;
	public static final int library_androidin_appbillingv3_authorWebsite=0x7f11057b;
	public static final int library_androidin_appbillingv3_classPath=0x7f11057c;
	public static final int library_androidin_appbillingv3_isOpenSource=0x7f11057d;
	public static final int library_androidin_appbillingv3_libraryDescription=0x7f11057e;
	public static final int library_androidin_appbillingv3_libraryName=0x7f11057f;
	public static final int library_androidin_appbillingv3_libraryVersion=0x7f110580;
	public static final int library_androidin_appbillingv3_libraryWebsite=0x7f110581;
	public static final int library_androidin_appbillingv3_licenseId=0x7f110582;
	public static final int library_androidin_appbillingv3_repositoryLink=0x7f110583;
	public static final int library_androidmaterialintroscreen_author=0x7f110584;
	public static final int library_androidmaterialintroscreen_authorWebsite=0x7f110585;
	public static final int library_androidmaterialintroscreen_classPath=0x7f110586;
	public static final int library_androidmaterialintroscreen_isOpenSource=0x7f110587;
	public static final int library_androidmaterialintroscreen_libraryDescription=0x7f110588;

	/**
	 * Whitespace and blank lines around these declarations do not affect their values. The
	 * numbering carries straight on: 0x7f110589 is one above the 0x7f110588 of the declaration
	 * before it, so the run that began at 0x445 continues unbroken.
	 */
	public static final int library_androidmaterialintroscreen_libraryName = 0x7f110589;

	public static final int library_androidmaterialintroscreen_libraryVersion = 0x7f11058a;

	public static final int library_androidmaterialintroscreen_libraryWebsite = 0x7f11058b;

	public static final int library_androidmaterialintroscreen_licenseId = 0x7f11058c;

	public static final int library_androidmaterialintroscreen_repositoryLink = 0x7f11058d;

	public static final int library_androidroundcornerprogressbar_author = 0x7f11058e;

	public static final int library_androidroundcornerprogressbar_authorWebsite = 0x7f11058f;

	public static final int library_androidroundcornerprogressbar_classPath = 0x7f110590;

	public static final int library_androidroundcornerprogressbar_isOpenSource = 0x7f110591;

	public static final int library_androidroundcornerprogressbar_libraryDescription = 0x7f110592;

	public static final int library_androidroundcornerprogressbar_libraryName = 0x7f110593;

	public static final int library_androidroundcornerprogressbar_libraryVersion = 0x7f110594;

	public static final int library_androidroundcornerprogressbar_libraryWebsite = 0x7f110595;

	public static final int library_androidroundcornerprogressbar_licenseId = 0x7f110596;

	public static final int library_androidroundcornerprogressbar_repositoryLink = 0x7f110597;

	public static final int library_androidslidinguppanel_author = 0x7f110598;

	public static final int library_androidslidinguppanel_authorWebsite = 0x7f110599;

	public static final int library_androidslidinguppanel_classPath = 0x7f11059a;

	public static final int library_androidslidinguppanel_isOpenSource = 0x7f11059b;

	public static final int library_androidslidinguppanel_libraryDescription = 0x7f11059c;

	public static final int library_androidslidinguppanel_libraryName = 0x7f11059d;

	public static final int library_androidslidinguppanel_libraryVersion = 0x7f11059e;

	public static final int library_androidslidinguppanel_libraryWebsite = 0x7f11059f;

	public static final int library_androidslidinguppanel_licenseId = 0x7f1105a0;

	public static final int library_androidslidinguppanel_repositoryLink = 0x7f1105a1;

	public static final int library_androidstrictmodecompat_author = 0x7f1105a2;

	public static final int library_androidstrictmodecompat_authorWebsite = 0x7f1105a3;

	public static final int library_androidstrictmodecompat_classPath = 0x7f1105a4;

	public static final int library_androidstrictmodecompat_isOpenSource = 0x7f1105a5;

	public static final int library_androidstrictmodecompat_libraryDescription = 0x7f1105a6;

	public static final int library_androidstrictmodecompat_libraryName = 0x7f1105a7;

	public static final int library_androidstrictmodecompat_libraryVersion = 0x7f1105a8;

	public static final int library_androidstrictmodecompat_libraryWebsite = 0x7f1105a9;

	public static final int library_androidstrictmodecompat_licenseId = 0x7f1105aa;

	public static final int library_androidstrictmodecompat_repositoryLink = 0x7f1105ab;

	public static final int library_androidswipelayout_author = 0x7f1105ac;

	public static final int library_androidswipelayout_authorWebsite = 0x7f1105ad;

	public static final int library_androidswipelayout_classPath = 0x7f1105ae;

	public static final int library_androidswipelayout_isOpenSource = 0x7f1105af;

	public static final int library_androidswipelayout_libraryDescription = 0x7f1105b0;

	public static final int library_androidswipelayout_libraryName = 0x7f1105b1;

	public static final int library_androidswipelayout_libraryVersion = 0x7f1105b2;

	public static final int library_androidswipelayout_libraryWebsite = 0x7f1105b3;

	public static final int library_androidswipelayout_licenseId = 0x7f1105b4;

	public static final int library_androidswipelayout_repositoryLink = 0x7f1105b5;

	public static final int library_androiduniversalimageloader_author = 0x7f1105b6;

	public static final int library_androiduniversalimageloader_authorWebsite = 0x7f1105b7;

	public static final int library_androiduniversalimageloader_classPath = 0x7f1105b8;

	public static final int library_androiduniversalimageloader_isOpenSource = 0x7f1105b9;

	public static final int library_androiduniversalimageloader_libraryDescription = 0x7f1105ba;

	public static final int library_androiduniversalimageloader_libraryName = 0x7f1105bb;

	public static final int library_androiduniversalimageloader_libraryVersion = 0x7f1105bc;

	public static final int library_androiduniversalimageloader_libraryWebsite = 0x7f1105bd;

	public static final int library_androiduniversalimageloader_licenseId = 0x7f1105be;

	public static final int library_androiduniversalimageloader_repositoryLink = 0x7f1105bf;

	public static final int library_androidviewanimations_author = 0x7f1105c0;

	public static final int library_androidviewanimations_authorWebsite = 0x7f1105c1;

	public static final int library_androidviewanimations_classPath = 0x7f1105c2;

	public static final int library_androidviewanimations_isOpenSource = 0x7f1105c3;

	public static final int library_androidviewanimations_libraryDescription = 0x7f1105c4;

	public static final int library_androidviewanimations_libraryName = 0x7f1105c5;

	public static final int library_androidviewanimations_libraryVersion = 0x7f1105c6;

	public static final int library_androidviewanimations_libraryWebsite = 0x7f1105c7;

	public static final int library_androidviewanimations_licenseId = 0x7f1105c8;

	public static final int library_androidviewanimations_repositoryLink = 0x7f1105c9;

	public static final int library_androidviewhover_author = 0x7f1105ca;

	public static final int library_androidviewhover_authorWebsite = 0x7f1105cb;

	public static final int library_androidviewhover_classPath = 0x7f1105cc;

	public static final int library_androidviewhover_isOpenSource = 0x7f1105cd;

	public static final int library_androidviewhover_libraryDescription = 0x7f1105ce;

	public static final int library_androidviewhover_libraryName = 0x7f1105cf;

	public static final int library_androidviewhover_libraryVersion = 0x7f1105d0;

	public static final int library_androidviewhover_libraryWebsite = 0x7f1105d1;

	public static final int library_androidviewhover_licenseId = 0x7f1105d2;

	public static final int library_androidviewhover_repositoryLink = 0x7f1105d3;

	/**
	 * anko (0x5d4) follows every group beginning "and", because at the third character 'k' (107)
	 * ranks above 'd' (100). Its ten keys run to 0x5dd.
	 */
	public static final int library_anko_author = 0x7f1105d4;

	public static final int library_anko_authorWebsite = 0x7f1105d5;

	public static final int library_anko_classPath = 0x7f1105d6;

	public static final int library_anko_isOpenSource = 0x7f1105d7;

	public static final int library_anko_libraryDescription = 0x7f1105d8;

	public static final int library_anko_libraryName = 0x7f1105d9;

	public static final int library_anko_libraryVersion = 0x7f1105da;

	public static final int library_anko_libraryWebsite = 0x7f1105db;

	public static final int library_anko_licenseId = 0x7f1105dc;

	public static final int library_anko_repositoryLink = 0x7f1105dd;

	/**
	 * apachemina (0x5de) precedes appauth because, after "ap", 'a' (97) is below 'p' (112).
	 * appauth in turn precedes appcompat_v7, splitting on 'a' before 'c' after "app".
	 */
	public static final int library_apachemina_author = 0x7f1105de;

	public static final int library_apachemina_authorWebsite = 0x7f1105df;

	public static final int library_apachemina_classPath = 0x7f1105e0;

	public static final int library_apachemina_isOpenSource = 0x7f1105e1;

	public static final int library_apachemina_libraryDescription = 0x7f1105e2;

	public static final int library_apachemina_libraryName = 0x7f1105e3;

	public static final int library_apachemina_libraryVersion = 0x7f1105e4;

	public static final int library_apachemina_libraryWebsite = 0x7f1105e5;

	public static final int library_apachemina_licenseId = 0x7f1105e6;

	public static final int library_apachemina_repositoryLink = 0x7f1105e7;

	/**
	 * The appauth and appcompat_v7 groups each hold twelve keys: 0x5e8 to 0x5f3 and 0x5f4 to
	 * 0x5ff. Both carry owner and year.
	 */
	public static final int library_appauth_author = 0x7f1105e8;

	public static final int library_appauth_authorWebsite = 0x7f1105e9;

	public static final int library_appauth_classPath = 0x7f1105ea;

	public static final int library_appauth_isOpenSource = 0x7f1105eb;

	public static final int library_appauth_libraryDescription = 0x7f1105ec;

	public static final int library_appauth_libraryName = 0x7f1105ed;

	public static final int library_appauth_libraryVersion = 0x7f1105ee;

	public static final int library_appauth_libraryWebsite = 0x7f1105ef;

	public static final int library_appauth_licenseId = 0x7f1105f0;

	public static final int library_appauth_owner = 0x7f1105f1;

	public static final int library_appauth_repositoryLink = 0x7f1105f2;

	public static final int library_appauth_year = 0x7f1105f3;

	public static final int library_appcompat_v7_author = 0x7f1105f4;

	public static final int library_appcompat_v7_authorWebsite = 0x7f1105f5;

	public static final int library_appcompat_v7_classPath = 0x7f1105f6;

	public static final int library_appcompat_v7_isOpenSource = 0x7f1105f7;

	public static final int library_appcompat_v7_libraryDescription = 0x7f1105f8;

	public static final int library_appcompat_v7_libraryName = 0x7f1105f9;

	public static final int library_appcompat_v7_libraryVersion = 0x7f1105fa;

	public static final int library_appcompat_v7_libraryWebsite = 0x7f1105fb;

	public static final int library_appcompat_v7_licenseId = 0x7f1105fc;

	public static final int library_appcompat_v7_owner = 0x7f1105fd;

	public static final int library_appcompat_v7_repositoryLink = 0x7f1105fe;

	public static final int library_appcompat_v7_year = 0x7f1105ff;

	/**
	 * appintro begins at 0x600, decimal 1536, and holds ten keys without owner or year. 'i' (105)
	 * after "app" places it after appcompat_v7.
	 */
	public static final int library_appintro_author = 0x7f110600;

	public static final int library_appintro_authorWebsite = 0x7f110601;

	public static final int library_appintro_classPath = 0x7f110602;

	public static final int library_appintro_isOpenSource = 0x7f110603;

	public static final int library_appintro_libraryDescription = 0x7f110604;

	public static final int library_appintro_libraryName = 0x7f110605;

	public static final int library_appintro_libraryVersion = 0x7f110606;

	public static final int library_appintro_libraryWebsite = 0x7f110607;

	public static final int library_appintro_licenseId = 0x7f110608;

	public static final int library_appintro_repositoryLink = 0x7f110609;

	public static final int library_aspectratioimageview_author = 0x7f11060a;

	public static final int library_aspectratioimageview_authorWebsite = 0x7f11060b;

	public static final int library_aspectratioimageview_classPath = 0x7f11060c;

	public static final int library_aspectratioimageview_isOpenSource = 0x7f11060d;

	public static final int library_aspectratioimageview_libraryDescription = 0x7f11060e;

	public static final int library_aspectratioimageview_libraryName = 0x7f11060f;

	public static final int library_aspectratioimageview_libraryVersion = 0x7f110610;

	public static final int library_aspectratioimageview_libraryWebsite = 0x7f110611;

	public static final int library_aspectratioimageview_licenseId = 0x7f110612;

	public static final int library_aspectratioimageview_repositoryLink = 0x7f110613;

	public static final int library_assent_author = 0x7f110614;

	public static final int library_assent_authorWebsite = 0x7f110615;

	public static final int library_assent_classPath = 0x7f110616;

	public static final int library_assent_isOpenSource = 0x7f110617;

	public static final int library_assent_libraryDescription = 0x7f110618;

	public static final int library_assent_libraryName = 0x7f110619;

	public static final int library_assent_libraryVersion = 0x7f11061a;

	public static final int library_assent_libraryWebsite = 0x7f11061b;

	public static final int library_assent_licenseId = 0x7f11061c;

	public static final int library_assent_repositoryLink = 0x7f11061d;

	public static final int library_autodispose_author = 0x7f11061e;

	public static final int library_autodispose_authorWebsite = 0x7f11061f;

	public static final int library_autodispose_classPath = 0x7f110620;

	public static final int library_autodispose_isOpenSource = 0x7f110621;

	public static final int library_autodispose_libraryDescription = 0x7f110622;

	public static final int library_autodispose_libraryName = 0x7f110623;

	public static final int library_autodispose_libraryVersion = 0x7f110624;

	public static final int library_autodispose_libraryWebsite = 0x7f110625;

	public static final int library_autodispose_licenseId = 0x7f110626;

	public static final int library_autodispose_repositoryLink = 0x7f110627;

	public static final int library_avatar_view_author = 0x7f110628;

	public static final int library_avatar_view_authorWebsite = 0x7f110629;

	public static final int library_avatar_view_classPath = 0x7f11062a;

	public static final int library_avatar_view_isOpenSource = 0x7f11062b;

	public static final int library_avatar_view_libraryDescription = 0x7f11062c;

	public static final int library_avatar_view_libraryName = 0x7f11062d;

	public static final int library_avatar_view_libraryVersion = 0x7f11062e;

	public static final int library_avatar_view_libraryWebsite = 0x7f11062f;

	public static final int library_avatar_view_licenseId = 0x7f110630;

	public static final int library_avatar_view_repositoryLink = 0x7f110631;

	public static final int library_betterlinkmovementmethod_author = 0x7f110632;

	public static final int library_betterlinkmovementmethod_authorWebsite = 0x7f110633;

	public static final int library_betterlinkmovementmethod_classPath = 0x7f110634;

	public static final int library_betterlinkmovementmethod_isOpenSource = 0x7f110635;

	public static final int library_betterlinkmovementmethod_libraryDescription = 0x7f110636;

	public static final int library_betterlinkmovementmethod_libraryName = 0x7f110637;

	public static final int library_betterlinkmovementmethod_libraryVersion = 0x7f110638;

	public static final int library_betterlinkmovementmethod_libraryWebsite = 0x7f110639;

	public static final int library_betterlinkmovementmethod_licenseId = 0x7f11063a;

	public static final int library_betterlinkmovementmethod_repositoryLink = 0x7f11063b;

	public static final int library_bottomsheet_author = 0x7f11063c;

	public static final int library_bottomsheet_authorWebsite = 0x7f11063d;

	public static final int library_bottomsheet_classPath = 0x7f11063e;

	public static final int library_bottomsheet_isOpenSource = 0x7f11063f;

	public static final int library_bottomsheet_libraryDescription = 0x7f110640;

	public static final int library_bottomsheet_libraryName = 0x7f110641;

	public static final int library_bottomsheet_libraryVersion = 0x7f110642;

	public static final int library_bottomsheet_libraryWebsite = 0x7f110643;

	/**
	 * bottomsheet has licenseContent (0x644), licenseLink (0x645) and licenseVersion (0x646) where
	 * other groups have licenseId. They order as 'C' (67) < 'L' (76) < 'V' (86) and all precede
	 * repositoryLink (0x647). The group has twelve keys but no licenseId, so
	 * library_bottomsheet_licenseId does not compile.
	 */
	public static final int library_bottomsheet_licenseContent = 0x7f110644;

	public static final int library_bottomsheet_licenseLink = 0x7f110645;

	public static final int library_bottomsheet_licenseVersion = 0x7f110646;

	public static final int library_bottomsheet_repositoryLink = 0x7f110647;

	/**
	 * bridge (0x648) follows bottomsheet because, after 'b', 'o' (111) is below 'r' (114). It
	 * holds ten keys, 0x648 to 0x651.
	 */
	public static final int library_bridge_author = 0x7f110648;

	public static final int library_bridge_authorWebsite = 0x7f110649;

	public static final int library_bridge_classPath = 0x7f11064a;

	public static final int library_bridge_isOpenSource = 0x7f11064b;

	public static final int library_bridge_libraryDescription = 0x7f11064c;

	public static final int library_bridge_libraryName = 0x7f11064d;

	public static final int library_bridge_libraryVersion = 0x7f11064e;

	public static final int library_bridge_libraryWebsite = 0x7f11064f;

	public static final int library_bridge_licenseId = 0x7f110650;

	public static final int library_bridge_repositoryLink = 0x7f110651;

	/**
	 * The caldroid group holds twelve keys, 0x652 to 0x65d, with owner and year. calligraphy
	 * follows it, also twelve keys, because after "cal" 'd' (100) is below 'l' (108).
	 */
	public static final int library_caldroid_author = 0x7f110652;

	public static final int library_caldroid_authorWebsite = 0x7f110653;

	public static final int library_caldroid_classPath = 0x7f110654;

	public static final int library_caldroid_isOpenSource = 0x7f110655;

	public static final int library_caldroid_libraryDescription = 0x7f110656;

	public static final int library_caldroid_libraryName = 0x7f110657;

	public static final int library_caldroid_libraryVersion = 0x7f110658;

	public static final int library_caldroid_libraryWebsite = 0x7f110659;

	public static final int library_caldroid_licenseId = 0x7f11065a;

	public static final int library_caldroid_owner = 0x7f11065b;

	public static final int library_caldroid_repositoryLink = 0x7f11065c;

	public static final int library_caldroid_year = 0x7f11065d;

	public static final int library_calligraphy_author = 0x7f11065e;

	public static final int library_calligraphy_authorWebsite = 0x7f11065f;

	public static final int library_calligraphy_classPath = 0x7f110660;

	public static final int library_calligraphy_isOpenSource = 0x7f110661;

	public static final int library_calligraphy_libraryDescription = 0x7f110662;

	public static final int library_calligraphy_libraryName = 0x7f110663;

	public static final int library_calligraphy_libraryVersion = 0x7f110664;

	public static final int library_calligraphy_libraryWebsite = 0x7f110665;

	public static final int library_calligraphy_licenseId = 0x7f110666;

	public static final int library_calligraphy_owner = 0x7f110667;

	public static final int library_calligraphy_repositoryLink = 0x7f110668;

	public static final int library_calligraphy_year = 0x7f110669;

	/**
	 * cardlibrary (0x66a) follows calligraphy, since 'l' (108) is below 'r' (114) after "ca". It
	 * precedes cardsuiForAndroid, since 'l' is below 's' (115) after "card".
	 */
	public static final int library_cardlibrary_author = 0x7f11066a;

	public static final int library_cardlibrary_authorWebsite = 0x7f11066b;

	public static final int library_cardlibrary_classPath = 0x7f11066c;

	public static final int library_cardlibrary_isOpenSource = 0x7f11066d;

	public static final int library_cardlibrary_libraryDescription = 0x7f11066e;

	public static final int library_cardlibrary_libraryName = 0x7f11066f;

	public static final int library_cardlibrary_libraryVersion = 0x7f110670;

	public static final int library_cardlibrary_libraryWebsite = 0x7f110671;

	public static final int library_cardlibrary_licenseId = 0x7f110672;

	public static final int library_cardlibrary_repositoryLink = 0x7f110673;

	public static final int library_cardsuiForAndroid_author = 0x7f110674;

	public static final int library_cardsuiForAndroid_authorWebsite = 0x7f110675;

	public static final int library_cardsuiForAndroid_classPath = 0x7f110676;

	public static final int library_cardsuiForAndroid_isOpenSource = 0x7f110677;

	public static final int library_cardsuiForAndroid_libraryDescription = 0x7f110678;

	public static final int library_cardsuiForAndroid_libraryName = 0x7f110679;

	public static final int library_cardsuiForAndroid_libraryVersion = 0x7f11067a;

	public static final int library_cardsuiForAndroid_libraryWebsite = 0x7f11067b;

	public static final int library_cardsuiForAndroid_licenseId = 0x7f11067c;

	public static final int library_cardsuiForAndroid_owner = 0x7f11067d;

	public static final int library_cardsuiForAndroid_repositoryLink = 0x7f11067e;

	public static final int library_cardsuiForAndroid_year = 0x7f11067f;

	public static final int library_circleindicator_author = 0x7f110680;

	public static final int library_circleindicator_authorWebsite = 0x7f110681;

	public static final int library_circleindicator_classPath = 0x7f110682;

	public static final int library_circleindicator_isOpenSource = 0x7f110683;

	public static final int library_circleindicator_libraryDescription = 0x7f110684;

	public static final int library_circleindicator_libraryName = 0x7f110685;

	public static final int library_circleindicator_libraryVersion = 0x7f110686;

	public static final int library_circleindicator_libraryWebsite = 0x7f110687;

	public static final int library_circleindicator_licenseId = 0x7f110688;

	public static final int library_circleindicator_owner = 0x7f110689;

	public static final int library_circleindicator_repositoryLink = 0x7f11068a;

	public static final int library_circleindicator_year = 0x7f11068b;

	/**
	 * The cloudrail group holds nine keys, 0x68c to 0x694, ending at licenseId with no
	 * repositoryLink. library_colorpickercollection_author therefore takes 0x695 directly.
	 */
	public static final int library_cloudrail_author = 0x7f11068c;

	public static final int library_cloudrail_authorWebsite = 0x7f11068d;

	public static final int library_cloudrail_classPath = 0x7f11068e;

	public static final int library_cloudrail_isOpenSource = 0x7f11068f;

	public static final int library_cloudrail_libraryDescription = 0x7f110690;

	public static final int library_cloudrail_libraryName = 0x7f110691;

	public static final int library_cloudrail_libraryVersion = 0x7f110692;

	public static final int library_cloudrail_libraryWebsite = 0x7f110693;

	public static final int library_cloudrail_licenseId = 0x7f110694;

	/**
	 * colorpickercollection follows cloudrail because, after 'c', 'l' (108) is below 'o' (111). It
	 * holds ten keys, 0x695 to 0x69e.
	 */
	public static final int library_colorpickercollection_author = 0x7f110695;

	public static final int library_colorpickercollection_authorWebsite = 0x7f110696;

	public static final int library_colorpickercollection_classPath = 0x7f110697;

	public static final int library_colorpickercollection_isOpenSource = 0x7f110698;

	public static final int library_colorpickercollection_libraryDescription = 0x7f110699;

	public static final int library_colorpickercollection_libraryName = 0x7f11069a;

	public static final int library_colorpickercollection_libraryVersion = 0x7f11069b;

	public static final int library_colorpickercollection_libraryWebsite = 0x7f11069c;

	public static final int library_colorpickercollection_licenseId = 0x7f11069d;

	public static final int library_colorpickercollection_repositoryLink = 0x7f11069e;

	/**
	 * The commons groups order on the characters after "commons": compress and csv share 'c' and
	 * split on 'o' (111) below 's' (115), then io and lang3 follow on 'i' and 'l'. Each group
	 * holds ten keys, from 0x69f through 0x6c6.
	 */
	public static final int library_commonscompress_author = 0x7f11069f;

	public static final int library_commonscompress_authorWebsite = 0x7f1106a0;

	public static final int library_commonscompress_classPath = 0x7f1106a1;

	public static final int library_commonscompress_isOpenSource = 0x7f1106a2;

	public static final int library_commonscompress_libraryDescription = 0x7f1106a3;

	public static final int library_commonscompress_libraryName = 0x7f1106a4;

	public static final int library_commonscompress_libraryVersion = 0x7f1106a5;

	public static final int library_commonscompress_libraryWebsite = 0x7f1106a6;

	public static final int library_commonscompress_licenseId = 0x7f1106a7;

	public static final int library_commonscompress_repositoryLink = 0x7f1106a8;

	public static final int library_commonscsv_author = 0x7f1106a9;

	public static final int library_commonscsv_authorWebsite = 0x7f1106aa;

	public static final int library_commonscsv_classPath = 0x7f1106ab;

	public static final int library_commonscsv_isOpenSource = 0x7f1106ac;

	public static final int library_commonscsv_libraryDescription = 0x7f1106ad;

	public static final int library_commonscsv_libraryName = 0x7f1106ae;

	public static final int library_commonscsv_libraryVersion = 0x7f1106af;

	public static final int library_commonscsv_libraryWebsite = 0x7f1106b0;

	public static final int library_commonscsv_licenseId = 0x7f1106b1;

	public static final int library_commonscsv_repositoryLink = 0x7f1106b2;

	public static final int library_commonsio_author = 0x7f1106b3;

	public static final int library_commonsio_authorWebsite = 0x7f1106b4;

	public static final int library_commonsio_classPath = 0x7f1106b5;

	public static final int library_commonsio_isOpenSource = 0x7f1106b6;

	public static final int library_commonsio_libraryDescription = 0x7f1106b7;

	public static final int library_commonsio_libraryName = 0x7f1106b8;

	public static final int library_commonsio_libraryVersion = 0x7f1106b9;

	public static final int library_commonsio_libraryWebsite = 0x7f1106ba;

	public static final int library_commonsio_licenseId = 0x7f1106bb;

	public static final int library_commonsio_repositoryLink = 0x7f1106bc;

	public static final int library_commonslang3_author = 0x7f1106bd;

	public static final int library_commonslang3_authorWebsite = 0x7f1106be;

	public static final int library_commonslang3_classPath = 0x7f1106bf;

	public static final int library_commonslang3_isOpenSource = 0x7f1106c0;

	public static final int library_commonslang3_libraryDescription = 0x7f1106c1;

	public static final int library_commonslang3_libraryName = 0x7f1106c2;

	public static final int library_commonslang3_libraryVersion = 0x7f1106c3;

	public static final int library_commonslang3_libraryWebsite = 0x7f1106c4;

	public static final int library_commonslang3_licenseId = 0x7f1106c5;

	public static final int library_commonslang3_repositoryLink = 0x7f1106c6;

	/**
	 * concurrenttrees (0x6c7) follows commonslang3 because, after "co", 'm' (109) is below 'n'
	 * (110). It precedes constraint_layout because, after "con", 'c' (99) is below 's' (115).
	 */
	public static final int library_concurrenttrees_author = 0x7f1106c7;

	public static final int library_concurrenttrees_authorWebsite = 0x7f1106c8;

	public static final int library_concurrenttrees_classPath = 0x7f1106c9;

	public static final int library_concurrenttrees_isOpenSource = 0x7f1106ca;

	public static final int library_concurrenttrees_libraryDescription = 0x7f1106cb;

	public static final int library_concurrenttrees_libraryName = 0x7f1106cc;

	public static final int library_concurrenttrees_libraryVersion = 0x7f1106cd;

	public static final int library_concurrenttrees_libraryWebsite = 0x7f1106ce;

	public static final int library_concurrenttrees_licenseId = 0x7f1106cf;

	public static final int library_concurrenttrees_repositoryLink = 0x7f1106d0;

	/**
	 * The constraint_layout group holds eight keys, 0x6d1 to 0x6d8, running from author to
	 * libraryWebsite. No licenseId or repositoryLink field is declared for it.
	 */
	public static final int library_constraint_layout_author = 0x7f1106d1;

	public static final int library_constraint_layout_authorWebsite = 0x7f1106d2;

	public static final int library_constraint_layout_classPath = 0x7f1106d3;

	public static final int library_constraint_layout_isOpenSource = 0x7f1106d4;

	public static final int library_constraint_layout_libraryDescription = 0x7f1106d5;

	public static final int library_constraint_layout_libraryName = 0x7f1106d6;

	public static final int library_constraint_layout_libraryVersion = 0x7f1106d7;

	/**
	 * This is the highest value in the class: 0x7f1106d8, low bits 0x6d8 = 1752, decimal
	 * 2131820544 + 1752 = 2131822296. That is far below Integer.MAX_VALUE (2147483647), so no
	 * value here wraps negative. The second run spans 1093 to 1752, which is 660 fields.
	 */
	public static final int library_constraint_layout_libraryWebsite = 0x7f1106d8;

}
