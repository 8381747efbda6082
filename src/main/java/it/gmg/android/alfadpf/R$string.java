package it.gmg.android.alfadpf;

/**
 * Each constant is an Android string resource id, passed to calls such as Context.getString to
 * fetch the text for the current locale. The number is only a key into the app's compiled resource
 * table. Changing a value here does not change which text is returned. An id with no entry in that
 * table makes Resources.getString throw Resources.NotFoundException. Because these are static
 * final int constants, javac copies the numbers into every class that uses them. A class compiled
 * against older values keeps those values until it is rebuilt.
 */
public final class R$string {
    /**
     * Every id is built as 0x7f (package) | 0x11 (type, here strings) | a 16-bit entry index. For
     * example, 0x7f110000 is package 0x7f, type 0x11, entry 0. This name gets entry 0 because ids
     * follow the names' sort order, and uppercase letters sort before lowercase ones, so 'D' comes
     * before 'a'.
     */
    public static final int DPF_clogging=0x7f110000;
    public static final int aa_follow_instructions_on_the_phone=0x7f110001;
    public static final int aa_no_default_device_selected=0x7f110002;
    public static final int aa_open_app_on_the_phone=0x7f110003;
    public static final int aa_warning_lite_version_text=0x7f110004;
    public static final int aa_warning_lite_version_title=0x7f110005;
    /**
     * Names with this prefix come from the AndroidX AppCompat library. Library strings are merged
     * into the app's package, so they share the 0x7f11 range and the same name ordering as the
     * app's own strings. A library update that adds or drops a string therefore moves the ids of
     * app strings that sort after it.
     */
    public static final int abc_action_bar_home_description=0x7f110006;
    public static final int abc_action_bar_up_description=0x7f110007;
    public static final int abc_action_menu_overflow_description=0x7f110008;
    public static final int abc_action_mode_done=0x7f110009;
    public static final int abc_activity_chooser_view_see_all=0x7f11000a;
    public static final int abc_activitychooserview_choose_application=0x7f11000b;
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
     * The entry index rises by one per name with no gaps. This line is entry 0x21 = 33, so the 34
     * names above it hold entries 0 through 33. Adding a resource whose name sorts anywhere above
     * a string shifts that string's id by one.
     */
    public static final int aboutlibrary_lib_version=0x7f110021;
    public static final int acc_0_100=0x7f110022;
    public static final int acc_100_150=0x7f110023;
    public static final int acc_150_200=0x7f110024;
    public static final int acc_lat=0x7f110025;
    public static final int acc_long=0x7f110026;
    public static final int acc_ver=0x7f110027;
    public static final int accecleration_test=0x7f110028;
    public static final int accecleration_test_msg1=0x7f110029;
    public static final int accelerator_pedal_position=0x7f11002a;
    public static final int accelerometers=0x7f11002b;
    public static final int agree=0x7f11002c;
    /**
     * Sorting is by character code, not dictionary order. 'B' (0x42) sorts before 'd' (0x64), so
     * alfaBadge precedes alfadp_email_support_subject even though "alfab" would follow "alfad" if
     * case were ignored.
     */
    public static final int alfaBadge=0x7f11002d;
    public static final int alfadp_email_support_subject=0x7f11002e;
    public static final int alfadp_email_support_text=0x7f11002f;
    /**
     * android_ sorts before androidx_ because '_' (0x5F) is lower than 'x' (0x78). A name's
     * position cannot be guessed from its visible words alone; compare character by character.
     */
    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL=0x7f110030;
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL=0x7f110031;
    public static final int androidx_startup=0x7f110032;
    public static final int answer_wait_time=0x7f110033;
    public static final int answer_wait_time_summary=0x7f110034;
    public static final int app_is_running=0x7f110035;
    public static final int app_log=0x7f110036;
    public static final int app_log_summary=0x7f110037;
    public static final int app_name=0x7f110038;
    public static final int app_permission=0x7f110039;
    /**
     * appbar_scrolling_view_behavior follows every app_ name because '_' (0x5F) sorts before 'b'
     * (0x62). All app_ names, whatever their length, come first.
     */
    public static final int appbar_scrolling_view_behavior=0x7f11003a;
    public static final int attachment_summary_off=0x7f11003b;
    public static final int attachment_summary_on=0x7f11003c;
    public static final int attachment_title=0x7f11003d;
    public static final int auto_connect=0x7f11003e;
    public static final int auto_connect_msg=0x7f11003f;
    public static final int auto_connect_summary=0x7f110040;
    public static final int auto_connect_title=0x7f110041;
    public static final int average_distance_last_regenerations=0x7f110042;
    public static final int average_temperature_of_last_regenerations=0x7f110043;
    public static final int background_restriction_message=0x7f110044;
    public static final int background_restriction_title=0x7f110045;
    public static final int bad_china=0x7f110046;
    public static final int bar=0x7f110047;
    public static final int battery_charge=0x7f110048;
    public static final int battery_optimization_message=0x7f110049;
    public static final int battery_optimization_title=0x7f11004a;
    public static final int battery_voltage=0x7f11004b;
    public static final int beep_on_dpf_regen_summary=0x7f11004c;
    public static final int beep_on_dpf_regen_title=0x7f11004d;
    public static final int bluetooth=0x7f11004e;
    public static final int bluetooth_access_grant=0x7f11004f;
    public static final int body_control_module_auto_crank_status=0x7f110050;
    public static final int body_control_module_auto_stop_enabled_status=0x7f110051;
    public static final int body_control_module_auto_stop_stay_status=0x7f110052;
    public static final int body_control_module_message=0x7f110053;
    public static final int boost_low_pressure=0x7f110054;
    public static final int boost_pressure_control=0x7f110055;
    public static final int boost_pressure_position_control_status=0x7f110056;
    /**
     * bottom_sheet_behavior precedes the bottomsheet_ names for the same reason: at the seventh
     * character, '_' (0x5F) is lower than 's' (0x73).
     */
    public static final int bottom_sheet_behavior=0x7f110057;
    public static final int bottomsheet_action_collapse=0x7f110058;
    public static final int bottomsheet_action_expand=0x7f110059;
    public static final int bottomsheet_action_expand_halfway=0x7f11005a;
    public static final int bottomsheet_drag_handle_content_description=0x7f11005b;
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
    public static final int cancel=0x7f110076;
    public static final int car_app_library_version=0x7f110077;
    public static final int celsius=0x7f110078;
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
    public static final int com_log=0x7f110086;
    public static final int com_log_summary=0x7f110087;
    /**
     * This run of common_google_play_services_ names comes from the Google Play services library
     * and is merged in the same way as the AppCompat strings. Their entries, 0x88 through 0x96,
     * depend on how many names sort before them, so they can differ between builds of this app.
     */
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
    public static final int dashboard_style_futuristic=0x7f1100a7;
    public static final int dashboard_style_minimal=0x7f1100a8;
    public static final int dashboard_style_modern=0x7f1100a9;
    public static final int default_device_message=0x7f1100aa;
    public static final int default_device_title=0x7f1100ab;
    public static final int default_error_msg=0x7f1100ac;
    /**
     * define_AboutLibraries and define_AndroidIconics come before every define_int_ name because
     * their ninth characters, 'A' (0x41), sort below 'i' (0x69). The uppercase names inside the
     * define_int_ run, ActionBarPullToRefresh through WilliamChart, likewise all precede its
     * lowercase names starting at define_int_acra.
     */
    public static final int define_AboutLibraries=0x7f1100ad;
    public static final int define_AndroidIconics=0x7f1100ae;
    public static final int define_fastadapter=0x7f1100af;
    /**
     * The define_int_ names form one continuous block from entry 0xb0 = 176 to the end of this
     * list. Code that loops over them by id would rely on that contiguity, which lasts only until
     * some name that sorts inside the block is added or removed.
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
    public static final int define_int_acra=0x7f1100e7;
    public static final int define_int_ahbottomnavigation=0x7f1100e8;
    public static final int define_int_alexei=0x7f1100e9;
    public static final int define_int_amulyakharetextdrawable=0x7f1100ea;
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
    /**
     * This is the highest id, 0x7f11018a, entry 0x18a = 394. That gives 395 strings in total,
     * entries 0 through 394. The next free id in this type would be 0x7f11018b. The type byte 0x11
     * is set per build and is not fixed for strings, so no code should build a string id by adding
     * an offset to 0x7f110000.
     */
    public static final int define_int_subsamplingscaleimageview=0x7f11018a;
}
