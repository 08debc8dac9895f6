/*
 * Reads the channel name from the app's YX_CHANNEL manifest meta-data. It falls back to "ANDROID"
 * when the meta-data is absent or the package lookup fails.
 */
package com.pelmevan.msdk.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // Bundle.getString also returns the default when the key is present but mapped to
                // null.
                return metaData.getString("YX_CHANNEL", "ANDROID");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "ANDROID";
    }
}
