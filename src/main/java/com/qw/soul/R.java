package com.qw.soul;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int permission_calender = 2131755137;
        public static final int permission_call = 2131755138;
        public static final int permission_camera = 2131755139;
        public static final int permission_contact = 2131755140;
        public static final int permission_jump_failed = 2131755141;
        public static final int permission_location = 2131755142;
        public static final int permission_microphone = 2131755143;
        public static final int permission_phone_status = 2131755144;
        public static final int permission_sensor = 2131755145;
        public static final int permission_sms = 2131755146;
        public static final int permission_storage = 2131755147;
        public static final int permission_undefined = 2131755148;

        private string() {
        }
    }
}
