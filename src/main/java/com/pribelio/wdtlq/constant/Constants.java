/*
 * Holds fixed ad placement IDs, the channel and app ID, and banner timing and size values, plus
 * two mutable static flags that other code can set at run time to switch ad display.
 */
package com.pribelio.wdtlq.constant;

public final class Constants {
    public static final String APK_CHANNEL = "cq10000163";
    public static final String APP_ID = "YOUR_AD_APP_ID";

    //插屏-结算
    public static final String INTERSTITIAL_SETTLEMENT = "909309429";
    //启动页广告
    public static final String SPLASH_POS_ID = "909309556";
    //超级补给-激励视频
    public static final String REWARD_VIDEO_SUPPLY = "909309404";
    //商城-全屏视频
    public static final String FULLSCREEN_VIDEO_MALL = "909309488";
    //商城-插屏
    public static final String INTERSTITIAL_MALL = "";


    // banner位置Id
    public static final String BANNER_POS_ID = "909309213";
    //Banner广告轮播时间
    public static final int BANNER_CAROUSEL_TIME = 30000;
    //Banner广告的宽
    public static final int BANNER_WIDTH = 266;
    //Banner广告的高
    public static final int BANNER_HEIGHT = 67;
    /**
     * true展示广告
     */
    public static boolean isShowAd;

    /**
     * Not final, so it starts false under Java's default until some code assigns it, and it is set
     * apart from isShowAd.
     */
    public static boolean isShowBannerAd;

    
}
