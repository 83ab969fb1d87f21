package com.ralvavan.oceanoii;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int splash =0x7f070085;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_background = 0x7f0c0001;
        public static int ic_launcher_foreground = 0x7f0c0002;
        public static int ic_launcher_round = 0x7f0c0003;
    }
    public static final class raw {
        public static int logo_splash = 0x7f0d0002;
        private raw() {}
    }

    public static final class string {
        private string() {}

        public static int titolo_applicazione = 0x7f0e004f;

        public static int codice_lingua = 0x7f0e0025;

        public static int billing_not_supported_message = 0x7f0e0023;
        public static int billing_not_supported_title = 0x7f0e0024;

        public static int app_name = 0x7f0e0022;
        public static int altrigiochi = 0x7f0e001b;

        public static int facebook_app_id  = 0x7f0e003a;
        public static int facebook_app_name  = 0x7f0e003b;
        public static int fb_login_protocol_scheme  = 0x7f0e0042;

        public static int info_facebook  = 0x7f0e0049;

        public static int videosplash_complete  = 0x7f0e0054;

        public static int trackingId  = 0x7f0e0050;

    }
    public static final class xml {
        public static int network_security_config = 0x7f110002;

        public static int backup_rules = 0x7f110000;
        private xml() {}
    }
}
