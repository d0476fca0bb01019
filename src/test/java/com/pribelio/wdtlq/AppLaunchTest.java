/*
 * Robolectric tests of app start-up: the Application sends device info to the ad switch and
 * initializes the ad SDK only once, and the manifest's launcher activity is the splash, which then
 * opens the game and finishes.
 */
package com.pribelio.wdtlq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.pribelio.toutiao.config.TTAdManagerHolder;
import com.pribelio.wdtlq.activity.MainActivity;
import com.pribelio.wdtlq.activity.SplashActivity;
import com.pribelio.wdtlq.constant.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AppLaunchTest extends AppTestBase {

    @Test
    public void appStartAsksTheAdSwitchWithTheDeviceInfoAndStartsTheAdSdkOnce() throws Exception {
        // AppTestBase has waited for this start's answer, ads on, in Constants.isShowAd.
        Application app = RuntimeEnvironment.getApplication();
        // The first log line under the GGSdk tag holds the device info sent with the request; imei
        // is empty because getIMEI falls back to an empty string.
        assertEquals("adShow imei=, channel=cq10000163, apkName=com.pribelio.wdtlq, phoneType=robolectric, osVersion=15, versionCode=1",
                ShadowLog.getLogsForTag("GGSdk").get(0).msg);
        TTAdManager adManager = TTAdManagerHolder.getInstance(app);

        // Clearing the flag first lets awaitAdsOn wait for the second start's answer instead of
        // seeing the first one's.
        Constants.isShowAd = false;
        app.onCreate();
        awaitAdsOn();
        // A second start must reuse the first manager, since TTAdManagerHolder only initializes
        // when none is stored.
        assertSame(adManager, TTAdManagerHolder.getInstance(app));
    }

    /** Starts the app as Android does: the Application, then the launcher activity of the manifest. */
    @Test
    public void launcherOpensSplashThenGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The launcher is read from the manifest rather than named, so a manifest change is
        // caught.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(SplashActivity.class, launcher);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launcher activity: " + launcher.getName());
        // Runs 50 ms of due main-thread work, by which the splash must have started the game.
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("then: " + next.getComponent().getClassName() + (splash.isFinishing() ? " (splash finished)" : ""));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
