package com.briledor.android.store;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int space_m_20 = 2131166291;
    }

    public static final class drawable {
        private drawable() {}

        public static final int baseline_arrow_back_white_24 = 2131231096;

        public static final int selectable_button_ripple = 2131231087;

        public static final int store_ic_baseline_cancel_dark_24 = 2131231092;

        public static final int store_ic_baseline_install_dark_24 = 2131231093;

        public static final int store_ic_baseline_open_dark_24 = 2131231094;

        public static final int store_ic_developer_mode_24 = 2131231095;
    }

    public static final class id {
        private id() {}

        public static final int hostMainFragmentContainerView = 2131296553;

        public static final int iconAppItemImageView = 2131296555;

        public static final int labelAppItemTextView = 2131296579;

        public static final int labelUpdateAllItemTextView = 2131296584;

        public static final int listAppFragment23 = 2131296593;

        public static final int placeholderListAppLoadingErrorView = 2131296737;

        public static final int separatorAppItemView = 2131296795;

        public static final int statusAppItemTextView = 2131296835;

        public static final int store = 2131296837;

        public static final int topBarListAppBriledorToolbarView = 2131296891;

        public static final int uninstallAppItemTextView = 2131296908;

        public static final int updateAppItemToolbarItemView = 2131296911;

        public static final int updatesListAppRecyclerView = 2131296912;

        public static final int updatesListAppSwipeRefreshLayout = 2131296913;

        public static final int versionAppItemTextView = 2131296915;
    }

    public static final class layout {
        private layout() {}

        public static final int store_activity_main = 2131493029;

        public static final int store_fragment_list_app = 2131493030;

        public static final int store_view_app_item = 2131493031;

        public static final int store_view_update_all_item = 2131493032;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int store_ic_launcher = 2131623938;
    }

    public static final class navigation {
        private navigation() {}

        public static final int store = 2131689472;
    }

    public static final class string {
        private string() {}

        public static final int firebase_database_url = 2131886212;

        public static final int gcm_defaultSenderId = 2131886213;

        public static final int google_api_key = 2131886214;

        public static final int google_app_id = 2131886215;

        public static final int google_crash_reporting_api_key = 2131886216;

        public static final int google_storage_bucket = 2131886217;

        public static final int project_id = 2131886386;

        public static final int store_app_name = 2131886397;

        public static final int store_app_notification_updates_available_desc = 2131886398;

        public static final int store_app_notification_updates_available_title = 2131886399;

        public static final int store_app_update_item_action_cancel = 2131886400;

        public static final int store_app_update_item_action_install = 2131886401;

        public static final int store_app_update_item_action_open = 2131886402;

        public static final int store_app_update_item_action_update = 2131886403;

        public static final int store_app_update_item_download = 2131886404;

        public static final int store_app_update_list_error_network_message = 2131886405;

        public static final int store_app_update_list_error_network_title = 2131886406;

        public static final int store_app_update_list_error_no_updates_available_message = 2131886407;

        public static final int store_app_update_list_error_no_updates_available_title = 2131886408;

        public static final int store_app_update_list_fetch_apps_loading_message = 2131886409;

        public static final int store_app_update_list_fetch_apps_loading_title = 2131886410;

        public static final int store_app_update_new_app_version = 2131886411;

        public static final int store_app_update_notification_content_donwload_in_progress = 2131886412;

        public static final int store_app_update_notification_content_download_completed = 2131886413;

        public static final int store_app_update_notification_content_search_updates = 2131886414;

        public static final int store_app_update_notification_content_see_information = 2131886415;

        public static final int store_app_update_notification_title = 2131886416;

        public static final int store_app_update_status_download_connection_error = 2131886417;

        public static final int store_app_update_status_download_error = 2131886418;

        public static final int store_app_update_status_download_in_progress = 2131886419;

        public static final int store_app_update_status_download_missing = 2131886420;

        public static final int store_app_update_status_download_pending = 2131886421;

        public static final int store_app_update_status_generic_error = 2131886422;

        public static final int store_app_update_status_install_error = 2131886423;

        public static final int store_app_update_status_install_finished = 2131886424;

        public static final int store_app_update_status_install_in_progress = 2131886425;

        public static final int store_app_update_status_install_pending = 2131886426;

        public static final int store_app_update_status_new_app = 2131886427;

        public static final int store_app_update_status_new_update = 2131886428;

        public static final int store_app_update_status_ready_to_install = 2131886429;

        public static final int store_app_update_status_up_to_date = 2131886430;

        public static final int store_app_update_toolbar_download = 2131886431;

        public static final int store_app_update_toolbar_home = 2131886432;

        public static final int store_app_update_toolbar_refresh = 2131886433;

        public static final int store_app_update_update_app_version = 2131886434;
    }

    public static final class style {
        private style() {}

        public static final int StoreTheme = 2131952112;
    }
}
