package com.rentemex.mysiabs;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034208;
        public static int ic_ypk_background = 2131034209;
        public static int mybg = 2131034864;
        public static int purple_200 = 2131034875;
        public static int purple_500 = 2131034876;
        public static int purple_700 = 2131034877;
        public static int teal_200 = 2131034890;
        public static int teal_700 = 2131034891;
        public static int white = 2131034894;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165329;
        public static int ic_launcher_foreground = 2131165330;
        public static int icon_mysiabs = 2131165339;
        public static int mysiabs = 2131165399;

        private drawable() {}
    }

    public static final class id {
        public static int btnReload = 2131230818;
        public static int errorLayout = 2131230900;
        public static int errorMess = 2131230901;
        public static int imageView = 2131230944;
        public static int loading = 2131230965;
        public static int loading_animation = 2131230966;
        public static int loadtxt = 2131230967;
        public static int textView = 2131231176;
        public static int textView2 = 2131231177;
        public static int webView = 2131231220;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
        public static int ic_ypk = 2131558403;
        public static int ic_ypk_foreground = 2131558404;
        public static int ic_ypk_round = 2131558405;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int btn_submit_reload = 2131689508;
        public static int error_message = 2131689522;
        public static int loadtxt = 2131689529;
        public static int text2 = 2131689642;
        public static int text3 = 2131689643;

        private string() {}
    }

    public static final class style {
        public static int Theme_MYSIABS04 = 2131755559;
        public static int Theme_ypk = 2131755637;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
