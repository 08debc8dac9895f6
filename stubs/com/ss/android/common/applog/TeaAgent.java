// Stand-in for Toutiao's AppLog SDK, which no registry serves: logs each report instead of sending it.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    public static void init(TeaConfig config) {
        Log.i("TeaAgent", "init " + config.appName + " " + config.channel + " " + config.aid);
    }

    public static void onResume(Context context) {
        Log.i("TeaAgent", "onResume " + context.getPackageName());
    }

    public static void onPause(Context context) {
        Log.i("TeaAgent", "onPause " + context.getPackageName());
    }
}
