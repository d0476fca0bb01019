/*
 * Bridges a Cocos2d-x game to an ad SDK and the UMGameAgent analytics agent, through static
 * methods the game calls by ad position id. onCreate must run first: it stores the activity in
 * mActivity, creates the two ad maps and builds mTTAdNative, and every static method uses these.
 * Each ad type follows a load-then-show order: a preload method requests an ad and a listener
 * stores it in a static field or map, and a later show call plays whatever is stored. A single
 * bottom banner container is created once and then shown, hidden or refilled. Rewarded-video close
 * is reported back to the game's JavaScript on the GL thread.
 */
package com.pribelio.wdtlq.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.game.UMGameAgent;
import com.pribelio.toutiao.config.TTAdManagerHolder;
import com.pribelio.toutiao.utils.TToast;
import com.pribelio.wdtlq.constant.Constants;
import com.pribelio.wdtlq.utils.DebugUtil;
import com.pribelio.wdtlq.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 亲，不建议在使用这这个类做多余的业务，除非完全了解其意思，不然后果自负
 */
@Deprecated
public class MainActivity extends Cocos2dxActivity {
    private static final String TAG = "MainActivity";

    public static int getCoinTimes = 0;
    /**
     * Starts at 1 and changes only when doBuy gets a positive goods id.
     */
    public static int mPayId = 1;
    private static int tipsShowAdCount = 0;
    /**
     * The one shared banner container. It stays null until preloadedBannerAD or showBannerAD first
     * builds it, and those two methods use that null check to decide whether to build it.
     */
    private static FrameLayout mBannerBottomContainer;
    /**
     * Static handle to the running activity, set in onCreate. Every static ad method dereferences
     * it, so calling one before onCreate throws a NullPointerException.
     */
    private static MainActivity mActivity;

    /**
     * The three arrays run in parallel with seven entries each, so one index describes the same
     * item in all of them; index 6, for example, gives 1288, "解锁关卡" and 10.
     */
    private static int[] mUMPayBillingInfo = {100,588,1288,4288,7388,18888,1288};
    private String[] mPayBillingInfo = {"充值100金币", "充值588金币", "充值1288金币", "充值4288金币", "充值7388金币", "充值18888金币", "解锁关卡"};
    private int[] mPayMoneyInfo = {1, 5, 10, 30, 50, 100, 10};

    private static TTAdNative mTTAdNative;
    private static TTFullScreenVideoAd mTTFullVideoAd;
    /**
     * Loaded interstitials keyed by ad position id. A null value means the last load for that id
     * failed after an earlier success.
     */
    private static Map<Integer, TTInteractionAd> mTTInteractionAdMaps;
    /**
     * Loaded rewarded videos keyed by ad position id, with the same null convention as the
     * interstitial map; a played video is set to null too.
     */
    private static Map<Integer, TTRewardVideoAd> mTTRewardVideoAdMaps;


    /**
     * 是不是替换聚合渠道
     */
    public static boolean isChangeLogo() {
        // Always returns true; the value does not depend on any state.
        return true;
    }

    /**
     * 是否显示广告
     */
    public static boolean isShowAdLife() {
        // Every public ad entry point checks this flag first, so when Constants.isShowAd is false
        // no ad is loaded, shown or hidden.
        return Constants.isShowAd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity and both maps must be set before initTTAdSdk, because createAdNative receives
        // mActivity and the ad listeners write into the maps.
        mActivity = this;
        mTTInteractionAdMaps = new HashMap<>();
        mTTRewardVideoAdMaps = new HashMap<>();

        //初始化友盟游戏统计  ，具体游戏统计功能转到代码里面
        UMGameAgent.init(this);

        initTTAdSdk();
    }

    private void initTTAdSdk() {
        // The manager is fetched with the application context and again with the activity for the
        // permission request. The ad factory kept in mTTAdNative is the only object the load
        // methods use.
        TTAdManager ttAdManager = TTAdManagerHolder.getInstance(getApplicationContext());
        //请求必要权限
        TTAdManagerHolder.getInstance(this).requestPermissionIfNecessary(this);
        //创建广告工厂对象
        mTTAdNative = ttAdManager.createAdNative(mActivity);
    }

    public void doBuy(int goodsId, String goodsDesc) {
        // Only stores a positive goods id in mPayId and does nothing else. With zero or a negative
        // id the previous value stays, and goodsDesc is ignored.
        if (goodsId > 0) {
            mPayId = goodsId;

        }

    }

