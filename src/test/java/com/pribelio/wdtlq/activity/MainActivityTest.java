/*
 * Robolectric tests of MainActivity's static bridge calls for full-screen, interstitial, rewarded
 * and banner ads, plus purchases and flag queries. Each test queues ads for a code id with
 * TTAdNative.addAds, asks MainActivity to preload an ad position, runs the main looper with
 * idle(), then shows it. Ad listeners are wrapped in a recording proxy, so plays holds every
 * callback in order; scripts sent to the game are read back from the Cocos2dxJavascriptJavaBridge
 * log tag.
 */
package com.pribelio.wdtlq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pribelio.wdtlq.AppTestBase;
import com.pribelio.wdtlq.constant.Constants;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestBase {
    /**
     * Callback names, with their arguments when there are any, in call order; JUnit makes a new
     * instance per test, so each test starts empty.
     */
    private final List<String> plays = new ArrayList<>();
    private MainActivity game;

    @Before
    public void startGame() {
        // setup drives the activity through create, start and resume, which runs the start-up work
        // checked in the first test.
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Records each call that the ad makes on the app's listener, then passes it on. */
    private <T> T recording(Class<T> type, T listener) {
        // A dynamic proxy implements the listener interface, logs the call, then forwards it to
        // the app's listener so behaviour is unchanged; args is null for methods without
        // arguments, hence the check.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            plays.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return method.invoke(listener, args);
        }));
    }

    private List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private TTRewardVideoAd rewardVideo() {
        // Wraps whatever listener the app sets, so each rewarded-video callback is recorded.
        return new TTRewardVideoAd() {
            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                super.setRewardAdInteractionListener(recording(RewardAdInteractionListener.class, listener));
            }
        };
    }

    @Test
    public void startStartsAnalyticsAsksAdPermissionsAndMakesTheAdFactory() throws Exception {
        Context agentContext = null;
        // Reflection finds the analytics agent's static Context field, whatever its name, to check
        // that it got the Application.
        for (Field field : UMGameAgent.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Context.class) {
                field.setAccessible(true);
                agentContext = (Context) field.get(null);
            }
        }
        assertSame(game.getApplication(), agentContext);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        // Four recorded callbacks from one rewarded video show the ad factory exists and serves
        // position 3.
        TTAdNative.addAds("REWARD_VIDEO_CODE_ID", rewardVideo());
        MainActivity.preloadedInteractionAD(3, "");
        idle();
        MainActivity.showInteractionAD(3, "");
        assertEquals(4, plays.size());
    }

    @Test
    public void fullScreenVideoPlaysOncePerLoad() {
        TTAdNative.addAds("FULL_SCREEN_VIDEO_CODE_ID", new TTFullScreenVideoAd() {
            @Override
            public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
                super.setFullScreenVideoAdInteractionListener(recording(FullScreenVideoAdInteractionListener.class, listener));
            }
        });
        MainActivity.preloadedInteractionAD(1, "");
        idle();
        MainActivity.showInteractionAD(1, "");
        // The second show adds nothing: a loaded full-screen video is used up by its first show.
        MainActivity.showInteractionAD(1, "");
        assertEquals(Arrays.asList("onAdShow", "onVideoComplete", "onAdClose"), plays);
    }

    @Test
    public void interstitialShowsUntilAFailedReloadClearsIt() {
        TTAdNative.addAds("INTERACTION_CODE_ID", new TTInteractionAd(4) {
            @Override
            public void setAdInteractionListener(AdInteractionListener listener) {
                super.setAdInteractionListener(recording(AdInteractionListener.class, listener));
            }
        });
        MainActivity.preloadedInteractionAD(2, "");
        idle();
        // Unlike the video, one loaded interstitial is shown twice.
        MainActivity.showInteractionAD(2, "");
        MainActivity.showInteractionAD(2, "");
        assertEquals(Arrays.asList("onAdShow", "onAdDismiss", "onAdShow", "onAdDismiss"), plays);

        // Nothing is queued now, so the reload fails and clears the stored interstitial; the next
        // show records nothing.
        MainActivity.preloadedInteractionAD(2, "");
        idle();
        MainActivity.showInteractionAD(2, "");
        assertEquals(4, plays.size());
    }

    @Test
    public void rewardedVideoCloseTellsTheGameAndAFailedReloadToastsAndClearsIt() {
        TTAdNative.addAds("REWARD_VIDEO_CODE_ID", rewardVideo());
        MainActivity.preloadedInteractionAD(3, "");
        idle();
        MainActivity.showInteractionAD(3, "");
        // The reward arrives verified, with amount 3 and the reward name, before the close.
        assertEquals(Arrays.asList("onAdShow", "onVideoComplete", "onRewardVerify[true, 3, 金币]", "onAdClose"), plays);
        // On close the game is told true because the video was watched to the end.
        assertEquals(Arrays.asList("AdshowOver(true,'c啊!!!')"), scripts());

        MainActivity.preloadedInteractionAD(3, "");
        idle();
        // A failed rewarded reload shows this toast and still clears the old ad, so showing again
        // plays nothing.
        assertEquals("资源获取出错，请稍候重试！", ShadowToast.getTextOfLatestToast());
        MainActivity.showInteractionAD(3, "");
        assertEquals(4, plays.size());
        assertEquals(1, scripts().size());

        TTRewardVideoAd leftEarly = rewardVideo();
        // An ad left early skips onVideoComplete and onRewardVerify, so the game is told false.
        leftEarly.leaveEarly();
        TTAdNative.addAds("REWARD_VIDEO_CODE_ID", leftEarly);
        MainActivity.preloadedInteractionAD(3, "");
        idle();
        MainActivity.showInteractionAD(3, "");
        assertEquals(Arrays.asList("onAdShow", "onAdClose"), plays.subList(4, plays.size()));
        assertEquals("AdshowOver(false,'c啊!!!')", scripts().get(1));
    }

    @Test
    public void bannerContainerIsBuiltOnceThenShownFilledHiddenAndRemoved() {
        TTBannerAd first = new TTBannerAd(game, 3);
        TTBannerAd second = new TTBannerAd(game, 3);
        // Two banners queued: the first show uses the first and, after its dislike, the next show
        // uses the second.
        TTAdNative.addAds("BANNER_CODE_ID", first, second);
        ViewGroup root = (ViewGroup) game.getWindow().getDecorView().getRootView();
        int children = root.getChildCount();

        MainActivity.preloadedBannerAD();
        MainActivity.preloadedBannerAD();
        // Preloading twice still adds a single container to the window's root.
        assertEquals(children + 1, root.getChildCount());
        FrameLayout container = (FrameLayout) root.getChildAt(children);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        float density = game.getResources().getDisplayMetrics().density;
        // Sizes are dp times density; at density 2.0 that is 532 by 134 pixels.
        assertEquals(Math.round(266 * density), params.width);
        assertEquals(Math.round(67 * density), params.height);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, params.gravity);
        assertEquals(0, container.getChildCount());

        MainActivity.showBannerAD();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(first.getBannerView(), container.getChildAt(0));
        // A dislike empties and hides the container but leaves it in the root.
        first.dislike(0, "不感兴趣");
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());

        MainActivity.showBannerAD();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(second.getBannerView(), container.getChildAt(0));
        MainActivity.closeBannerAD();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // With no banner left to load, showing removes the container from the root.
        MainActivity.showBannerAD();
        idle();
        assertEquals(children, root.getChildCount());

        TTBannerAd third = new TTBannerAd(game, 3);
        TTAdNative.addAds("BANNER_CODE_ID", third);
        // A later show with a new banner queued rebuilds the container and attaches it.
        MainActivity.showBannerAD();
        idle();
        assertEquals(children + 1, root.getChildCount());
        assertTrue("the banner shows", third.getBannerView().isAttachedToWindow());
    }

    @Test
    public void adsOffOrNoPositionMakesEveryBridgeCallDoNothing() throws Exception {
        TTAdNative.addAds("REWARD_VIDEO_CODE_ID", rewardVideo());
        ViewGroup root = (ViewGroup) game.getWindow().getDecorView().getRootView();
        int children = root.getChildCount();
        // With ads off, preloading and showing add nothing to the window.
        Constants.isShowAd = false;
        MainActivity.preloadedInteractionAD(3, "");
        MainActivity.preloadedBannerAD();
        MainActivity.showBannerAD();
        idle();
        assertEquals(children, root.getChildCount());

        Constants.isShowAd = true;
        // Positions 0 and below are ignored and leave the later load for position 3 intact.
        MainActivity.preloadedInteractionAD(0, "");
        MainActivity.preloadedInteractionAD(-3, "");
        idle();
        MainActivity.preloadedInteractionAD(3, "");
        idle();
        // Ads off blocks the show but keeps the loaded ad: turned back on, all four callbacks
        // play.
        Constants.isShowAd = false;
        MainActivity.showInteractionAD(3, "");
        MainActivity.closeBannerAD();
        assertTrue(plays.isEmpty());
        Constants.isShowAd = true;
        MainActivity.showInteractionAD(3, "");
        assertEquals(4, plays.size());
    }

    @Test
    public void doBuyKeepsOnlyAPositiveGoodsId() {
        // Only ids above zero replace mPayId; 0 and -2 leave 6 in place.
        game.doBuy(6, "解锁关卡");
        assertEquals(6, MainActivity.mPayId);
        game.doBuy(0, "无");
        game.doBuy(-2, "无");
        assertEquals(6, MainActivity.mPayId);
    }

    @Test
    public void logoAndAdLifeAnswers() {
        assertTrue(MainActivity.isChangeLogo());
        assertTrue(MainActivity.isShowAdLife());
        // isShowAdLife answers with the current Constants.isShowAd.
        Constants.isShowAd = false;
        assertFalse(MainActivity.isShowAdLife());
    }
}
