/*
 * Robolectric tests of SplashActivity and its SplashAdapter: which feed ad the splash shows, its
 * countdown, each path that starts MainActivity, download progress texts, the test buttons that
 * reload the feed, and how view type and creative button follow an ad's image mode and interaction
 * type. Ads are queued under the feed code id before the activity is built, and images come from a
 * small HTTP server on the loopback address. Static splash settings are reset around every test
 * because they outlive a single activity.
 */
package com.pribelio.wdtlq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.pribelio.wdtlq.AppTestBase;
import com.pribelio.wdtlq.R;
import com.pribelio.wdtlq.constant.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivityTest extends AppTestBase {
    /**
     * Code id the feed ads are queued under.
     */
    private static final String FEED = "YOUR_AD_CODE_ID";
    private static HttpServer images;

    private ActivityController<SplashActivity> controller;

    @BeforeClass
    public static void serveImages() throws Exception {
        // Every request gets this same PNG whatever its path, so any image name works.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/bg_splash_feed_ad_container.png"));
        // Port 0 lets the system pick a free port; imageUrl reads the chosen one back.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
    }

    @AfterClass
    public static void stopImages() {
        images.stop(0);
    }

    /**
     * Runs before and after each test so flags and countdown length set by one test never reach
     * the next.
     */
    @Before
    @After
    public void resetSplash() {
        SplashActivity.isTestSmallImgAd = false;
        SplashActivity.isTestLargerImgAd = false;
        SplashActivity.isTestGroupImgAd = false;
        SplashActivity.isTestVideoAd = false;
        SplashActivity.setForceGoMain(false);
        SplashActivity.SplashAdapter.setMaxTimeDown(5);
    }

    private static TTFeedAd ad(String title, int imageMode, int interactionType, String... imageUrls) {
        List<TTImage> imageList = new ArrayList<>();
        for (String url : imageUrls) {
            imageList.add(new TTImage(url));
        }
        // With no URLs the image list is null rather than empty; the description is the title with
        // a fixed suffix.
        return new TTFeedAd(title, title + "的描述", null, null, imageUrls.length == 0 ? null : imageList, imageMode, interactionType);
    }

    private static String imageUrl(String name) {
        return "http://127.0.0.1:" + images.getAddress().getPort() + "/" + name + ".png";
    }

    private SplashActivity startSplash(TTFeedAd... ads) {
        // Ads are queued before the activity is built, so its first feed request receives them.
        TTAdNative.addAds(FEED, (Object[]) ads);
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        return controller.get();
    }

    private static View item(SplashActivity splash) {
        RecyclerView list = splash.findViewById(R.id.informationAdRecyclerView);
        // Only the first row of the ad list is examined.
        return list.getChildAt(0);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The texts that the countdown shows until the splash leaves. */
    private static List<String> countdownUntilGame(SplashActivity splash) throws InterruptedException {
        View item = item(splash);
        List<String> countdown = new ArrayList<>();
        // Polls up to 500 times, sleeping 20 ms each time, keeping each new non-empty label;
        // repeats are skipped because several polls fall within one second.
        for (int i = 0; i < 500 && !splash.isFinishing(); i++) {
            idle();
            String time = text(item, R.id.timeTv);
            if (!time.isEmpty() && !countdown.contains(time)) {
                countdown.add(time);
            }
            Thread.sleep(20);
        }
        return countdown;
    }

    private static void assertWentToGame(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsOffOpensGameAtOnce() {
        Constants.isShowAd = false;
        assertWentToGame(startSplash());
    }

    @Test
    public void adsOnShowsFirstNonVideoFeedAdAndCountsDownToGame() throws Exception {
        // Image mode 3 with an icon and one large image; the video ad queued before it must be
        // passed over.
        TTFeedAd shown = new TTFeedAd("大图广告", "大图描述", null, new TTImage(imageUrl("icon")),
                Arrays.asList(new TTImage(imageUrl("large"))), 3, 3);
        SplashActivity splash = startSplash(ad("视频广告", 5, 3), shown);

        View item = item(splash);
        assertEquals("大图广告", text(item, R.id.adTitle));
        assertEquals("大图描述", text(item, R.id.adDescriptionTv));
        // A null source falls back to this label; interaction type 3 gives this button text.
        assertEquals("广告来源", text(item, R.id.adSourceTv));
        assertEquals("查看详情", text(item, R.id.watcherTv));
        ImageView icon = item.findViewById(R.id.adIcon);
        ImageView image = (ImageView) ((ViewGroup) item.findViewById(R.id.adImagViewContainer)).getChildAt(0);

        // The default maxTimeDown of 5 counts 5s down to 1s before the splash opens the game.
        assertEquals(Arrays.asList("5s", "4s", "3s", "2s", "1s"), countdownUntilGame(splash));
        assertNotNull("icon loaded", icon.getDrawable());
        assertNotNull("image loaded", image.getDrawable());
        assertWentToGame(splash);
    }

    @Test
    public void leavesForGameOnEveryWayOut() throws Exception {
        // Only video ads, or only an unknown image mode, leave nothing to show, so the game opens
        // at once.
        assertWentToGame(startSplash(ad("视频一", 5, 3), ad("视频二", 5, 3)));
        assertWentToGame(startSplash(ad("未知样式", 1, 3)));

        SplashActivity skipped = startSplash(ad("小图广告", 2, 3, imageUrl("小图")));
        assertFalse(skipped.isFinishing());
        View skippedItem = item(skipped);
        // Skipping must start the game, stop the countdown, and not start the game again when the
        // timer would have run out.
        skippedItem.findViewById(R.id.skipTv).performClick();
        assertWentToGame(skipped);
        idle();
        String shownTime = text(skippedItem, R.id.timeTv);
        awaitCountdowns();
        assertEquals("the countdown stops", shownTime, text(skippedItem, R.id.timeTv));
        assertNull("the game starts once", shadowOf(skipped).getNextStartedActivity());

        // Tapping the image area or the creative button also leaves for the game.
        int[] taps = {R.id.adImagViewContainer, R.id.watcherTv};
        for (int tap : taps) {
            SplashActivity splash = startSplash(ad("小图广告", 2, 3));
            assertFalse(splash.isFinishing());
            item(splash).findViewById(tap).performClick();
            assertWentToGame(splash);
        }

        SplashActivity splash = startSplash(ad("小图广告", 2, 3));
        // A new intent arriving while the splash is up sends it on to the game.
        controller.newIntent(new Intent());
        assertWentToGame(splash);

        splash = startSplash(ad("小图广告", 2, 3));
        // Back is ignored; only forceGoMain set before a pause and resume makes the splash leave.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        SplashActivity.setForceGoMain(true);
        controller.pause().resume();
        assertWentToGame(splash);
    }

    @Test
    public void downloadEventsReachOnlyTheListenerStillBoundToItsHolder() {
        TTFeedAd ad = ad("下载广告", 2, 4);
        SplashActivity splash = startSplash(ad);
        RecyclerView list = splash.findViewById(R.id.informationAdRecyclerView);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        TextView button = holder.itemView.findViewById(R.id.watcherTv);
        assertEquals(View.VISIBLE, button.getVisibility());

        // The listener the adapter set on the ad while binding this row.
        TTAppDownloadListener events = ad.getDownloadListener();
        events.onIdle();
        assertEquals("开始下载", button.getText().toString());
        // Percent is current bytes over the total, truncated: 3,500,000 of 10,000,000 is 35, and
        // 99 of 200 below gives 49.
        events.onDownloadActive(10_000_000L, 3_500_000L, "app.apk", "应用");
        assertEquals("下载中 percent: 35", button.getText().toString());
        // A total of 0 shows 0 percent.
        events.onDownloadActive(0L, 10L, "app.apk", "应用");
        assertEquals("下载中 percent: 0", button.getText().toString());
        events.onDownloadPaused(200L, 99L, "app.apk", "应用");
        assertEquals("下载暂停 percent: 49", button.getText().toString());
        events.onDownloadPaused(0L, 99L, "app.apk", "应用");
        assertEquals("下载中 percent: 0", button.getText().toString());
        events.onDownloadFailed(200L, 99L, "app.apk", "应用");
        assertEquals("重新下载", button.getText().toString());
        events.onDownloadFinished(200L, "app.apk", "应用");
        assertEquals("点击安装", button.getText().toString());
        events.onInstalled("app.apk", "应用");
        assertEquals("点击打开", button.getText().toString());

        // Rebinding sets a fresh listener on the ad; the earlier one must no longer touch the
        // button, while the new one still does.
        list.getAdapter().bindViewHolder(holder, 0);
        events.onIdle();
        assertEquals("点击打开", button.getText().toString());
        ad.getDownloadListener().onIdle();
        assertEquals("开始下载", button.getText().toString());
    }

    @Test
    public void testButtonsReloadTheFeedUntilTheirImageModeShows() throws Exception {
        // The buttons pair with image modes 2 small, 3 large, 4 group and 5 video.
        int[] buttons = {R.id.testFeedSamllImg, R.id.testFeedLargerImg, R.id.testFeedGroupImg, R.id.testFeedVideo};
        int[] modes = {2, 3, 4, 5};
        for (int i = 0; i < buttons.length; i++) {
            resetSplash();
            SplashActivity.SplashAdapter.setMaxTimeDown(2);
            SplashActivity splash = startSplash(ad("组图广告", 4, 3));
            // Queued after the first load: another non-video mode, a video, then the target mode,
            // so the click must end on the target.
            TTAdNative.addAds(FEED, ad("别的样式", modes[i] == 2 ? 3 : 2, 3), ad("视频广告", 5, 3), ad("目标样式", modes[i], 3));
            item(splash).findViewById(buttons[i]).performClick();
            idle();
            assertEquals("目标样式", text(item(splash), R.id.adTitle));
            assertFalse(splash.isFinishing());
            // Exactly the flag for the clicked button is set.
            assertEquals(modes[i] == 2, SplashActivity.isTestSmallImgAd);
            assertEquals(modes[i] == 3, SplashActivity.isTestLargerImgAd);
            assertEquals(modes[i] == 4, SplashActivity.isTestGroupImgAd);
            assertEquals(modes[i] == 5, SplashActivity.isTestVideoAd);
            if (modes[i] == 4) {
                ViewGroup row = (ViewGroup) ((ViewGroup) item(splash).findViewById(R.id.adImagViewContainer)).getChildAt(0);
                // The group layout must give each of its three images a nonzero width.
                for (int image = 0; image < 3; image++) {
                    assertTrue("group image " + image + " has room", row.getChildAt(image).getWidth() > 0);
                }
            }
            // Drains the countdown so its timer does not carry into the next pass.
            awaitCountdowns();
        }

        resetSplash();
        SplashActivity.SplashAdapter.setMaxTimeDown(2);
        SplashActivity splash = startSplash(ad("组图广告", 4, 3));
        TTAdNative.addAds(FEED, ad("小图广告", 2, 3));
        // With only a small-image ad queued, the video button finds no video and the splash goes
        // to the game.
        item(splash).findViewById(R.id.testFeedVideo).performClick();
        idle();
        assertTrue(SplashActivity.isTestVideoAd);
        assertWentToGame(splash);
    }

    @Test
    public void countdownStartsFromMaxTimeDown() throws Exception {
        SplashActivity.SplashAdapter.setMaxTimeDown(2);
        SplashActivity splash = startSplash(ad("小图广告", 2, 3, imageUrl("small")));
        assertEquals(Arrays.asList("2s", "1s"), countdownUntilGame(splash));
        assertWentToGame(splash);

        // A second splash starts again at 2s, so the first splash does not leave the countdown
        // spent.
        splash = startSplash(ad("小图广告", 2, 3, imageUrl("small")));
        assertEquals("a later splash counts again", Arrays.asList("2s", "1s"), countdownUntilGame(splash));
    }

    @Test
    public void viewTypeFollowsImageMode() {
        // startSplash with no ads only supplies the activity the adapter needs.
        SplashActivity.SplashAdapter adapter = new SplashActivity.SplashAdapter(startSplash(),
                Arrays.asList(ad("小图", 2, 3), ad("大图", 3, 3), ad("组图", 4, 3), ad("视频", 5, 3), ad("其他", 1, 3), null));
        // Mode 2 gives 2, 3 gives 3, 4 gives 1, 5 gives 4, unknown mode 1 and a null ad give 0;
        // position 6 is past the six-item list and gives -1.
        int[] types = {2, 3, 1, 4, 0, 0, -1};
        for (int position = 0; position < types.length; position++) {
            assertEquals("position " + position, types[position], adapter.getItemViewType(position));
        }
    }

    @Test
    public void creativeButtonFollowsInteractionTypeAndSourceFallsBack() {
        SplashActivity splash = startSplash();
        RecyclerView list = splash.findViewById(R.id.informationAdRecyclerView);
        // Interaction type 1 with a source: the button is hidden and the ad's own source replaces
        // the fallback label.
        TTFeedAd withSource = new TTFeedAd("有来源", "描述", "某来源", null, null, 2, 1);
        SplashActivity.SplashAdapter adapter = new SplashActivity.SplashAdapter(splash,
                Arrays.asList(ad("下载", 2, 4), ad("拨打", 2, 5), ad("浏览", 2, 2), ad("落地页", 2, 3), withSource));
        // Expected button texts for interaction types 4, 5, 2 and 3; null marks the hidden-button
        // case.
        String[] texts = {"去看看", "立即拨打", "查看详情", "查看详情", null};
        for (int position = 0; position < texts.length; position++) {
            // Holders are created and bound directly through the adapter, not through the list's
            // layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            TextView button = holder.itemView.findViewById(R.id.watcherTv);
            if (texts[position] == null) {
                assertEquals(View.GONE, button.getVisibility());
                assertEquals("某来源", text(holder.itemView, R.id.adSourceTv));
            } else {
                assertEquals(View.VISIBLE, button.getVisibility());
                assertEquals(texts[position], button.getText().toString());
                assertEquals("广告来源", text(holder.itemView, R.id.adSourceTv));
            }
        }
    }
}
