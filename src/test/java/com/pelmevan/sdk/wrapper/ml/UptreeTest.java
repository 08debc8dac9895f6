/*
 * Robolectric tests for Uptree. Each test builds an instance from a YX_CHANNEL meta-data value
 * and, optionally, a packaged config asset. It then checks the parsed fields or the log lines that
 * the AppLog stubs print for each report. Reports are expected only for channel x_y_1002. Another
 * channel, or none, must leave the TeaAgent and EventUtils tags empty, and a missing config must
 * be logged with aid left at 0.
 */
package com.pelmevan.sdk.wrapper.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UptreeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Meta-data must be set before construction, because readsChannelAndConfig checks the fields
     * straight after the constructor returns.
     */
    private Uptree uptree(String channel, boolean withConfig) {
        Bundle metaData = new Bundle();
        metaData.putString("YX_CHANNEL", channel);
        context.getApplicationInfo().metaData = metaData;
        if (withConfig) {
            // The archive at target/assets.zip supplies the config, and leaving it out is how
            // missingConfigIsLogged produces its error.
            context.getAssets().addAssetPath(new File("target/assets.zip").getAbsolutePath());
        }
        return new Uptree(context);
    }

    /**
     * Returns the newest message for the tag and throws IndexOutOfBoundsException when nothing was
     * logged under it.
     */
    private String lastLog(String tag) {
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void readsChannelAndConfig() {
        Uptree uptree = uptree("x_y_1002", true);
        assertEquals("x_y_1002", uptree.refid);
        assertEquals("1002", uptree.cid);
        assertEquals(123456, uptree.aid);
        assertEquals("demo", uptree.appName);
    }

    @Test
    public void initStartsReporting() {
        uptree("x_y_1002", true).init(context);
        assertEquals("init demo x_y_1002 123456", lastLog("TeaAgent"));
    }

    @Test
    public void reportsResumeAndPause() {
        Uptree uptree = uptree("x_y_1002", true);
        uptree.onResume(context);
        assertEquals("onResume " + context.getPackageName(), lastLog("TeaAgent"));
        uptree.onPause(context);
        assertEquals("onPause " + context.getPackageName(), lastLog("TeaAgent"));
    }

    @Test
    public void reportsRegister() {
        uptree("x_y_1002", true).setRegister("phone", true);
        assertEquals("register phone true", lastLog("EventUtils"));
    }

    @Test
    public void reportsPurchase() {
        uptree("x_y_1002", true).setPurchase("gem", "pack", "p1", 2, "alipay", "CNY", false, 600);
        assertEquals("purchase gem pack p1 2 alipay CNY false 600", lastLog("EventUtils"));
    }

    @Test
    public void otherChannelAndNoChannelReportNothing() {
        // A null value puts an explicit null under YX_CHANNEL. Both channels run every report
        // method before the shared assertions after the loop.
        for (String channel : new String[] {"x_y_1003", null}) {
            Uptree uptree = uptree(channel, true);
            uptree.init(context);
            uptree.onResume(context);
            uptree.onPause(context);
            uptree.setRegister("phone", true);
            uptree.setPurchase("gem", "pack", "p1", 2, "alipay", "CNY", true, 600);
        }
        assertTrue(ShadowLog.getLogsForTag("TeaAgent").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("EventUtils").isEmpty());
    }

    @Test
    public void missingConfigIsLogged() {
        Uptree uptree = uptree("x_y_1002", false);
        assertEquals("yx_ml_config.xml文件配置错误", lastLog("LogUtil"));
        assertEquals(0, uptree.aid);
    }
}
