package com.pribelio.wdtlq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pribelio.wdtlq.constant.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app as Robolectric starts it for each test. MyApplication asks the ad switch on a thread of its
 * own; every test waits for that answer before it sets the flag itself, and puts it back after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void awaitAdSwitch() throws InterruptedException {
        awaitAdsOn();
    }

    @After
    public void resetAdSwitch() throws InterruptedException {
        awaitCountdowns();
        Constants.isShowAd = false;
    }

    /** Waits until the ad switch's answer (yes) is stored. */
    protected static void awaitAdsOn() throws InterruptedException {
        for (int i = 0; i < 500 && !Constants.isShowAd; i++) {
            Thread.sleep(10);
        }
        assertTrue("the ad switch answered", Constants.isShowAd);
    }

    /** Runs what is due on the main thread, frames included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets every splash countdown run out, so that no timer reaches a later test. */
    protected static void awaitCountdowns() throws InterruptedException {
        for (int i = 0; i < 1000 && countdownRunning(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    private static boolean countdownRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }
}
