package com.solbemex.cfnsitelocator;

public final class R {
    public static final class attr {
        public static final int cameraBearing = 0x7f010001;
        public static final int cameraTargetLat = 0x7f010002;
        public static final int cameraTargetLng = 0x7f010003;
        public static final int cameraTilt = 0x7f010004;
        public static final int cameraZoom = 0x7f010005;
        public static final int mapType = 0x7f010000;
        public static final int uiCompass = 0x7f010006;
        public static final int uiRotateGestures = 0x7f010007;
        public static final int uiScrollGestures = 0x7f010008;
        public static final int uiTiltGestures = 0x7f010009;
        public static final int uiZoomControls = 0x7f01000a;
        public static final int uiZoomGestures = 0x7f01000b;
        public static final int useViewLifecycle = 0x7f01000c;
        public static final int zOrderOnTop = 0x7f01000d;
    }
    public static final class color {
        public static final int black = 0x7f080015;
        public static final int blue_gradientE = 0x7f080003;
        public static final int blue_gradientS = 0x7f080002;
        public static final int blue_stroke = 0x7f080001;
        public static final int blue_white_gradientE = 0x7f080007;
        public static final int blue_white_gradientM = 0x7f080006;
        public static final int blue_white_gradientS = 0x7f080005;
        public static final int cfn_blue = 0x7f080000;
        public static final int fuelman_gray = 0x7f08001a;
        public static final int gray_bg = 0x7f080014;
        public static final int gray_gradientE = 0x7f08001d;
        public static final int gray_gradientS = 0x7f08001c;
        public static final int gray_stroke = 0x7f08001b;
        public static final int grey = 0x7f080018;
        public static final int lt_grey = 0x7f080019;
        public static final int pms_484c = 0x7f08000b;
        public static final int pms_484c_disabled = 0x7f08000f;
        public static final int pms_484c_gradientE = 0x7f08000e;
        public static final int pms_484c_gradientE_disabled = 0x7f080012;
        public static final int pms_484c_gradientS = 0x7f08000d;
        public static final int pms_484c_gradientS_disabled = 0x7f080011;
        public static final int pms_484c_stroke = 0x7f08000c;
        public static final int pms_484c_stroke_disabled = 0x7f080010;
        public static final int pms_877_c = 0x7f080013;
        public static final int red = 0x7f080017;
        public static final int red_white_gradientE = 0x7f08000a;
        public static final int red_white_gradientM = 0x7f080009;
        public static final int red_white_gradientS = 0x7f080008;
        public static final int white = 0x7f080016;
        public static final int white_stroke = 0x7f080004;
    }
    public static final class dimen {
        public static final int SettingTopPadding = 0x7f090001;
        public static final int pad10 = 0x7f090002;
        public static final int rightPadingForSettingDig = 0x7f090000;
    }
    public static final class drawable {
        public static final int aamco = 0x7f020000;
        public static final int action_about = 0x7f020001;
        public static final int action_settings = 0x7f020002;
        public static final int arco = 0x7f020003;
        public static final int blue_pin_marker = 0x7f020004;
        public static final int bp = 0x7f020005;
        public static final int brand_selected = 0x7f020006;
        public static final int brand_tab = 0x7f020007;
        public static final int brand_unselected = 0x7f020008;
        public static final int caseys = 0x7f020009;
        public static final int cfn = 0x7f02000a;
        public static final int cfn_app_icon = 0x7f02000b;
        public static final int cfn_blue_button = 0x7f02000c;
        public static final int cfn_blue_button_bg = 0x7f02000d;
        public static final int cfn_blue_phone = 0x7f02000e;
        public static final int cfn_in_app_icon = 0x7f02000f;
        public static final int cfn_title_bar = 0x7f020010;
        public static final int chevron = 0x7f020011;
        public static final int circle_k = 0x7f020012;
        public static final int citgo = 0x7f020013;
        public static final int clark = 0x7f020014;
        public static final int clock = 0x7f020015;
        public static final int clock_fuelman = 0x7f020016;
        public static final int coastal = 0x7f020017;
        public static final int conoco = 0x7f020018;
        public static final int cottman = 0x7f020019;
        public static final int custom_border = 0x7f02001a;
        public static final int custom_info_bubble = 0x7f02001b;
        public static final int directions = 0x7f02001c;
        public static final int driver_selected = 0x7f02001d;
        public static final int driver_tab = 0x7f02001e;
        public static final int driver_unselected = 0x7f02001f;
        public static final int exxon = 0x7f020020;
        public static final int fav_menu_icon = 0x7f020021;
        public static final int favmock = 0x7f020022;
        public static final int favorite = 0x7f020023;
        public static final int fina = 0x7f020024;
        public static final int firestone = 0x7f020025;
        public static final int flying = 0x7f020026;
        public static final int fuel_selected = 0x7f020027;
        public static final int fuel_tab = 0x7f020028;
        public static final int fuel_unselected = 0x7f020029;
        public static final int fuelman = 0x7f02002a;
        public static final int fuelman_app_icon = 0x7f02002b;
        public static final int fuelman_gray_button = 0x7f02002c;
        public static final int fuelman_in_app_icon = 0x7f02002d;
        public static final int fuelman_title_bar = 0x7f02002e;
        public static final int getty = 0x7f02002f;
        public static final int giant = 0x7f020030;
        public static final int goodyear = 0x7f020031;
        public static final int gulf = 0x7f020032;
        public static final int hess = 0x7f020033;
        public static final int ic_launcher = 0x7f020034;
        public static final int ic_tab_android = 0x7f020035;
        public static final int ic_tab_apple = 0x7f020036;
        public static final int icon_android_config = 0x7f020037;
        public static final int icon_apple_config = 0x7f020038;
        public static final int kangaroo = 0x7f020039;
        public static final int kum_go = 0x7f02003a;
        public static final int list_detail_disclosure = 0x7f02003b;
        public static final int list_detail_disclosure_clicked = 0x7f02003c;
        public static final int list_detail_disclosure_clicked_fuelman = 0x7f02003d;
        public static final int list_detail_disclosure_fuelman = 0x7f02003e;
        public static final int list_menu_icon = 0x7f02003f;
        public static final int listmock = 0x7f020040;
        public static final int location_map = 0x7f020041;
        public static final int loves = 0x7f020042;
        public static final int maaco = 0x7f020043;
        public static final int map_menu_icon = 0x7f020044;
        public static final int map_site_detail_close = 0x7f020045;
        public static final int map_site_detail_close_bg = 0x7f020046;
        public static final int map_site_detail_close_clicked = 0x7f020047;
        public static final int map_site_detail_disclosure = 0x7f020048;
        public static final int map_site_detail_disclosure_bg = 0x7f020049;
        public static final int map_site_detail_disclosure_clicked = 0x7f02004a;
        public static final int mapco = 0x7f02004b;
        public static final int marathon = 0x7f02004c;
        public static final int maverick = 0x7f02004d;
        public static final int meineke = 0x7f02004e;
        public static final int merchants_tire = 0x7f02004f;
        public static final int mobil = 0x7f020050;
        public static final int monroe = 0x7f020051;
        public static final int mrtire = 0x7f020052;
        public static final int murphy_usa = 0x7f020053;
        public static final int ntb = 0x7f020054;
        public static final int petro = 0x7f020055;
        public static final int phillips = 0x7f020056;
        public static final int pilot_tc = 0x7f020057;
        public static final int pms_484c_button = 0x7f020058;
        public static final int pms_484c_button_text = 0x7f020059;
        public static final int red_pin_marker = 0x7f02005a;
        public static final int search_favorite = 0x7f02005b;
        public static final int search_location = 0x7f02005c;
        public static final int search_menu_icon = 0x7f02005d;
        public static final int search_unknown = 0x7f02005e;
        public static final int service_available = 0x7f02005f;
        public static final int service_available_fuelman = 0x7f020060;
        public static final int service_unavailable = 0x7f020061;
        public static final int settings_menu_icon = 0x7f020062;
        public static final int seventy_six = 0x7f020063;
        public static final int shamrock = 0x7f020064;
        public static final int sheetz = 0x7f020065;
        public static final int shell = 0x7f020066;
        public static final int sinclair = 0x7f020067;
        public static final int site_cell_disclosure_button_bg = 0x7f020068;
        public static final int site_cell_disclosure_button_bg_fuelman = 0x7f020069;
        public static final int site_info_selected = 0x7f02006a;
        public static final int site_info_tab = 0x7f02006b;
        public static final int site_info_unselected = 0x7f02006c;
        public static final int site_selected = 0x7f02006d;
        public static final int site_tab = 0x7f02006e;
        public static final int site_unselected = 0x7f02006f;
        public static final int speedway = 0x7f020070;
        public static final int speedy = 0x7f020071;
        public static final int spinx = 0x7f020072;
        public static final int spur = 0x7f020073;
        public static final int sunoco = 0x7f020074;
        public static final int ta = 0x7f020075;
        public static final int tesoro = 0x7f020076;
        public static final int texaco = 0x7f020077;
        public static final int textfield_default = 0x7f020078;
        public static final int textfield_disabled = 0x7f020079;
        public static final int textfield_disabled_red = 0x7f02007a;
        public static final int textfield_disabled_selected_red = 0x7f02007b;
        public static final int textfield_pressed_red = 0x7f02007c;
        public static final int textfield_selected_red = 0x7f02007d;
        public static final int tirekingdom = 0x7f02007e;
        public static final int truck_selected = 0x7f02007f;
        public static final int truck_tab = 0x7f020080;
        public static final int truck_unselected = 0x7f020081;
        public static final int unbranded = 0x7f020082;
        public static final int valero = 0x7f020083;
        public static final int valvoline = 0x7f020084;
        public static final int view_list = 0x7f020085;
        public static final int wesco = 0x7f020086;
        public static final int white_button = 0x7f020087;
        public static final int white_phone = 0x7f020088;
    }
    public static final class id {
        public static final int CallSiteButton = 0x7f06008c;
        public static final int CallSiteButton1 = 0x7f060088;
        public static final int FavoriteButton = 0x7f06008d;
        public static final int FavoriteButton1 = 0x7f060089;
        public static final int TextView01 = 0x7f060053;
        public static final int TextView02 = 0x7f060051;
        public static final int TextView03 = 0x7f06004f;
        public static final int TextView04 = 0x7f06005a;
        public static final int TextView05 = 0x7f060058;
        public static final int TextView06 = 0x7f060056;
        public static final int TextView07 = 0x7f06004d;
        public static final int TextViewAAMCO = 0x7f060025;
        public static final int TextViewAllOther = 0x7f060049;
        public static final int TextViewBrands = 0x7f060077;
        public static final int TextViewCottman = 0x7f06002e;
        public static final int TextViewDriver = 0x7f060072;
        public static final int TextViewFirestone = 0x7f060028;
        public static final int TextViewIndependent_Locations = 0x7f060037;
        public static final int TextViewMaaco = 0x7f06003a;
        public static final int TextViewMeineke = 0x7f06002b;
        public static final int TextViewMerchantTires = 0x7f060031;
        public static final int TextViewMonroe = 0x7f060034;
        public static final int TextViewMr_Tire = 0x7f060046;
        public static final int TextViewNTB = 0x7f06003d;
        public static final int TextViewSite = 0x7f060078;
        public static final int TextViewSpeedy = 0x7f060043;
        public static final int TextViewTire_Kingdom = 0x7f060040;
        public static final int TextViewTruck = 0x7f060076;
        public static final int ToggleButtonAAMCO = 0x7f060026;
        public static final int ToggleButtonBrandAllOther = 0x7f06004a;
        public static final int ToggleButtonCottman = 0x7f06002f;
        public static final int ToggleButtonFirestone = 0x7f060029;
        public static final int ToggleButtonIndependent_Locations = 0x7f060038;
        public static final int ToggleButtonMaaco = 0x7f06003b;
        public static final int ToggleButtonMeineke = 0x7f06002c;
        public static final int ToggleButtonMerchantTires = 0x7f060032;
        public static final int ToggleButtonMonroe = 0x7f060035;
        public static final int ToggleButtonMr_Tire = 0x7f060047;
        public static final int ToggleButtonNTB = 0x7f06003e;
        public static final int ToggleButtonSpeedy = 0x7f060044;
        public static final int ToggleButtonTire_Kingdom = 0x7f060041;
        public static final int ToggleConvenienceStore = 0x7f060066;
        public static final int ToggleHasMaintenenace = 0x7f060065;
        public static final int ToggleHasTuckStop = 0x7f060063;
        public static final int ToggleHasUnattended = 0x7f060064;
        public static final int TogglePayAtPump = 0x7f060067;
        public static final int addressCityStateZip = 0x7f060086;
        public static final int addressLine1 = 0x7f060085;
        public static final int backButton = 0x7f060082;
        public static final int brandImage = 0x7f060004;
        public static final int btnSearch = 0x7f060020;
        public static final int buttonHasCNG = 0x7f06005c;
        public static final int buttonHasKerosene = 0x7f060059;
        public static final int buttonHasOil = 0x7f060057;
        public static final int buttonHasPropane = 0x7f060055;
        public static final int buttonHasgasAndDiesel = 0x7f06005b;
        public static final int buttonHashighspeedpumps = 0x7f06006b;
        public static final int buttonHastruckparking = 0x7f06006c;
        public static final int buttonHastruckwash = 0x7f060069;
        public static final int buttonhasScales = 0x7f06006a;
        public static final int buttonhasTruckAccess = 0x7f060068;
        public static final int checkBoxIsCFNOnly = 0x7f060070;
        public static final int clock = 0x7f060006;
        public static final int dirButton = 0x7f06008e;
        public static final int dirButton1 = 0x7f06008a;
        public static final int distance = 0x7f060087;
        public static final int driverComforts24HrRestaurant = 0x7f06000a;
        public static final int driverComforts24HrSvc = 0x7f060009;
        public static final int driverComfortsATM = 0x7f06000b;
        public static final int driverComfortsShower = 0x7f06000c;
        public static final int editAddress = 0x7f06001f;
        public static final int fragment1 = 0x7f06001c;
        public static final int fragment10 = 0x7f06001a;
        public static final int fragment20 = 0x7f06001b;
        public static final int fragment3 = 0x7f06000f;
        public static final int fragment4 = 0x7f060010;
        public static final int fuelBioDiesel = 0x7f060012;
        public static final int fuelCNG = 0x7f060019;
        public static final int fuelDiesel = 0x7f060011;
        public static final int fuelE85 = 0x7f060013;
        public static final int fuelGas = 0x7f060014;
        public static final int fuelGasAndDiesel = 0x7f060015;
        public static final int fuelKerosene = 0x7f060016;
        public static final int fuelOil = 0x7f060017;
        public static final int fuelPropane = 0x7f060018;
        public static final int has24HourRestaurant = 0x7f060050;
        public static final int has24HourService = 0x7f06004e;
        public static final int hasATM = 0x7f060052;
        public static final int hasBioDiesel = 0x7f060060;
        public static final int hasDiesel = 0x7f06005f;
        public static final int hasE85 = 0x7f06005e;
        public static final int hasGas = 0x7f06005d;
        public static final int hasHiWayAccessButton = 0x7f060062;
        public static final int hasShowers = 0x7f060054;
        public static final int hoursOfOperation = 0x7f060007;
        public static final int imageAllOther = 0x7f060048;
        public static final int imageButtonBrands = 0x7f060075;
        public static final int imageButtonDriver = 0x7f060071;
        public static final int imageButtonFuel = 0x7f06006f;
        public static final int imageButtonSite = 0x7f060074;
        public static final int imageButtonTruck = 0x7f060073;
        public static final int imageIcon = 0x7f06000d;
        public static final int imageMaaco = 0x7f060039;
        public static final int imageMr_Tire = 0x7f060045;
        public static final int imageNTB = 0x7f06003c;
        public static final int imageSpeedy = 0x7f060042;
        public static final int imageTire_Kingdom = 0x7f06003f;
        public static final int imageViewAAMCO = 0x7f060024;
        public static final int imageViewCottman = 0x7f06002d;
        public static final int imageViewFirestone = 0x7f060027;
        public static final int imageViewIndependent_Locations = 0x7f060036;
        public static final int imageViewMeineke = 0x7f06002a;
        public static final int imageViewMerchantTires = 0x7f060030;
        public static final int imageViewMonroe = 0x7f060033;
        public static final int list_menu_map_view = 0x7f06009e;
        public static final int list_menu_search = 0x7f06009f;
        public static final int list_menu_settings = 0x7f0600a0;
        public static final int map = 0x7f06001e;
        public static final int mapCallOutAddress = 0x7f06007e;
        public static final int mapCallOutBadge = 0x7f06007b;
        public static final int mapCallOutCityStateZip = 0x7f06007f;
        public static final int mapCallOutSiteName = 0x7f06007c;
        public static final int mapHost = 0x7f06001d;
        public static final int map_menu_favorites = 0x7f0600a2;
        public static final int map_menu_list_view = 0x7f0600a1;
        public static final int map_menu_search = 0x7f0600a3;
        public static final int map_menu_settings = 0x7f0600a4;
        public static final int menu_settings = 0x7f06009d;
        public static final int none = 0x7f060000;
        public static final int normal = 0x7f060001;
        public static final int realtabcontent = 0x01010000;
        public static final int satellite = 0x7f060002;
        public static final int scrollView1 = 0x7f060023;
        public static final int settingsHost = 0x7f06006e;
        public static final int settings_menu_map_view = 0x7f0600a5;
        public static final int settings_menu_search = 0x7f0600a6;
        public static final int settings_menu_settings = 0x7f0600a7;
        public static final int settings_resetall = 0x7f06007a;
        public static final int settings_site_fac_back = 0x7f060022;
        public static final int settings_site_fac_clearall = 0x7f06004b;
        public static final int settings_site_fac_setall = 0x7f06004c;
        public static final int siteDetailContainer = 0x7f060008;
        public static final int siteDetailImageIcon = 0x7f060080;
        public static final int siteDetailMap = 0x7f060083;
        public static final int siteDetail_tabhost = 0x7f060084;
        public static final int siteDetailsCStore = 0x7f060097;
        public static final int siteDetailsHighwayAccess = 0x7f060095;
        public static final int siteDetailsMaintenance = 0x7f060094;
        public static final int siteDetailsPayAtPump = 0x7f060096;
        public static final int siteDetailsTruckStop = 0x7f060093;
        public static final int siteDetailsUnattended = 0x7f060092;
        public static final int siteLabel = 0x7f060005;
        public static final int siteListItem_Address = 0x7f060090;
        public static final int siteListItem_BrandImage = 0x7f06007d;
        public static final int siteListItem_CityStateZip = 0x7f060091;
        public static final int siteListItem_Distance = 0x7f06008f;
        public static final int siteListItem_Name = 0x7f06008b;
        public static final int site_detail_text = 0x7f060081;
        public static final int terrain = 0x7f060003;
        public static final int textView1 = 0x7f06000e;
        public static final int textView2 = 0x7f060021;
        public static final int textViewFuel = 0x7f060079;
        public static final int textViewSettingsTitle = 0x7f06006d;
        public static final int truckSpecifics18WheelAccess = 0x7f06009b;
        public static final int truckSpecificsScales = 0x7f060098;
        public static final int truckSpecificsTruckHighSpeedPumps = 0x7f06009a;
        public static final int truckSpecificsTruckParking = 0x7f060099;
        public static final int truckSpecificsTruckWash = 0x7f06009c;
        public static final int view1 = 0x7f060061;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int base_tab_content = 0x7f030001;
        public static final int driver_tab_content = 0x7f030002;
        public static final int favorites_tab_header_fragment = 0x7f030003;
        public static final int favtabview = 0x7f030004;
        public static final int fuel_tab_content = 0x7f030005;
        public static final int list_tab_view = 0x7f030006;
        public static final int maptabview = 0x7f030007;
        public static final int search_fragment = 0x7f030008;
        public static final int setting_brands = 0x7f030009;
        public static final int setting_driver = 0x7f03000a;
        public static final int setting_fuel_type = 0x7f03000b;
        public static final int setting_site_fac = 0x7f03000c;
        public static final int setting_truck_spec = 0x7f03000d;
        public static final int settings_tab_view = 0x7f03000e;
        public static final int site_callout = 0x7f03000f;
        public static final int site_callout_contents = 0x7f030010;
        public static final int site_detail_view = 0x7f030011;
        public static final int site_info_tab_content = 0x7f030012;
        public static final int site_list_fragment = 0x7f030013;
        public static final int site_list_item = 0x7f030014;
        public static final int site_tab_content = 0x7f030015;
        public static final int truck_tab_content = 0x7f030016;
    }
    public static final class menu {
        public static final int activity_main = 0x7f0b0000;
        public static final int list_view_menu = 0x7f0b0001;
        public static final int map_view_menu = 0x7f0b0002;
        public static final int settings_view_menu = 0x7f0b0003;
    }
    public static final class raw {
        public static final int city_data = 0x7f050000;
    }
    public static final class string {
        public static final int NoFavText = 0x7f0700a4;
        public static final int NoSitesText = 0x7f0700a5;
        public static final int addFavorite = 0x7f070096;
        public static final int addrhint = 0x7f07003b;
        public static final int app_name = 0x7f070035;
        public static final int approximately = 0x7f070094;
        public static final int atm = 0x7f07006b;
        public static final int back = 0x7f0700ad;
        public static final int backbuttontext = 0x7f070013;
        public static final int biodiesel = 0x7f070061;
        public static final int brand_tab_text = 0x7f070059;
        public static final int call_confirmation = 0x7f070015;
        public static final int cancel = 0x7f07000e;
        public static final int clearall = 0x7f0700ae;
        public static final int cng = 0x7f070064;
        public static final int common_google_play_services_enable_button = 0x7f070006;
        public static final int common_google_play_services_enable_text = 0x7f070005;
        public static final int common_google_play_services_enable_title = 0x7f070004;
        public static final int common_google_play_services_install_button = 0x7f070003;
        public static final int common_google_play_services_install_text_phone = 0x7f070001;
        public static final int common_google_play_services_install_text_tablet = 0x7f070002;
        public static final int common_google_play_services_install_title = 0x7f070000;
        public static final int common_google_play_services_unknown_issue = 0x7f070009;
        public static final int common_google_play_services_update_button = 0x7f07000a;
        public static final int common_google_play_services_update_text = 0x7f070008;
        public static final int common_google_play_services_update_title = 0x7f070007;
        public static final int common_menu_favorites = 0x7f07001f;
        public static final int common_menu_favorites_condensed = 0x7f070022;
        public static final int common_menu_search = 0x7f070020;
        public static final int common_menu_search_condensed = 0x7f070023;
        public static final int common_menu_settings = 0x7f070021;
        public static final int common_menu_settings_condensed = 0x7f070024;
        public static final int common_save = 0x7f070014;
        public static final int cstore = 0x7f070072;
        public static final int diesel = 0x7f070060;
        public static final int driver_tab_text = 0x7f070056;
        public static final int e85 = 0x7f070062;
        public static final int eighteenwheelaccess = 0x7f070076;
        public static final int empty_search_error = 0x7f07001c;
        public static final int error_restart = 0x7f0700b6;
        public static final int favTag = 0x7f0700a2;
        public static final int fav_tab_text = 0x7f07003e;
        public static final int fetchHotelDataMsg = 0x7f07009b;
        public static final int filters = 0x7f0700a7;
        public static final int fuel_tab_text = 0x7f070055;
        public static final int fueltype = 0x7f0700a6;
        public static final int gas = 0x7f070063;
        public static final int gasAndDiesel = 0x7f070065;
        public static final int gei_code_error = 0x7f07009c;
        public static final int gei_code_error1 = 0x7f07009d;
        public static final int generalError = 0x7f07009e;
        public static final int getdirections = 0x7f070097;
        public static final int highspeedpumps = 0x7f070075;
        public static final int highwayaccess = 0x7f070070;
        public static final int kerosene = 0x7f070066;
        public static final int list = 0x7f0700a3;
        public static final int list_menu_map_condensed = 0x7f070026;
        public static final int list_tab_text = 0x7f07003d;
        public static final int list_view = 0x7f070028;
        public static final int loading_dialog_location = 0x7f070017;
        public static final int loading_dialog_place = 0x7f070019;
        public static final int loading_dialog_sites = 0x7f070018;
        public static final int loc_filter = 0x7f070053;
        public static final int locatedesc = 0x7f07003a;
        public static final int locationUnavailableMsg = 0x7f07009a;
        public static final int locationUnavailableMsgTitle = 0x7f070099;
        public static final int logodesc = 0x7f070037;
        public static final int madeupaddress = 0x7f07009f;
        public static final int madeupdist = 0x7f0700a1;
        public static final int madeupzip = 0x7f0700a0;
        public static final int maintenance = 0x7f07006f;
        public static final int map_menu_list_condensed = 0x7f070025;
        public static final int map_tab_text = 0x7f07003c;
        public static final int map_view = 0x7f070029;
        public static final int menu_settings = 0x7f070036;
        public static final int miles = 0x7f070095;
        public static final int nav_confirm = 0x7f070016;
        public static final int no = 0x7f07000d;
        public static final int no_sites_error = 0x7f07001d;
        public static final int oil = 0x7f070067;
        public static final int ok = 0x7f07000b;
        public static final int payatpump = 0x7f070071;
        public static final int propane = 0x7f070068;
        public static final int resetall = 0x7f0700b0;
        public static final int save = 0x7f0700ac;
        public static final int scales = 0x7f070073;
        public static final int search_found = 0x7f07001e;
        public static final int search_hint = 0x7f07001a;
        public static final int search_settings_description = 0x7f07001b;
        public static final int search_view = 0x7f07002c;
        public static final int searchdesc = 0x7f070038;
        public static final int select_driver_comforts = 0x7f0700b2;
        public static final int select_favorite_brands = 0x7f0700b5;
        public static final int select_fuel_types = 0x7f0700b1;
        public static final int site_facilities = 0x7f0700b3;
        public static final int site_list = 0x7f070027;
        public static final int site_tab_text = 0x7f070057;
        public static final int truck_specifics = 0x7f0700b4;
        public static final int truck_tab_text = 0x7f070058;
        public static final int truckparking = 0x7f070074;
        public static final int truckstop = 0x7f07006e;
        public static final int truckwash = 0x7f070077;
        public static final int setall = 0x7f0700af;
        public static final int setting_biodiesel = 0x7f0700a9;
        public static final int setting_diesel = 0x7f0700a8;
        public static final int setting_e85 = 0x7f0700aa;
        public static final int setting_site_fac = 0x7f0700ab;
        public static final int settings_CFNOnly = 0x7f070040;
        public static final int settings_brand_aamco = 0x7f070087;
        public static final int settings_brand_allother = 0x7f070093;
        public static final int settings_brand_cottman = 0x7f07008a;
        public static final int settings_brand_firestone = 0x7f070088;
        public static final int settings_brand_independent_locations = 0x7f07008d;
        public static final int settings_brand_maaco = 0x7f07008e;
        public static final int settings_brand_meineke = 0x7f070089;
        public static final int settings_brand_merchant_tires = 0x7f07008b;
        public static final int settings_brand_monroe = 0x7f07008c;
        public static final int settings_brand_mr_tire = 0x7f070092;
        public static final int settings_brand_ntb = 0x7f07008f;
        public static final int settings_brand_speedy = 0x7f070091;
        public static final int settings_brand_tab_text = 0x7f07005f;
        public static final int settings_brand_tire_kingdom = 0x7f070090;
        public static final int settings_clearSearchHistory = 0x7f070047;
        public static final int settings_driver_tab_text = 0x7f07005c;
        public static final int settings_filter_brand_view = 0x7f070034;
        public static final int settings_filter_driver_view = 0x7f070031;
        public static final int settings_filter_fuel = 0x7f07002b;
        public static final int settings_filter_fuel_view = 0x7f070030;
        public static final int settings_filter_main_view = 0x7f07002f;
        public static final int settings_filter_site_view = 0x7f070032;
        public static final int settings_filter_truck_view = 0x7f070033;
        public static final int settings_filter_view = 0x7f07002e;
        public static final int settings_fuel_tab_text = 0x7f07005b;
        public static final int settings_fuelman_info = 0x7f070098;
        public static final int settings_has18WheelAccess = 0x7f070082;
        public static final int settings_has24HourRestaurant = 0x7f070079;
        public static final int settings_has24HourService = 0x7f070078;
        public static final int settings_hasATM = 0x7f07007a;
        public static final int settings_hasBioDiesel = 0x7f070048;
        public static final int settings_hasCNG = 0x7f07004b;
        public static final int settings_hasConvenienceStore = 0x7f070080;
        public static final int settings_hasDEF = 0x7f070050;
        public static final int settings_hasDiesel = 0x7f070041;
        public static final int settings_hasE85 = 0x7f070049;
        public static final int settings_hasGas = 0x7f07004a;
        public static final int settings_hasGasAndDiesel = 0x7f07004c;
        public static final int settings_hasHighSpeedPumps = 0x7f070085;
        public static final int settings_hasHwyAccess = 0x7f07007c;
        public static final int settings_hasKerosene = 0x7f07004d;
        public static final int settings_hasMaintenance = 0x7f07007f;
        public static final int settings_hasOil = 0x7f07004e;
        public static final int settings_hasPayAtPump = 0x7f070081;
        public static final int settings_hasPropane = 0x7f07004f;
        public static final int settings_hasScales = 0x7f070084;
        public static final int settings_hasShowers = 0x7f07007b;
        public static final int settings_hasTruckAccess = 0x7f070043;
        public static final int settings_hasTruckParking = 0x7f070086;
        public static final int settings_hasTruckStop = 0x7f07007d;
        public static final int settings_hasTruckWash = 0x7f070083;
        public static final int settings_hasUnattended = 0x7f07007e;
        public static final int settings_isCFNOnly = 0x7f070051;
        public static final int settings_main_tab_text = 0x7f07005a;
        public static final int settings_showMaintenance = 0x7f070045;
        public static final int settings_site_tab_text = 0x7f07005d;
        public static final int settings_tab_text = 0x7f07003f;
        public static final int settings_truck_tab_text = 0x7f07005e;
        public static final int settings_view = 0x7f07002a;
        public static final int shower = 0x7f07006c;
        public static final int site_detail_view = 0x7f07002d;
        public static final int site_info_tab_text = 0x7f070054;
        public static final int summary_settings_hasDiesel = 0x7f070042;
        public static final int summary_settings_hasTruckAccess = 0x7f070044;
        public static final int summary_settings_isCFNOnly = 0x7f070052;
        public static final int summary_settings_showMaintenance = 0x7f070046;
        public static final int unattended = 0x7f07006d;
        public static final int voicedesc = 0x7f070039;
        public static final int yes = 0x7f07000c;
        public static final int twentyfourhourservice = 0x7f070069;
        public static final int twentyfourrestaurant = 0x7f07006a;
        public static final int tryAgain = 0x7f07000f;
        public static final int serviceErrorTitle = 0x7f070010;
        public static final int serviceErrorWithDetailMsg = 0x7f070011;
        public static final int serviceErrorGenericMsg = 0x7f070012;
    }
    public static final class style {
        public static final int AddressLine = 0x7f0a000e;
        public static final int AddressLineFuelman = 0x7f0a000f;
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
        public static final int BrandImage = 0x7f0a0008;
        public static final int CFNBlueButton = 0x7f0a0013;
        public static final int CFNBlueText = 0x7f0a0006;
        public static final int CFNWhiteButton = 0x7f0a0015;
        public static final int DetailItemAvailabilityImage = 0x7f0a0009;
        public static final int DetailItemAvailabilityText = 0x7f0a000a;
        public static final int DetailItemAvailabilityTextFuelman = 0x7f0a000b;
        public static final int FuelmanGrayButton = 0x7f0a0014;
        public static final int FuelmanGrayText = 0x7f0a0007;
        public static final int GeneralButton = 0x7f0a0012;
        public static final int LargeTitleTheme = 0x7f0a0005;
        public static final int MapCallOutAddressLine = 0x7f0a0011;
        public static final int MapCallOutSiteLabel = 0x7f0a0010;
        public static final int SiteLabel = 0x7f0a000c;
        public static final int SiteLabelFuelman = 0x7f0a000d;
        public static final int WindowTitleBackground = 0x7f0a0002;
        public static final int WindowTitleText = 0x7f0a0004;
        public static final int WindowTitleTheme = 0x7f0a0003;
        public static final int defaultViewBg = 0x7f0a0017;
        public static final int pms484cButton = 0x7f0a0016;
    }
    public static final class styleable {
        public static final int MapAttrs_cameraBearing = 0x00000001;
        public static final int MapAttrs_cameraTargetLat = 0x00000002;
        public static final int MapAttrs_cameraTargetLng = 0x00000003;
        public static final int MapAttrs_cameraTilt = 0x00000004;
        public static final int MapAttrs_cameraZoom = 0x00000005;
        public static final int MapAttrs_mapType = 0x00000000;
        public static final int MapAttrs_uiCompass = 0x00000006;
        public static final int MapAttrs_uiRotateGestures = 0x00000007;
        public static final int MapAttrs_uiScrollGestures = 0x00000008;
        public static final int MapAttrs_uiTiltGestures = 0x00000009;
        public static final int MapAttrs_uiZoomControls = 0x0000000a;
        public static final int MapAttrs_uiZoomGestures = 0x0000000b;
        public static final int MapAttrs_useViewLifecycle = 0x0000000c;
        public static final int MapAttrs_zOrderOnTop = 0x0000000d;

