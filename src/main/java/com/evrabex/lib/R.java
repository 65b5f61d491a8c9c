package com.evrabex.lib;

public final class R {
	
	public static final class style {
        public static final int rh_activity = 0x7f080011;
        public static final int rh_webViewProgress = 0x7f080012;
    }

    public static final class string {
        public static final int app_name = 0x7f070081;
    }

    public static final class layout {
        public static final int rh_sdk_notice_layout = 0x7f03000b;
        public static final int rh_splash_layout = 0x7f03000c;
        public static final int rh_web_layout = 0x7f03000d;
    }

    public static final class id {
        public static final int rh_back = 0x7f090064;
        public static final int rh_close = 0x7f090065;
        public static final int rh_notice_ad_image = 0x7f090059;
        public static final int rh_notice_button1 = 0x7f09005e;
        public static final int rh_notice_button2 = 0x7f09005f;
        public static final int rh_notice_content = 0x7f09005a;
        public static final int rh_notice_extra1 = 0x7f09005c;
        public static final int rh_notice_extra2 = 0x7f09005d;
        public static final int rh_notice_line1 = 0x7f090057;
        public static final int rh_notice_line2 = 0x7f09005b;
        public static final int rh_notice_scrollview = 0x7f090058;
    	public static final int rh_notice_title = 0x7f090056;
    	public static final int rh_refresh = 0x7f090063;
    	public static final int rh_splash_img = 0x7f090061;
    	public static final int rh_splash_layout = 0x7f090060;
        public static final int rh_title = 0x7f090062;
        public static final int rh_progress = 0x7f090067;
        public static final int rh_webview = 0x7f090066;
    }

    public static final class drawable {
        public static final int rh_button_selector = 0x7f020024;
        public static final int rh_dialog_bg = 0x7f020025;
        public static final int rh_progress_download = 0x7f020026;
        public static final int rh_splash = 0x7f020027;
    }
}
