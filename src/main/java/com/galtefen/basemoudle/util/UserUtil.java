package com.galtefen.basemoudle.util;

public class UserUtil {

    /**
     * The stored VIP flag; it is false unless set, and the app itself never sets it.
     */
    public static boolean isVIP() {
        return (Boolean) SPUtil.get("is_vip", false);
    }
}
