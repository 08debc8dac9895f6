// Stand-in for Toutiao's AppLog SDK, which no registry serves: logs each event instead of sending it.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    public static void setRegister(String method, boolean is_success) {
        Log.i("EventUtils", "register " + method + " " + is_success);
    }

    public static void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount) {
        Log.i("EventUtils", "purchase " + content_type + " " + content_name + " " + content_id + " " + content_num + " " + payment_channel + " " + currency + " " + is_success + " " + currency_amount);
    }
}
