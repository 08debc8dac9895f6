/*
 * Wraps TeaAgent session tracking and EventUtils event reporting behind a channel check. The
 * constructor reads the channel from ChannelUtil, takes its third underscore-separated part as
 * cid, and loads the app name and aid from an XML asset. init then hands those values, with the
 * channel, to TeaAgent. Every public method forwards to the library only when cid is "1002";
 * otherwise it only logs.
 */
package com.pelmevan.sdk.wrapper.ml;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.pelmevan.msdk.api.ChannelUtil;
import com.pelmevan.sdk.utils.LogUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 今日头条数据上报
 */

public class Uptree {
    /**
     * Asset name opened by getMlInfo; it is public and non-final, so a change only takes effect
     * for Uptree objects constructed afterwards.
     */
    public static String ML_CONFIG_FILE_NAME = "yx_ml_config.xml";
    boolean isToutiao;
    String refid ;
    String cid;
    String appName;
    /**
     * Stays 0 if the config has no tt_aid element or parsing fails before it.
     */
    int aid;

    public Uptree(Context context) {
        Log.d("Uptree", "Uptree");
        appName = "";
        this.isToutiao = false;
        this.refid = "ANDROID";
        this.cid = "";
        // Overwrites the default set above; refid is also the channel passed to TeaAgent in init.
        refid = ChannelUtil.getChannel(context);
        String[] ids = refid.split("_");
        // For a channel such as "x_y_1002", cid becomes "1002"; for the plain "ANDROID" channel
        // cid keeps its empty default, so no method below reaches the library.
        if(!refid.equals("ANDROID")){
            cid = ids[2];
        }
        // Runs last in the constructor, so appName and aid are filled before any call to init.
        getMlInfo(context);
    }


    public void init(Context context) {
        Log.d("Uptree", "init\nappName-->" + appName + "\naid-->" + aid);
        // String switch; any cid other than "1002", including empty, falls through after the log
        // line.
        switch(cid) {
            case "1002":
                TeaAgent.init(TeaConfigBuilder.create(context).setAppName(appName).setChannel(refid).setAid(aid).createTeaConfig());
                Log.d("Uptree", "init --> do");
                break;
        }
    }

    public void onResume(Context context) {
        Log.d("Uptree", "onResume");
        switch(cid) {
            case "1002":
                TeaAgent.onResume(context);
                Log.d("Uptree", "onResume --> do");
                break;
        }
    }

    public void onPause(Context context) {
        Log.d("Uptree", "onPause");
        switch(cid) {
            case "1002":
                TeaAgent.onPause(context);
                Log.d("Uptree", "onPause --> do");
                break;
        }
    }

    public void setRegister(String method, boolean is_success) {
        Log.d("Uptree", "setRegister");
        switch(cid) {
            case "1002":
                EventUtils.setRegister(method, is_success);
                Log.d("Uptree", "setRegister --> do");
                break;
        }
    }

    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount) {
        Log.d("Uptree", "setPurchase");
        switch(cid) {
            case "1002":
                EventUtils.setPurchase(content_type, content_name, content_id, content_num, payment_channel, currency, is_success, currency_amount);
                Log.d("Uptree", "setPurchase --> do");
                break;
        }
    }


    private void getMlInfo(Context context) {
        Log.d("Uptree", "getMlInfo");
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            LogUtil.e("Activity参数不能为空");
        } else {
            try (InputStream is = assetManager.open(ML_CONFIG_FILE_NAME)) {
                if (is == null) {
                    LogUtil.e(ML_CONFIG_FILE_NAME + "文件不存在");
                } else {
                    XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
                    xpp.setInput(is, "utf-8");
                    // Walks every parser event up to END_DOCUMENT, so a repeated tag overwrites
                    // the earlier value.
                    for(int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                        switch(eventType) {
                            case XmlPullParser.START_TAG:
                                if (xpp.getName().equals("tt_aid")) {
                                    // nextText leaves the parser on the matching end tag, so the
                                    // tt_appName check below still sees "tt_aid" and does not
                                    // match.
                                    aid = Integer.parseInt(xpp.nextText().trim());
                                }
                                if (xpp.getName().equals("tt_appName")) {
                                    appName = xpp.nextText().trim();
                                }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing asset or a non-numeric tt_aid, is only logged;
                // values read before it are kept and the rest stay at their defaults.
                LogUtil.e(ML_CONFIG_FILE_NAME + "文件配置错误");
            }
        }
    }
}