        public static final int[] MapAttrs = {
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006,
            0x7f010007,
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b,
            0x7f01000c,
            0x7f01000d
        };


	    /**
		     <p>Includes the following attributes:</p>
		     <table>
		     <colgroup align="left" />
		     <colgroup align="left" />
		     <tr><th>Attribute</th><th>Description</th></tr>
		     <tr><td><code>{@link #MapAttrs_cameraBearing com.solbemex.cfnsitelocator:cameraBearing}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_cameraTargetLat com.solbemex.cfnsitelocator:cameraTargetLat}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_cameraTargetLng com.solbemex.cfnsitelocator:cameraTargetLng}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_cameraTilt com.solbemex.cfnsitelocator:cameraTilt}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_cameraZoom com.solbemex.cfnsitelocator:cameraZoom}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_mapType com.solbemex.cfnsitelocator:mapType}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_uiCompass com.solbemex.cfnsitelocator:uiCompass}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_uiRotateGestures com.solbemex.cfnsitelocator:uiRotateGestures}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_uiScrollGestures com.solbemex.cfnsitelocator:uiScrollGestures}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_uiTiltGestures com.solbemex.cfnsitelocator:uiTiltGestures}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_uiZoomControls com.solbemex.cfnsitelocator:uiZoomControls}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_uiZoomGestures com.solbemex.cfnsitelocator:uiZoomGestures}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_useViewLifecycle com.solbemex.cfnsitelocator:useViewLifecycle}</code></td><td></td></tr>
		     <tr><td><code>{@link #MapAttrs_zOrderOnTop com.solbemex.cfnsitelocator:zOrderOnTop}</code></td><td></td></tr>
		     </table>
		     @see #MapAttrs_cameraBearing
		     @see #MapAttrs_cameraTargetLat
		     @see #MapAttrs_cameraTargetLng
		     @see #MapAttrs_cameraTilt
		     @see #MapAttrs_cameraZoom
		     @see #MapAttrs_mapType
		     @see #MapAttrs_uiCompass
		     @see #MapAttrs_uiRotateGestures
		     @see #MapAttrs_uiScrollGestures
		     @see #MapAttrs_uiTiltGestures
		     @see #MapAttrs_uiZoomControls
		     @see #MapAttrs_uiZoomGestures
		     @see #MapAttrs_useViewLifecycle
		     @see #MapAttrs_zOrderOnTop
		   
*/
    }
    public static final class xml {
        public static final int searchable = 0x7f040000;
    }
}