    public static void preloadedInteractionAD(final int adPosId, String posDesc) {
        // posDesc is never read. Ids of zero or below return at once, and positive ids other than
        // 1, 2 and 3 fall through the switch with no effect.
        if (!isShowAdLife() || adPosId <= 0) {
            return;
        }

        // The request is queued on the UI thread, so the game thread returns before loading
        // starts. Any exception inside is caught and dropped silently.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DebugUtil.toast(mActivity, "预加载插屏广告：" + adPosId);
                    // Maps position id to ad type: 1 loads a full-screen video, 2 an interstitial,
                    // 3 a rewarded video. The same id must be passed to showInteractionAD later
                    // for the stored ad to be found.
                    switch (adPosId) {
                        case 1:
                            // 全屏视频，方向参数为 2
                            initFullScreenVideoAD("FULL_SCREEN_VIDEO_CODE_ID", 2);
                            break;
                        case 2:
                            loadTTInteractionAD(adPosId, "INTERACTION_CODE_ID");
                            break;
                        case 3:
                            initTTRewardVideoAD(adPosId, "REWARD_VIDEO_CODE_ID");
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public static void showInteractionAD(final int adPosId, String posDesc) {
        if (!isShowAdLife() || adPosId <= 0) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DebugUtil.toast(mActivity, "展示插屏广告：" + adPosId);
                    // Show calls only play what a matching preload has already stored. If the load
                    // has not finished, or it failed, each helper finds null and shows nothing.
                    switch (adPosId) {
                        case 1:
                            playFullScreenVideo();
                            break;
                        case 2:
                            // For id 2 the interstitial is shown and then playTTVideo looks up key
                            // 2 in the rewarded-video map; it plays only if a rewarded video is
                            // stored under that key.
                            showTTInterstitial(adPosId);
                            playTTVideo(adPosId);
                            break;
                        case 3:
                            playTTVideo(adPosId);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 预加载 横幅广告
     */
    public static void preloadedBannerAD() {
        // Builds and attaches the empty container but does not request a banner. Once the
        // container exists, later calls do nothing.
        if (isShowAdLife() && mBannerBottomContainer == null) {
            //添加布局 接着设置
            addBannerViewToBottomContentView(mActivity);
        }
    }

    /**
     * 显示 横幅广告
     */
    public static void showBannerAD() {

        if (isShowAdLife()) {
            // If the container exists, it is made visible again and a fresh banner is requested
            // into it. Otherwise it is built first and then filled.
            if (mBannerBottomContainer != null) {
                //切换游戏自动显示广告
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load took the container out of the window; it goes back first.
                        if (mBannerBottomContainer.getParent() == null) {
                            ((ViewGroup) mActivity.getWindow().getDecorView().getRootView()).addView(mBannerBottomContainer);
                        }
                        mBannerBottomContainer.setVisibility(View.VISIBLE);
                    }
                });
                //sdk 在原始页面再次预加载广告
                loadBannerAdBottom("BANNER_CODE_ID");
            } else if (mBannerBottomContainer == null) {

                //添加布局 接着设置
                addBannerViewToBottomContentView(mActivity);

                //获取广告 添加进布局
                loadBannerAdBottom("BANNER_CODE_ID");
            }
            return;

        }
    }

    /**
     * 关闭 横幅广告
     */
    public static void closeBannerAD() {
        // Uses INVISIBLE, not GONE, so the banner keeps its views and layout space. showBannerAD
        // only needs to flip visibility back and reload.
        if (isShowAdLife() && mBannerBottomContainer != null) {

            //切换游戏隐藏广告
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerBottomContainer.setVisibility(View.INVISIBLE);
                }
            });
            return;
        }
    }


    /**
     * desc   :添加首banner容器到底部
     */
    private static void addBannerViewToBottomContentView(Context context) {
        // The container object is created on the calling thread, but it is attached to the window
        // only later on the UI thread. Until that queued add runs, the field is non-null yet the
        // container is not in the view tree.
        mBannerBottomContainer = new FrameLayout(context);
        if (DebugUtil.IS_DEBUG) {
            // The red fill in debug builds shows the container's bounds even while no banner is
            // loaded.
            mBannerBottomContainer.setBackgroundColor(Color.RED);
        }
        // The decor view is used as the parent, so the banner floats above the Cocos content
        // instead of changing its layout.
        final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        // A fixed 266 by 67 dp box, converted to pixels for the current screen density, anchored
        // at the bottom center.
        final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, Constants.BANNER_WIDTH), DensityUtil.dp2px(context, Constants.BANNER_HEIGHT));
        bannerLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(mBannerBottomContainer, bannerLayoutParams);
            }
        });
        DebugUtil.i(TAG, "bannerViewContainer parent:" + rootView);
    }

    /**
     * desc   :加载广告
     */
    private static void loadBannerAdBottom(String adUnitId) {
        // Asks for a 640 by 100 banner image. The unit id passed in is used as the code id.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)
                .build();

        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(final int code, final String message) {
                // View.post runs the removal on the UI thread. The field still holds the detached
                // container, so showBannerAD puts it back instead of rebuilding it.
                mBannerBottomContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        DebugUtil.i(TAG, "load error : " + code + ", " + message);
                        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView().getRootView();
                        // Removing the container on error drops the debug red box and any earlier
                        // banner from the screen.
                        rootView.removeView(mBannerBottomContainer);
                    }
                });

            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                // A null ad or a null banner view ends the callback and leaves the container's
                // current content alone.
                if (ad == null) {
                    return;
                }
                final View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(Constants.BANNER_CAROUSEL_TIME);
                // The banner rotates every 30000 ms. The swap clears any old banner
                // first, so the container holds at most one banner view.
                mBannerBottomContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        mBannerBottomContainer.removeAllViews();
                        mBannerBottomContainer.addView(bannerView);
                    }
                });
                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        mBannerBottomContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                DebugUtil.i(TAG, "广告被点击");
                            }
                        });
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        mBannerBottomContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                DebugUtil.i(TAG, "广告展示");
                            }
                        });
                        // The download listener and dislike icon are attached on every onAdShow
                        // callback, each time replacing the previous ones on the same ad.
                        bindDownloadListener(ad);
                        ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                // Choosing a dislike reason empties and hides the container. A
                                // later showBannerAD makes it visible and loads a new banner.
                                mBannerBottomContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBannerBottomContainer.removeAllViews();
                                        mBannerBottomContainer.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                mBannerBottomContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DebugUtil.i(TAG, "点击取消");
                                    }
                                });
                            }
                        });
                    }
                });

            }

        });
    }


    /**
     * Shared by all banners. Nothing shown here resets it, so the "downloading" message is logged
     * only once for the life of the process.
     */
    private static boolean mHasShowDownloadActive = false;

    /**
     * 下载监听
     */
    private static void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                DebugUtil.i(TAG, "点击图片开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    DebugUtil.i(TAG, "下载中，点击图片暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.i(TAG, "下载暂停，点击图片继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.i(TAG, "下载失败，点击图片重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DebugUtil.i(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                DebugUtil.i(TAG, "点击图片安装");
            }
        });
    }


    private static void loadTTInteractionAD(final int adIndex, String adUnitId) {
        // The requested image is 266 by 266 dp, converted to pixels with the activity's density.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.dp2px(mActivity, 266), DensityUtil.dp2px(mActivity, 266))
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(final int code, final String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DebugUtil.toast(mActivity, "插屏广告获取出错 code：" + code + ", message：" + message);
                    }
                });
                DebugUtil.i(TAG, "code:" + code + " message:" + message);

                // An error overwrites a stored non-null ad with null. A key that was never stored
                // stays absent, and showTTInterstitial treats both cases the same way.
                if (mTTInteractionAdMaps.containsKey(adIndex)) {
                    if (mTTInteractionAdMaps.get(adIndex) != null) {
                        mTTInteractionAdMaps.put(adIndex, null);
                    }
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {

                // The interaction listener only logs, so showing or dismissing an interstitial
                // sends nothing back to the game.
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        DebugUtil.i(TAG, "被点击");
                    }

                    @Override
                    public void onAdShow() {
                        DebugUtil.i(TAG, "被展示");
                    }

                    @Override
                    public void onAdDismiss() {
                        DebugUtil.i(TAG, "插屏广告消失");
                    }
                });
                // 交互类型 4：下载类广告
                if (ttInteractionAd.getInteractionType() == 4) {

                    // Only download-type ads get progress logging. Other interaction types receive
                    // no download listener.
                    ttInteractionAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            DebugUtil.i(TAG, "点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            DebugUtil.i(TAG, "下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            DebugUtil.i(TAG, "下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            DebugUtil.i(TAG, "下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            DebugUtil.i(TAG, "下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            DebugUtil.i(TAG, "安装完成");
                        }
                    });
                }

                // Stores the ad under its position id and replaces any earlier ad for that id. It
                // stays there after being shown.
                mTTInteractionAdMaps.put(adIndex, ttInteractionAd);
            }
        });
    }


    /**
     * Requests up to 2 rewarded videos at 1080 by 1920 with orientation 2, carrying reward name
     * "金币" and amount 3 and an empty user id string. The result goes into mTTRewardVideoAdMaps
     * under adIndex.
     */
    private static void initTTRewardVideoAD(final int adIndex, String adUnitId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                //用户标识，此处为空字符串
                .setUserID("")
                .setOrientation(2)
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String message) {

                // The SDK callback may not arrive on the UI thread, so the toast is posted there
                // before it is shown.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(mActivity, "资源获取出错，请稍候重试！");
                    }
                });

                DebugUtil.i(TAG, "视频广告获取失败--code:" + code + ",message:" + message);

                // Same null convention as the interstitial map. A stale ad stored under this id is
                // cleared so playTTVideo skips it.
                if (mTTRewardVideoAdMaps.containsKey(adIndex)) {
                    if (mTTRewardVideoAdMaps.get(adIndex) != null) {
                        mTTRewardVideoAdMaps.put(adIndex, null);
                    }
                }
            }

            //视频广告缓存完成
            @Override
            public void onRewardVideoCached() {
                DebugUtil.i(TAG, "视频广告缓存保存成功");
            }

            //视频广告素材加载到位
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                DebugUtil.i(TAG, "视频广告素材加载");

                mTTRewardVideoAdMaps.put(adIndex, ad);


                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    /**
                     * Set by onRewardVerify; stays false for a video closed before its reward.
                     */
                    private boolean mRewardVerify;

                    @Override
                    public void onAdShow() {
                        DebugUtil.i(TAG, "激励视频被曝光");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.i(TAG, "激励视频广告条被点击");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.i(TAG, "激励视频广告被关闭");

                        // The game is notified on every close, and receives true only when
                        // onRewardVerify verified the reward.
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // evalString must run on the Cocos GL thread where the script
                                // engine lives, which is why it goes through runOnGLThread and not
                                // the UI thread.
                                Cocos2dxJavascriptJavaBridge.evalString("AdshowOver(" + mRewardVerify + ",'c啊!!!')");
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.i(TAG, "激励视频广告播放完成，发放奖励");
                    }

                    @Override
                    public void onVideoError() {
                        DebugUtil.i(TAG, "激励视频广告出错");
                        // A playback error only shows a toast. The game is not notified through
                        // the JavaScript bridge.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TToast.show(mActivity, "资源获取出错，请稍候重试！");
                            }
                        });
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        DebugUtil.i(TAG, "激励视频广告：onRewardVerify");
                        mRewardVerify = rewardVerify;
                    }
                });

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        DebugUtil.i(TAG, "下载准备？？？：onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.i(TAG, "下载开始：onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.i(TAG, "下载暂停：onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.i(TAG, "下载失败：onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        DebugUtil.i(TAG, "下载完成：onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        DebugUtil.i(TAG, "已安装：onInstalled");
                    }
                });
            }
        });
    }

    /**
     * Keeps only the latest full-screen video in mTTFullVideoAd. A new successful load replaces
     * any ad that has not been shown yet, and errors are only logged, leaving the field unchanged.
     */
    private static void initFullScreenVideoAD(String adUnitId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.i(TAG, "全屏视频广告获取失败--code:" + code + ",message:" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                DebugUtil.i(TAG, "FullVideoAd loaded");

                // The field is set before the listener is attached. playFullScreenVideo reads the
                // same field and shows nothing while it is null.
                mTTFullVideoAd = ad;

                mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        DebugUtil.i(TAG, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.i(TAG, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.i(TAG, "FullVideoAd close");

                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.i(TAG, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtil.i(TAG, "FullVideoAd skipped");
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                DebugUtil.i(TAG, "FullVideoAd video cached");
            }
        });
    }


    /**
     * Shows the stored interstitial for this id, if there is one. The entry is left in the map, so
     * it is still there after showing.
     */
    private static void showTTInterstitial(int adIndex) {
        if (mTTInteractionAdMaps.containsKey(adIndex)) {
            if (mTTInteractionAdMaps.get(adIndex) != null) {
                mTTInteractionAdMaps.get(adIndex).showInteractionAd(mActivity);
            }
        }
    }

    /**
     * Plays the stored rewarded video for this id, if there is one. The entry is then cleared, so
     * each loaded video plays once.
     */
    private static void playTTVideo(int adIndex) {
        if (mTTRewardVideoAdMaps.containsKey(adIndex)) {
            if (mTTRewardVideoAdMaps.get(adIndex) != null) {
                mTTRewardVideoAdMaps.get(adIndex).showRewardVideoAd(mActivity);
                mTTRewardVideoAdMaps.put(adIndex, null);
            }
        }
    }

    private static void playFullScreenVideo() {

        //获取成功，准备就绪
        if (mTTFullVideoAd != null) {
            //该方法直接展示广告
            mTTFullVideoAd.showFullScreenVideoAd(mActivity);
            // Clearing the field after showing means each loaded full-screen ad plays once.
            // Another preload with id 1 is needed before the next show.
            mTTFullVideoAd = null;
        }
    }

    /*******************生命周期***********************/
    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is resumed after the Cocos activity so session timing follows the
        // activity lifecycle.
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can close the session time for this
        // activity.
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
