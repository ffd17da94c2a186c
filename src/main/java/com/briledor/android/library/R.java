package com.briledor.android.library;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fadein = 0x7f01001c;
        public static final int fadeout = 0x7f01001d;
        public static final int flipfadein = 0x7f01001e;
        public static final int flipfadeout = 0x7f01001f;
        public static final int no_change = 0x7f010034;
        public static final int slide_down = 0x7f010035;
        public static final int slide_up = 0x7f010036;

        private anim() {
        }
    }

    public static final class array {
        public static final int letter_tile_colors = 0x7f030000;
        public static final int letter_tile_colors_dark = 0x7f030001;
        public static final int preferences_choose_camera_data = 0x7f030002;
        public static final int preferences_choose_camera_formatted = 0x7f030003;
        public static final int preferences_columns_number_data = 0x7f030004;
        public static final int preferences_columns_number_formatted = 0x7f030005;

        private array() {
        }
    }

    public static final class attr {
        public static final int additionalButtonIcon = 0x7f04002d;
        public static final int additionalButtonText = 0x7f04002e;
        public static final int additionalButtonTextColor = 0x7f04002f;
        public static final int additionalButtonTextSize = 0x7f040030;
        public static final int additionalButtonVisible = 0x7f040031;
        public static final int editable = 0x7f0401da;
        public static final int endIcon = 0x7f0401e3;
        public static final int endIconBaseHeight = 0x7f0401e4;
        public static final int endIconBaseWidth = 0x7f0401e5;
        public static final int endIconHeight = 0x7f0401e9;
        public static final int endIconPadding = 0x7f0401ec;
        public static final int endIconWidth = 0x7f0401f0;
        public static final int error = 0x7f0401f8;
        public static final int hintSearchBar = 0x7f040285;
        public static final int icon = 0x7f040290;
        public static final int label = 0x7f0402db;
        public static final int locked = 0x7f040346;
        public static final int maxLines = 0x7f04038e;
        public static final int minLines = 0x7f04039c;
        public static final int placeholder = 0x7f040410;
        public static final int searchButtonIcon = 0x7f040455;
        public static final int searchButtonText = 0x7f040456;
        public static final int searchButtonTextColor = 0x7f040457;
        public static final int searchButtonTextSize = 0x7f040458;
        public static final int searchButtonVisible = 0x7f040459;
        public static final int showPlaceholder = 0x7f040489;
        public static final int startIcon = 0x7f0404af;
        public static final int startIconBaseHeight = 0x7f0404b0;
        public static final int startIconBaseWidth = 0x7f0404b1;
        public static final int startIconHeight = 0x7f0404b5;
        public static final int startIconPadding = 0x7f0404b7;
        public static final int startIconWidth = 0x7f0404bb;
        public static final int text = 0x7f04050b;
        public static final int textColor = 0x7f040547;
        public static final int textSize = 0x7f040559;
        public static final int typeface = 0x7f0405bc;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isTablet = 0x7f050003;

        private bool() {
        }
    }

    public static final class color {
        public static final int actionsDockNormalBackground = 0x7f06001b;
        public static final int actionsDockNormalTextAndTint = 0x7f06001c;
        public static final int actionsDockSelectedBackground = 0x7f06001d;
        public static final int actionsDockSelectedTextAndTint = 0x7f06001e;
        public static final int backgroundAccent = 0x7f060021;
        public static final int backgroundDark = 0x7f060022;
        public static final int backgroundLight = 0x7f060023;
        public static final int backgroundOrange = 0x7f060024;
        public static final int black20Transparent = 0x7f060029;
        public static final int black40Transparent = 0x7f06002a;
        public static final int black60Transparent = 0x7f06002b;
        public static final int black80Transparent = 0x7f06002c;
        public static final int black90Transparent = 0x7f06002d;
        public static final int blackText = 0x7f06002e;
        public static final int blueDark = 0x7f06002f;
        public static final int blueDarkPrimaryColor = 0x7f060030;
        public static final int blueDarkerPrimaryColor = 0x7f060031;
        public static final int blueLight = 0x7f060032;
        public static final int colorAccent = 0x7f060041;
        public static final int colorOrdissinaute = 0x7f060042;
        public static final int colorPrimary = 0x7f060043;
        public static final int colorPrimary20Transparent = 0x7f060044;
        public static final int colorPrimary40Transparent = 0x7f060045;
        public static final int colorPrimary60Transparent = 0x7f060046;
        public static final int colorPrimary80Transparent = 0x7f060047;
        public static final int colorPrimary90Transparent = 0x7f060048;
        public static final int colorPrimaryDark = 0x7f060049;
        public static final int colorPrimaryLowTransparent = 0x7f06004a;
        public static final int colorPrimaryMidTransparent = 0x7f06004b;
        public static final int common_dark_transparent = 0x7f06004c;
        public static final int common_favorite_color = 0x7f06004d;
        public static final int common_onboarding_cards_background = 0x7f06004e;
        public static final int common_order_item_background_active_state = 0x7f06004f;
        public static final int common_order_item_background_dragging_state = 0x7f060050;
        public static final int common_order_item_background_normal_state = 0x7f060051;
        public static final int controlsDockBackground = 0x7f060052;
        public static final int darkPrimaryColor = 0x7f060053;
        public static final int darkerPrimaryColor = 0x7f060054;
        public static final int dialer_dock_fragment_item_separator = 0x7f06007b;
        public static final int gray = 0x7f060084;
        public static final int gray20Transparent = 0x7f060085;
        public static final int gray40Transparent = 0x7f060086;
        public static final int gray60Transparent = 0x7f060087;
        public static final int gray80Transparent = 0x7f060088;
        public static final int gray90Transparent = 0x7f060089;
        public static final int greenDark = 0x7f06008a;
        public static final int greenHoloDark = 0x7f06008b;
        public static final int greenHoloLight = 0x7f06008c;
        public static final int greenLight = 0x7f06008d;
        public static final int greenValidatation = 0x7f06008e;
        public static final int grey300 = 0x7f06008f;
        public static final int greyHoloDark = 0x7f060090;
        public static final int greyHoloLight = 0x7f060091;
        public static final int greyText = 0x7f060092;
        public static final int launcher_background_color = 0x7f060095;
        public static final int listItemsSeparatorColor = 0x7f060096;
        public static final int littleGrey = 0x7f060097;
        public static final int primaryColor = 0x7f0603ff;
        public static final int primaryText = 0x7f0603d4;
        public static final int redDark = 0x7f0603dd;
        public static final int redHoloDark = 0x7f0603de;
        public static final int redHoloLight = 0x7f0603df;
        public static final int redLight = 0x7f0603e0;
        public static final int secondaryColor = 0x7f060400;
        public static final int textDark = 0x7f0603ed;
        public static final int textLight = 0x7f0603ee;
        public static final int tintDarkDisabled = 0x7f0603ef;
        public static final int tintDarkEnabled = 0x7f0603f0;
        public static final int tintGreen = 0x7f0603f1;
        public static final int tintRed = 0x7f0603f2;
        public static final int veryLittleBlue = 0x7f0603f7;
        public static final int veryLittleGrey = 0x7f0603f8;
        public static final int white20Transparent = 0x7f0603f9;
        public static final int white40Transparent = 0x7f0603fa;
        public static final int white60Transparent = 0x7f0603fb;
        public static final int white80Transparent = 0x7f0603fc;
        public static final int white90Transparent = 0x7f0603fd;
        public static final int whiteText = 0x7f0603fe;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int activity_vertical_margin = 0x7f070052;
        public static final int basicDialogMarginEnd = 0x7f070054;
        public static final int basicDialogMarginStart = 0x7f070055;
        public static final int common_onboarding_card_elevation = 0x7f07005a;
        public static final int default_font_size_huge = 0x7f070063;
        public static final int default_font_size_large = 0x7f070064;
        public static final int default_font_size_normal = 0x7f070065;
        public static final int default_font_size_small = 0x7f070066;
        public static final int default_font_size_tiny = 0x7f070067;
        public static final int default_padding_x0_125 = 0x7f07006a;
        public static final int default_padding_x0_25 = 0x7f07006b;
        public static final int default_padding_x0_375 = 0x7f07006c;
        public static final int default_padding_x0_5 = 0x7f07006d;
        public static final int default_padding_x0_75 = 0x7f07006e;
        public static final int default_padding_x1 = 0x7f07006f;
        public static final int default_padding_x10 = 0x7f070070;
        public static final int default_padding_x11 = 0x7f070071;
        public static final int default_padding_x12 = 0x7f070072;
        public static final int default_padding_x13 = 0x7f070073;
        public static final int default_padding_x14 = 0x7f070074;
        public static final int default_padding_x15 = 0x7f070075;
        public static final int default_padding_x1_5 = 0x7f070076;
        public static final int default_padding_x2 = 0x7f070077;
        public static final int default_padding_x2_5 = 0x7f070078;
        public static final int default_padding_x3 = 0x7f070079;
        public static final int default_padding_x4 = 0x7f07007a;
        public static final int default_padding_x4_5 = 0x7f07007b;
        public static final int default_padding_x5 = 0x7f07007c;
        public static final int default_padding_x6 = 0x7f07007d;
        public static final int default_padding_x7 = 0x7f07007e;
        public static final int default_padding_x8 = 0x7f07007f;
        public static final int default_padding_x9 = 0x7f070080;
        public static final int dockItemActionTextSize = 0x7f0700b3;
        public static final int dockItemActionTextSizeOrange = 0x7f0700b4;
        public static final int libBriledorMenuButtonWidth = 0x7f0700c2;
        public static final int libBriledorMenuWidth = 0x7f0700c3;
        public static final int lib_launcher_contact_icon_size = 0x7f0700c4;
        public static final int lib_launcher_list_item_action_icon_marginStart = 0x7f0700c5;
        public static final int lib_launcher_list_item_action_icon_size = 0x7f0700c6;
        public static final int lib_launcher_list_item_action_label_marginEnd = 0x7f0700c7;
        public static final int lib_launcher_list_item_action_label_marginStart = 0x7f0700c8;
        public static final int lib_launcher_list_item_action_text_size = 0x7f0700c9;
        public static final int lib_launcher_list_item_contact_icon_size = 0x7f0700ca;
        public static final int lib_launcher_list_item_favorite_contact_icon_size = 0x7f0700cb;
        public static final int lib_launcher_list_item_heart_icon_paddingBottom = 0x7f0700cc;
        public static final int lib_launcher_list_item_heart_icon_paddingEnd = 0x7f0700cd;
        public static final int lib_launcher_list_item_heart_icon_paddingStart = 0x7f0700ce;
        public static final int lib_launcher_list_item_heart_icon_paddingTop = 0x7f0700cf;
        public static final int lib_launcher_list_item_heart_icon_size = 0x7f0700d0;
        public static final int lib_launcher_list_item_paddingBottom = 0x7f0700d1;
        public static final int lib_launcher_list_item_paddingTop = 0x7f0700d2;
        public static final int lib_briledor_scroll_bar_width = 0x7f0700d3;
        public static final int lib_scroll_bar_width = 0x7f0700d4;
        public static final int lib_search_bar_buttons_width = 0x7f0700d5;
        public static final int briledorMenuWidth = 0x7f070436;
        public static final int briledor_scroll_bar_width = 0x7f070437;
        public static final int text_size_10 = 0x7f070440;
        public static final int text_size_11 = 0x7f070441;
        public static final int text_size_12 = 0x7f070442;
        public static final int text_size_14 = 0x7f070443;
        public static final int text_size_16 = 0x7f070444;
        public static final int text_size_18 = 0x7f070445;
        public static final int text_size_19 = 0x7f070446;
        public static final int text_size_20 = 0x7f070447;
        public static final int text_size_22 = 0x7f070448;
        public static final int text_size_24 = 0x7f070449;
        public static final int text_size_26 = 0x7f07044a;
        public static final int text_size_28 = 0x7f07044b;
        public static final int text_size_32 = 0x7f07044c;
        public static final int text_size_34 = 0x7f07044d;
        public static final int text_size_36 = 0x7f07044e;
        public static final int text_size_38 = 0x7f07044f;
        public static final int text_size_40 = 0x7f070450;
        public static final int text_size_45 = 0x7f070451;
        public static final int text_size_9 = 0x7f070452;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_card_grey = 0x7f080079;
        public static final int bg_card_primary = 0x7f08007a;
        public static final int bg_card_white = 0x7f08007b;
        public static final int bg_card_white_round_12_border_1 = 0x7f08007c;
        public static final int bg_card_white_round_16_border_1 = 0x7f08007d;
        public static final int bg_card_white_round_16_border_3 = 0x7f08007e;
        public static final int bg_card_white_round_16_shadow_2 = 0x7f08007f;
        public static final int bg_dialog_very_little_blue = 0x7f080080;
        public static final int bg_grid_card = 0x7f080081;
        public static final int bg_grid_card_2 = 0x7f080082;
        public static final int bg_main_home_dock_item_rec_orange_end_selectable = 0x7f080083;
        public static final int bg_main_home_dock_item_rec_white_end_selectable = 0x7f080084;
        public static final int bg_main_home_dock_item_round_orange_end_selectable = 0x7f080085;
        public static final int bg_main_home_dock_item_round_white = 0x7f080086;
        public static final int bg_main_home_dock_item_round_white_end_selectable = 0x7f080087;
        public static final int bg_briledor_dialog = 0x7f080088;
        public static final int bg_oval_button_accent = 0x7f080089;
        public static final int bg_oval_button_blue = 0x7f08008a;
        public static final int bg_oval_button_green = 0x7f08008b;
        public static final int bg_oval_button_little_grey = 0x7f08008c;
        public static final int bg_oval_button_primary = 0x7f08008d;
        public static final int bg_oval_button_red = 0x7f08008e;
        public static final int bg_oval_button_transparent_primary_stroke = 0x7f08008f;
        public static final int bg_oval_button_white = 0x7f080090;
        public static final int bg_oval_very_little_blue = 0x7f080091;
        public static final int bg_round_corners_blue_button = 0x7f080092;
        public static final int bg_round_corners_green_button = 0x7f080093;
        public static final int bg_round_corners_red_button = 0x7f080094;
        public static final int bg_white_black_border = 0x7f080095;
        public static final int bg_white_grey_border = 0x7f080096;
        public static final int bg_white_grey_border_selectable_ordissinaute = 0x7f080097;
        public static final int bg_white_grey_border_stroke_selectable_ordissinaute = 0x7f080098;
        public static final int bg_white_grid_card = 0x7f080099;
        public static final int bg_white_grid_card_border_6 = 0x7f08009a;
        public static final int bg_white_red_border = 0x7f08009b;
        public static final int common_add_contact_icon = 0x7f0800a4;
        public static final int common_advanced_recycler_view_lib_material_shadow_z1 = 0x7f0800a5;
        public static final int common_advanced_recycler_view_lib_material_shadow_z1_mdpi = 0x7f0800a6;
        public static final int common_advanced_recycler_view_lib_material_shadow_z1_xhdpi = 0x7f0800a7;
        public static final int common_advanced_recycler_view_lib_material_shadow_z1_xxhdpi = 0x7f0800a8;
        public static final int common_advanced_recycler_view_lib_material_shadow_z1_xxxhdpi = 0x7f0800a9;
        public static final int common_advanced_recycler_view_lib_material_shadow_z3 = 0x7f0800aa;
        public static final int common_advanced_recycler_view_lib_material_shadow_z3_mdpi = 0x7f0800ab;
        public static final int common_advanced_recycler_view_lib_material_shadow_z3_xhdpi = 0x7f0800ac;
        public static final int common_advanced_recycler_view_lib_material_shadow_z3_xxhdpi = 0x7f0800ad;
        public static final int common_advanced_recycler_view_lib_material_shadow_z3_xxxhdpi = 0x7f0800ae;
        public static final int common_contact_icon = 0x7f0800af;
        public static final int common_delete_icon = 0x7f0800b0;
        public static final int common_draggable_icon = 0x7f0800b1;
        public static final int common_edit_icon = 0x7f0800b2;
        public static final int common_ic_back2_24dp = 0x7f0800b3;
        public static final int common_img_briledor_text = 0x7f0800b4;
        public static final int common_onboarding_apps_list_bottom_arrow = 0x7f0800b5;
        public static final int common_phone_icon = 0x7f0800b6;
        public static final int common_return_arrow = 0x7f0800b7;
        public static final int common_search_icon = 0x7f0800b8;
        public static final int common_voicemail_icon = 0x7f0800b9;
        public static final int common_warning_icon = 0x7f0800ba;
        public static final int contact_favorite_no = 0x7f0800bb;
        public static final int contact_favorite_yes = 0x7f0800bc;
        public static final int contact_favorite_yes_white = 0x7f0800bd;
        public static final int dock_tablet_ic_buoy = 0x7f0800c3;
        public static final int dock_tablet_ic_camera_48dp = 0x7f0800c4;
        public static final int dock_tablet_ic_contacts_48dp = 0x7f0800c5;
        public static final int dock_tablet_ic_games = 0x7f0800c6;
        public static final int dock_tablet_ic_home = 0x7f0800c7;
        public static final int dock_tablet_ic_internet_48dp = 0x7f0800c8;
        public static final int dock_tablet_ic_mail_48dp = 0x7f0800c9;
        public static final int dock_tablet_ic_medias = 0x7f0800ca;
        public static final int dock_tablet_ic_notification_badge_error = 0x7f0800cb;
        public static final int dock_tablet_ic_notification_badge_info = 0x7f0800cc;
        public static final int dock_tablet_ic_orange_48dp = 0x7f0800cd;
        public static final int dock_tablet_ic_services = 0x7f0800ce;
        public static final int dock_tablet_ic_tools = 0x7f0800cf;
        public static final int dock_tablet_ic_updates = 0x7f0800d0;
        public static final int ic_add_contact_blue_48dp = 0x7f0800d1;
        public static final int ic_android_light_24 = 0x7f0800d2;
        public static final int ic_arrow_back_24dp = 0x7f0800d3;
        public static final int ic_arrow_back_dark_24 = 0x7f0800d5;
        public static final int ic_arrow_forward_white_24dp = 0x7f0800d7;
        public static final int ic_arrow_forward_white_48dp = 0x7f0800d8;
        public static final int ic_back_white = 0x7f0800d9;
        public static final int ic_baseline_add_dark_24 = 0x7f0800da;
        public static final int ic_baseline_call_24 = 0x7f0800db;
        public static final int ic_baseline_cancel_24 = 0x7f0800dc;
        public static final int ic_baseline_contact_add_dark_24 = 0x7f0800dd;
        public static final int ic_baseline_delete_forever_dark_24 = 0x7f0800de;
        public static final int ic_baseline_edit_dark_24 = 0x7f0800df;
        public static final int ic_baseline_sms_24 = 0x7f0800e0;
        public static final int ic_battery_20_white_48dp = 0x7f0800e1;
        public static final int ic_battery_30_white_48dp = 0x7f0800e2;
        public static final int ic_battery_50_white_48dp = 0x7f0800e3;
        public static final int ic_battery_60_white_48dp = 0x7f0800e4;
        public static final int ic_battery_80_white_48dp = 0x7f0800e5;
        public static final int ic_battery_90_white_48dp = 0x7f0800e6;
        public static final int ic_battery_charging_20_white_48dp = 0x7f0800e7;
        public static final int ic_battery_charging_30_white_48dp = 0x7f0800e8;
        public static final int ic_battery_charging_50_white_48dp = 0x7f0800e9;
        public static final int ic_battery_charging_60_white_48dp = 0x7f0800ea;
        public static final int ic_battery_charging_80_white_48dp = 0x7f0800eb;
        public static final int ic_battery_charging_90_white_48dp = 0x7f0800ec;
        public static final int ic_battery_charging_full_white_48dp = 0x7f0800ed;
        public static final int ic_battery_full_white_48dp = 0x7f0800ee;
        public static final int ic_cancel_dark_24 = 0x7f0800f5;
        public static final int ic_check_blue_48dp = 0x7f0800f6;
        public static final int ic_check_white = 0x7f0800f7;
        public static final int ic_close_blue_48dp = 0x7f0800fa;
        public static final int ic_close_white = 0x7f0800fb;
        public static final int ic_contact_add_dark_24 = 0x7f0800fc;
        public static final int ic_contacts_light_24 = 0x7f0800fd;
        public static final int ic_heart_grey = 0x7f080100;
        public static final int ic_heart_locked_pink = 0x7f080101;
        public static final int ic_heart_pink = 0x7f080102;
        public static final int ic_info_outline_white_48dp = 0x7f080103;
        public static final int ic_info_white_48dp = 0x7f080104;
        public static final int ic_ok = 0x7f08010e;
        public static final int ic_perm_scan_wifi_white_48dp = 0x7f08010f;
        public static final int ic_refresh_24 = 0x7f080110;
        public static final int ic_search_blue_36dp = 0x7f080112;
        public static final int ic_search_dark_24 = 0x7f080113;
        public static final int ic_settings_white_48dp = 0x7f080114;
        public static final int ic_share_white = 0x7f080115;
        public static final int ic_signal_wifi_0_bar_white_48dp = 0x7f080116;
        public static final int ic_signal_wifi_1_bar_white_48dp = 0x7f080117;
        public static final int ic_signal_wifi_2_bar_white_48dp = 0x7f080118;
        public static final int ic_signal_wifi_3_bar_white_48dp = 0x7f080119;
        public static final int ic_signal_wifi_4_bar_white_48dp = 0x7f08011a;
        public static final int ic_signal_wifi_off_white_48dp = 0x7f08011b;
        public static final int ic_thumb_accent_36dp = 0x7f08011c;
        public static final int ic_update_light_24 = 0x7f08011d;
        public static final int ic_volume_down_white_48dp = 0x7f08011e;
        public static final int ic_volume_mute_white_48dp = 0x7f08011f;
        public static final int ic_volume_off_white_48dp = 0x7f080120;
        public static final int ic_volume_up_white_48dp = 0x7f080121;
        public static final int id_ok_padding = 0x7f080122;
        public static final int recycler_view_items_divider = 0x7f08016d;
        public static final int rounded_corners = 0x7f08016e;
        public static final int selectable_item_background = 0x7f080170;
        public static final int selectable_item_background_16_radius = 0x7f080171;
        public static final int selectable_item_background_circle = 0x7f080172;
        public static final int selectable_item_background_circle_55 = 0x7f080173;

        private drawable() {
        }
    }

    public static final class id {
        public static final int addPhoneEditContactButton = 0x7f090047;
        public static final int alarmVolumeControlsSeekBar = 0x7f090049;
        public static final int alert_information_dialog_text = 0x7f09004b;
        public static final int baseDockFragment = 0x7f090061;
        public static final int baseMainContainerFrameLayout = 0x7f090062;
        public static final int bottomSeparatorToolbarView = 0x7f090069;
        public static final int buttonLoadingErrorButton = 0x7f09006e;
        public static final int buttonsBarrier = 0x7f090070;
        public static final int cancelImagePickerButton = 0x7f090073;
        public static final int cancelToolbarSearchToolbarItemView = 0x7f090074;
        public static final int card_view = 0x7f090076;
        public static final int common_basic_dialog_BriledorToolbarView = 0x7f09008a;
        public static final int common_basic_dialog_message_TextView = 0x7f09008b;
        public static final int common_basic_dialog_no_Button = 0x7f09008c;
        public static final int common_basic_dialog_other_Button = 0x7f09008d;
        public static final int common_basic_dialog_root_LinearLayout = 0x7f09008e;
        public static final int common_basic_dialog_title_TextView = 0x7f09008f;
        public static final int common_basic_dialog_yes_Button = 0x7f090090;
        public static final int common_contact_icon_view_imageview = 0x7f090091;
        public static final int common_contact_icon_view_textview = 0x7f090092;
        public static final int common_draggable_recycler_view = 0x7f090093;
        public static final int common_draggable_recycler_view_item_container = 0x7f090094;
        public static final int common_draggable_recycler_view_item_drag_handle = 0x7f090095;
        public static final int common_draggable_recycler_view_item_item_view_container = 0x7f090096;
        public static final int common_empty_list_view = 0x7f090097;
        public static final int common_empty_list_view_text = 0x7f090098;
        public static final int common_list_contacts_header_item = 0x7f090099;
        public static final int common_list_contacts_header_item_phone_number = 0x7f09009a;
        public static final int common_list_contacts_header_item_text = 0x7f09009b;
        public static final int common_multiple_items_dialog_item_label = 0x7f09009c;
        public static final int common_onboarding_overlay_main_view = 0x7f09009d;
        public static final int contact_icon_view_loaded_object = 0x7f0900a3;
        public static final int contentDialog2ScrollView = 0x7f0900a6;
        public static final int contentDialog2TextView = 0x7f0900a7;
        public static final int contentToolbarFrameLayout = 0x7f0900a9;
        public static final int dialog2BriledorToolbarView = 0x7f0900c1;
        public static final int doNotDisturbActivatedInfoVolumeControlsTextView = 0x7f0900ca;
        public static final int doNotDisturbDeactivateVolumeControlsButton = 0x7f0900cb;
        public static final int dockControlsBatteryView = 0x7f0900cc;
        public static final int dockControlsDockItemView = 0x7f0900cd;
        public static final int dockControlsHelpImageView = 0x7f0900ce;
        public static final int dockControlsNotificationsImageView = 0x7f0900cf;
        public static final int dockControlsTextClock = 0x7f0900d0;
        public static final int dockControlsVolumeImageView = 0x7f0900d1;
        public static final int dockControlsWifiImageView = 0x7f0900d2;
        public static final int dockFifthDockItemView = 0x7f0900d3;
        public static final int dockFifthSeparatorView = 0x7f0900d4;
        public static final int dockFirstSeparatorView = 0x7f0900d5;
        public static final int dockFourthDockItemView = 0x7f0900d6;
        public static final int dockFourthSeparatorView = 0x7f0900d7;
        public static final int dockHomeActionDockItemView = 0x7f0900d8;
        public static final int dockItemActionImageView = 0x7f0900d9;
        public static final int dockItemActionTextView = 0x7f0900da;
        public static final int dockSecondActionDockItemView = 0x7f0900db;
        public static final int dockSecondSeparatorView = 0x7f0900dc;
        public static final int dockSixthDockItemView = 0x7f0900dd;
        public static final int dockThirdDockItemView = 0x7f0900de;
        public static final int dockThirdSeparatorView = 0x7f0900df;
        public static final int draggable_recycler_view_header_favorite_contacts_apps_item_layout = 0x7f0900e8;
        public static final int draggable_recycler_view_header_favorite_contacts_apps_item_text = 0x7f0900e9;
        public static final int dummyFocusSearchBarView = 0x7f0900eb;
        public static final int endIconEditTextLabelImageView = 0x7f0900f6;
        public static final int endMenuToolbarLinearLayout = 0x7f0900f7;
        public static final int errorTextView = 0x7f0900fc;
        public static final int fragMenuContainerFrameLayout = 0x7f09010f;
        public static final int fragMenuContentConstraintLayout = 0x7f090110;
        public static final int fragMenuFakeStatusBarView = 0x7f090111;
        public static final int fragMenuBriledorMenuView = 0x7f090112;
        public static final int fragMenuBriledorToolbarView = 0x7f090113;
        public static final int fragMenuRootFrameLayout = 0x7f090114;
        public static final int iconBatteryImageView = 0x7f09012c;
        public static final int iconButtonIconImageView = 0x7f09012d;
        public static final int iconButtonTextTextView = 0x7f09012e;
        public static final int iconToolbarItemImageView = 0x7f09012f;
        public static final int labelAlarmVolumeControlsTextView = 0x7f090142;
        public static final int labelEditTextLabelTextView = 0x7f090144;
        public static final int labelMusicVolumeControlsTextView = 0x7f090145;
        public static final int labelNotificationVolumeControlsTextView = 0x7f090146;
        public static final int labelToolbarItemTextView = 0x7f090147;
        public static final int loadingImagePickerProgressBar = 0x7f090154;
        public static final int loadingLoadingErrorProgressBar = 0x7f090155;
        public static final int logoToolbarSearchImageView = 0x7f090157;
        public static final int multiple_apps_dialog_app_icon = 0x7f090193;
        public static final int multiple_apps_dialog_app_label = 0x7f090194;
        public static final int musicVolumeControlsSeekBar = 0x7f090196;
        public static final int noDialog2Button = 0x7f0901a6;
        public static final int notificationBadgeDockItemActionView = 0x7f0901ac;
        public static final int notificationVolumeControlsSeekBar = 0x7f0901ad;
        public static final int briledorDialogMessageTextView = 0x7f0901c6;
        public static final int briledorDialogNoButton = 0x7f0901c7;
        public static final int briledorDialogTitleTextView = 0x7f0901c8;
        public static final int briledorDialogYesButton = 0x7f0901c9;
        public static final int briledorMenuBottomLayout = 0x7f0901ca;
        public static final int briledorMenuCenterLayout = 0x7f0901cb;
        public static final int briledorMenuTopLayout = 0x7f0901cc;
        public static final int otherDialog2Button = 0x7f0901cd;
        public static final int passwordDialog2EditText = 0x7f0901d7;
        public static final int percentAlarmVolumeControlsTextView = 0x7f0901dd;
        public static final int percentMusicVolumeControlsTextView = 0x7f0901de;
        public static final int percentNotificationVolumeControlsTextView = 0x7f0901df;
        public static final int progressDialog2ProgressBar = 0x7f0901e9;
        public static final int retryButton = 0x7f0901f2;
        public static final int rootDialog2ConstraintLayout = 0x7f0901f8;
        public static final int rootBriledorFragView = 0x7f0901f9;
        public static final int rootToolbarConstraintLayout = 0x7f0901fa;
        public static final int searchBarAdditionalIconButton = 0x7f090208;
        public static final int searchBarSearchIconButton = 0x7f090209;
        public static final int searchToolbarSearchEditText = 0x7f09020a;
        public static final int selectPictureImagePickerButton = 0x7f090217;
        public static final int startIconEditTextLabelImageView = 0x7f09023c;
        public static final int startMenuToolbarLinearLayout = 0x7f09023d;
        public static final int subtitleTextView = 0x7f090249;
        public static final int takePictureImagePickerButton = 0x7f09025c;
        public static final int textBatteryTextView = 0x7f09025f;
        public static final int textEditTextLabelEditText = 0x7f090260;
        public static final int textEditTextLabelTextView = 0x7f090261;
        public static final int textLoadingErrorTextView = 0x7f090263;
        public static final int textSearchBarTextView = 0x7f090264;
        public static final int throwableLoadingErrorTextView = 0x7f090273;
        public static final int titleTextView = 0x7f090277;
        public static final int volumeDialogReturnButton = 0x7f0902a0;
        public static final int volumeDialogVolumeControlsView = 0x7f0902a1;
        public static final int webView = 0x7f0902a2;
        public static final int yesDialog2Button = 0x7f0902ad;

        private id() {
        }
    }

    public static final class layout {
        public static final int add_button = 0x7f0c001c;
        public static final int alert_information_dialog = 0x7f0c001d;
        public static final int common_activity_image_picker = 0x7f0c001e;
        public static final int common_activity_web = 0x7f0c001f;
        public static final int common_basic_dialog = 0x7f0c0020;
        public static final int common_basic_dialog2 = 0x7f0c0021;
        public static final int common_contact_icon_view = 0x7f0c0022;
        public static final int common_draggable_recycler_view = 0x7f0c0023;
        public static final int common_fragment_menu_bottom = 0x7f0c0024;
        public static final int common_fragment_menu_end = 0x7f0c0025;
        public static final int common_icon_button = 0x7f0c0026;
        public static final int common_list_contacts_header_item = 0x7f0c0027;
        public static final int common_list_contacts_item = 0x7f0c0028;
        public static final int common_multiple_items_dialog_item = 0x7f0c0029;
        public static final int common_onboarding_overlay_main_view = 0x7f0c002a;
        public static final int common_order_apps_contacts_header_item = 0x7f0c002b;
        public static final int common_order_apps_contacts_item = 0x7f0c002c;
        public static final int common_briledor_dialog = 0x7f0c002d;
        public static final int common_password_dialog = 0x7f0c002e;
        public static final int common_recycler_view_empty_information = 0x7f0c002f;
        public static final int common_view_battery = 0x7f0c0030;
        public static final int common_view_edit_text_label = 0x7f0c0031;
        public static final int common_view_error = 0x7f0c0032;
        public static final int common_view_loading_error = 0x7f0c0033;
        public static final int common_view_briledor_menu_horizontal = 0x7f0c0034;
        public static final int common_view_briledor_menu_vertical = 0x7f0c0035;
        public static final int common_view_search_bar = 0x7f0c0036;
        public static final int common_view_text_label = 0x7f0c0037;
        public static final int common_view_toolbar = 0x7f0c0038;
        public static final int common_view_toolbar_item = 0x7f0c0039;
        public static final int common_view_toolbar_search = 0x7f0c003a;
        public static final int doc_tablet_activity_base = 0x7f0c004b;
        public static final int dock_tablet_dialog_volume = 0x7f0c004c;
        public static final int dock_tablet_fragment_dock = 0x7f0c004d;
        public static final int dock_tablet_item_action = 0x7f0c004e;
        public static final int dock_tablet_view_controls = 0x7f0c004f;
        public static final int dock_tablet_view_dock = 0x7f0c0050;
        public static final int dock_tablet_view_volume = 0x7f0c0051;
        public static final int multiple_apps_dialog_item = 0x7f0c008b;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_heart_pink = 0x7f0e0000;
        public static final int ic_launcher = 0x7f0e0001;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int ask_permissions_ask_permissions_button = 0x7f100000;
        public static final int ask_permissions_ask_permissions_description = 0x7f100001;
        public static final int ask_permissions_go_settings_button = 0x7f100002;
        public static final int ask_permissions_go_settings_description = 0x7f100003;
        public static final int ask_permissions_title = 0x7f100004;

        private plurals() {
        }
    }

    public static final class string {
        public static final int ask_permissions_audio_record_permission = 0x7f12001d;
        public static final int ask_permissions_call_logs_permission = 0x7f12001e;
        public static final int ask_permissions_camera_permission = 0x7f12001f;
        public static final int ask_permissions_contact_permission = 0x7f120020;
        public static final int ask_permissions_device_info_permission = 0x7f120021;
        public static final int ask_permissions_not_now_button = 0x7f120022;
        public static final int ask_permissions_position_permission = 0x7f120023;
        public static final int ask_permissions_sms_permission = 0x7f120024;
        public static final int ask_permissions_storage_permission = 0x7f120025;
        public static final int com_crashlytics_android_build_id = 0x7f120039;
        public static final int common_add = 0x7f12003a;
        public static final int common_already_activated = 0x7f12003b;
        public static final int common_authorize = 0x7f12003c;
        public static final int common_cancel = 0x7f12003d;
        public static final int common_cannot_start_dialer = 0x7f12003e;
        public static final int common_cannot_start_native_calllogs = 0x7f12003f;
        public static final int common_change_wallpaper_chooser_picker_title = 0x7f120040;
        public static final int common_close = 0x7f120041;
        public static final int common_continue = 0x7f120042;
        public static final int common_delete = 0x7f120043;
        public static final int common_device = 0x7f120044;
        public static final int common_dialog_exit_title = 0x7f120045;
        public static final int common_edit = 0x7f120046;
        public static final int common_error = 0x7f120047;
        public static final int common_google = 0x7f120048;
        public static final int common_install = 0x7f12004a;
        public static final int common_loading = 0x7f12004b;
        public static final int common_next = 0x7f12004c;
        public static final int common_no = 0x7f12004d;
        public static final int common_no_connection = 0x7f12004e;
        public static final int common_no_permission = 0x7f12004f;
        public static final int common_no_phone_number = 0x7f120050;
        public static final int common_not_installed = 0x7f120051;
        public static final int common_not_now = 0x7f120052;
        public static final int common_ok = 0x7f120053;
        public static final int common_permissions_required = 0x7f120054;
        public static final int common_phone_briledor_name = 0x7f120055;
        public static final int common_print = 0x7f120056;
        public static final int common_retry = 0x7f120057;
        public static final int common_return = 0x7f120058;
        public static final int common_save = 0x7f120059;
        public static final int common_search = 0x7f12005a;
        public static final int common_search2 = 0x7f12005b;
        public static final int common_select_picture = 0x7f12005c;
        public static final int common_send_email_via = 0x7f12005d;
        public static final int common_share = 0x7f12005e;
        public static final int common_share_with = 0x7f12005f;
        public static final int common_take_picture = 0x7f120060;
        public static final int common_uninstall = 0x7f120061;
        public static final int common_unknown = 0x7f120062;
        public static final int common_unknown_no_translated = 0x7f120063;
        public static final int common_update = 0x7f120064;
        public static final int common_update2 = 0x7f120065;
        public static final int common_valid = 0x7f120066;
        public static final int common_voicemail = 0x7f120067;
        public static final int common_yes = 0x7f120068;
        public static final int demo_mode_error_message = 0x7f12006c;
        public static final int demo_mode_main_message = 0x7f12006d;
        public static final int demo_mode_no_network_warning = 0x7f12006e;
        public static final int demo_mode_title = 0x7f12006f;
        public static final int dock_tablet_action_contacts = 0x7f120071;
        public static final int dock_tablet_action_home = 0x7f120072;
        public static final int dock_tablet_action_internet = 0x7f120073;
        public static final int dock_tablet_action_mails = 0x7f120074;
        public static final int dock_tablet_action_photos = 0x7f120075;
        public static final int dock_tablet_error_cannot_start_action = 0x7f120076;
        public static final int dock_tablet_volume_deactivate = 0x7f120077;
        public static final int dock_tablet_volume_do_not_disturb_activated = 0x7f120078;
        public static final int dock_tablet_volume_label_alarm = 0x7f120079;
        public static final int dock_tablet_volume_label_music = 0x7f12007a;
        public static final int dock_tablet_volume_label_notification = 0x7f12007b;
        public static final int preferences_add_remove_favorite_apps_key = 0x7f120107;
        public static final int preferences_add_remove_favorite_contacts_key = 0x7f120108;
        public static final int preferences_android_parameters_key = 0x7f120109;
        public static final int preferences_asked_major_permissions = 0x7f12010a;
        public static final int preferences_blocked_permissions_key = 0x7f12010b;
        public static final int preferences_category_versions_key = 0x7f12010c;
        public static final int preferences_change_wallpaper_key = 0x7f12010d;
        public static final int preferences_choose_camera = 0x7f12010e;
        public static final int preferences_choose_camera_default_value = 0x7f12010f;
        public static final int preferences_choose_email_entry_emails = 0x7f120110;
        public static final int preferences_choose_email_entry_gmail = 0x7f120111;
        public static final int preferences_choose_email_entry_briledor = 0x7f120112;
        public static final int preferences_choose_email_entryvalue_emails = 0x7f120113;
        public static final int preferences_choose_email_entryvalue_gmail = 0x7f120114;
        public static final int preferences_choose_email_entryvalue_briledor = 0x7f120115;
        public static final int preferences_choose_email_key = 0x7f120116;
        public static final int preferences_choose_entryvalue_android = 0x7f120117;
        public static final int preferences_choose_entryvalue_briledor = 0x7f120118;
        public static final int preferences_choose_home_key = 0x7f120119;
        public static final int preferences_columns_number_key = 0x7f12011a;
        public static final int preferences_demo_mode_confirmed_by_distributor_key = 0x7f12011b;
        public static final int preferences_demo_mode_key = 0x7f12011c;
        public static final int preferences_dialer_onboarding_completed = 0x7f12011d;
        public static final int preferences_displayed_contact_accounts_key = 0x7f12011e;
        public static final int preferences_edit_idssimo_key = 0x7f12011f;
        public static final int preferences_favorite_contact = 0x7f120120;
        public static final int preferences_favorite_contacts_order = 0x7f120121;
        public static final int preferences_favorite_icons_visibility_key = 0x7f120122;
        public static final int preferences_font_scale_key = 0x7f120123;
        public static final int preferences_last_background_updates_check_key = 0x7f120124;
        public static final int preferences_launcher_onboarding_completed = 0x7f120125;
        public static final int preferences_notification_badges_key = 0x7f120126;
        public static final int preferences_order_favorite_apps_key = 0x7f120127;
        public static final int preferences_review_onboarding_key = 0x7f120128;
        public static final int preferences_sms_mms_counter_key = 0x7f120129;
        public static final int preferences_uninstall_app_key = 0x7f12012a;
        public static final int preferences_version_browser_key = 0x7f12012b;
        public static final int preferences_version_dialer_key = 0x7f12012c;
        public static final int preferences_version_email_key = 0x7f12012d;
        public static final int preferences_version_gallery_key = 0x7f12012e;
        public static final int preferences_version_launcher_key = 0x7f12012f;
        public static final int preferences_voicemail_number_key = 0x7f120130;
        public static final int preferences_weather_position_key = 0x7f120131;
        public static final int video_view_activity_cannot_play_video_error = 0x7f120169;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionsContactTextView = 0x7f130000;
        public static final int BaseTheme = 0x7f130124;
        public static final int BasicDialogTheme = 0x7f130125;
        public static final int DialogTheme_Dark = 0x7f130129;
        public static final int DialogTheme_Light = 0x7f13012a;
        public static final int FullScreenDialog = 0x7f13012e;
        public static final int LabelEditTextLabelView = 0x7f13012f;
        public static final int NoTitleDialogAlertDarkTheme = 0x7f13014a;
        public static final int NotTitleDialogTheme = 0x7f13014b;
        public static final int BriledorTheme = 0x7f13014c;
        public static final int BriledorTheme_Dark = 0x7f13014d;
        public static final int BriledorTheme_Light = 0x7f13014e;
        public static final int OvalButtonAccent = 0x7f13014f;
        public static final int OvalButtonBlue = 0x7f130150;
        public static final int OvalButtonGreen = 0x7f130151;
        public static final int OvalButtonOrange = 0x7f130152;
        public static final int OvalButtonPrimary = 0x7f130153;
        public static final int OvalButtonRed = 0x7f130154;
        public static final int OvalButtonTransparentAccentStroke = 0x7f130155;
        public static final int OvalButtonWhite = 0x7f130156;
        public static final int TitleTextViewTheme = 0x7f130368;
        public static final int TransparentTheme = 0x7f130369;
        public static final int VolumeViewLabelTextView = 0x7f13036a;
        public static final int VolumeViewPercentTextView = 0x7f13036b;
        public static final int VolumeViewSeekBar = 0x7f13036c;
        public static final int dockControlsImageView = 0x7f13050a;
        public static final int dockSeparatorView = 0x7f13050b;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ContactSearchBarView_additionalButtonIcon = 0x00000000;
        public static final int ContactSearchBarView_additionalButtonText = 0x00000001;
        public static final int ContactSearchBarView_additionalButtonTextColor = 0x00000002;
        public static final int ContactSearchBarView_additionalButtonTextSize = 0x00000003;
        public static final int ContactSearchBarView_additionalButtonVisible = 0x00000004;
        public static final int ContactSearchBarView_hintSearchBar = 0x00000005;
        public static final int ContactSearchBarView_searchButtonIcon = 0x00000006;
        public static final int ContactSearchBarView_searchButtonText = 0x00000007;
        public static final int ContactSearchBarView_searchButtonTextColor = 0x00000008;
        public static final int ContactSearchBarView_searchButtonTextSize = 0x00000009;
        public static final int ContactSearchBarView_searchButtonVisible = 0x0000000a;
        public static final int EditTextLabelView_android_imeOptions = 0x00000001;
        public static final int EditTextLabelView_android_inputType = 0;
        public static final int EditTextLabelView_endIcon = 0x00000002;
        public static final int EditTextLabelView_endIconBaseHeight = 0x00000003;
        public static final int EditTextLabelView_endIconBaseWidth = 0x00000004;
        public static final int EditTextLabelView_error = 5;
        public static final int EditTextLabelView_label = 0x00000006;
        public static final int EditTextLabelView_locked = 0x00000007;
        public static final int EditTextLabelView_maxLines = 0x00000008;
        public static final int EditTextLabelView_minLines = 0x00000009;
        public static final int EditTextLabelView_placeholder = 0x0000000a;
        public static final int EditTextLabelView_showPlaceholder = 0x0000000b;
        public static final int EditTextLabelView_startIcon = 0x0000000c;
        public static final int EditTextLabelView_startIconBaseHeight = 0x0000000d;
        public static final int EditTextLabelView_startIconBaseWidth = 0x0000000e;
        public static final int EditTextLabelView_text = 0x0000000f;
        public static final int IconButton_icon = 0x00000000;
        public static final int IconButton_text = 0x00000001;
        public static final int IconButton_textColor = 0x00000002;
        public static final int IconButton_textSize = 0x00000003;
        public static final int TextLabelView_android_gravity = 0x00000001;
        public static final int TextLabelView_android_imeOptions = 0x00000005;
        public static final int TextLabelView_android_inputType = 0x00000004;
        public static final int TextLabelView_android_maxLines = 0x00000002;
        public static final int TextLabelView_android_minLines = 0x00000003;
        public static final int TextLabelView_android_textStyle = 0;
        public static final int TextLabelView_editable = 0x00000006;
        public static final int TextLabelView_endIcon = 0x00000007;
        public static final int TextLabelView_endIconHeight = 0x00000008;
        public static final int TextLabelView_endIconPadding = 0x00000009;
        public static final int TextLabelView_endIconWidth = 0x0000000a;
        public static final int TextLabelView_error = 0x0000000b;
        public static final int TextLabelView_label = 0x0000000c;
        public static final int TextLabelView_placeholder = 0x0000000d;
        public static final int TextLabelView_showPlaceholder = 0x0000000e;
        public static final int TextLabelView_startIcon = 0x0000000f;
        public static final int TextLabelView_startIconHeight = 0x00000010;
        public static final int TextLabelView_startIconPadding = 0x00000011;
        public static final int TextLabelView_startIconWidth = 0x00000012;
        public static final int TextLabelView_text = 0x00000013;
        public static final int TextLabelView_textSize = 0x00000014;
        public static final int TypeFacedTextView_typeface = 0;
        public static final int[] ContactSearchBarView = {
                0x7f04002d, 0x7f04002e, 0x7f04002f, 0x7f040030,
                0x7f040031, 0x7f040285, 0x7f040455, 0x7f040456,
                0x7f040457, 0x7f040458, 0x7f040459
        };
        public static final int[] EditTextLabelView = {
                0x01010220, 0x01010264, 0x7f0401e3, 0x7f0401e4,
                0x7f0401e5, 0x7f0401f8, 0x7f0402db, 0x7f040346,
                0x7f04038e, 0x7f04039c, 0x7f040410, 0x7f040489,
                0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f04050b
        };
        public static final int[] IconButton = {
                0x7f040290, 0x7f04050b, 0x7f040547, 0x7f040559
        };
        public static final int[] TextLabelView = {
                0x01010097, 0x010100af, 0x01010153, 0x01010156,
                0x01010220, 0x01010264, 0x7f0401da, 0x7f0401e3,
                0x7f0401e9, 0x7f0401ec, 0x7f0401f0, 0x7f0401f8,
                0x7f0402db, 0x7f040410, 0x7f040489, 0x7f0404af,
                0x7f0404b5, 0x7f0404b7, 0x7f0404bb, 0x7f04050b,
                0x7f040559
        };
        public static final int[] TypeFacedTextView = {
                0x7f0405bc
        };

        private styleable() {
        }
    }

}
