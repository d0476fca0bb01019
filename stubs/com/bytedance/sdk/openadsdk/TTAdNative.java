/*
 * Stand-in for the ad network's SDK (not the real SDK): the ad loader. It serves from an in-memory inventory
 * that a caller (a test, or a person trying the app) fills per code id, each ad once, in order; a
 * code id with none left gets onError, as a network's no-fill. Answers come on the main thread,
 * after the load call returns.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TTAdNative {

    public static final int NO_FILL = 20001;

    private static final Map<String, LinkedList<Object>> INVENTORY = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * Puts ads in the network's inventory for a code id; they are served in this order.
     */
    public static synchronized void addAds(String codeId, Object... ads) {
        INVENTORY.computeIfAbsent(codeId, id -> new LinkedList<>()).addAll(List.of(ads));
    }

    private static synchronized <T> List<T> take(String codeId, int count) {
        List<T> ads = new ArrayList<>();
        LinkedList<Object> stock = INVENTORY.get(codeId);
        while (stock != null && !stock.isEmpty() && ads.size() < count) {
            @SuppressWarnings("unchecked")
            T ad = (T) stock.removeFirst();
            ads.add(ad);
        }
        return ads;
    }

    private <T> void serve(final AdSlot adSlot, int count, final ErrorListener listener, final Consumer<List<T>> answer) {
        final List<T> ads = take(adSlot.codeId, count);
        mMainHandler.post(() -> {
            if (ads.isEmpty()) {
                listener.onError(NO_FILL, "no ad left for code id " + adSlot.codeId);
            } else {
                answer.accept(ads);
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        serve(adSlot, adSlot.adCount, listener, listener::onFeedAdLoad);
    }

    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        this.<TTBannerAd>serve(adSlot, 1, listener, ads -> listener.onBannerAdLoad(ads.get(0)));
    }

    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        this.<TTInteractionAd>serve(adSlot, 1, listener, ads -> listener.onInteractionAdLoad(ads.get(0)));
    }

    public void loadRewardVideoAd(final AdSlot adSlot, RewardVideoAdListener listener) {
        this.<TTRewardVideoAd>serve(adSlot, 1, listener, ads -> {
            ads.get(0).adSlot = adSlot;
            listener.onRewardVideoAdLoad(ads.get(0));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        this.<TTFullScreenVideoAd>serve(adSlot, 1, listener, ads -> {
            listener.onFullScreenVideoAdLoad(ads.get(0));
            listener.onFullScreenVideoCached();
        });
    }

    /**
     * An answer from memory is never late, so the timeout never fires.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        this.<TTSplashAd>serve(adSlot, 1, listener, ads -> listener.onSplashAdLoad(ads.get(0)));
    }
}
