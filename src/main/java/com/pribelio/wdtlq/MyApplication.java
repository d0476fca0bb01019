/*
 * Sets up the app when its process starts: it installs multidex, configures Umeng analytics for a
 * game, and starts a background thread that asks the ad service whether ads should be shown. The
 * answer is stored in the shared static flag Constants.isShowAd. The ad manager holder is created
 * last, on the main thread, without waiting for that answer.
 */
package com.pribelio.wdtlq;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.gamemeng.sdk.AppInfo;
import com.gamemeng.sdk.GGSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.pribelio.toutiao.config.TTAdManagerHolder;
import com.pribelio.wdtlq.constant.Constants;
import com.pribelio.wdtlq.utils.DebugUtil;
import com.pribelio.wdtlq.utils.Utils;

public class MyApplication extends MultiDexApplication {

    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        initUmengSDK();
        configShowAd();
        TTAdManagerHolder.getInstance(this);
    }

    private void initUmengSDK() {
        // 第三个参数是一个 pushSecret ，如果没有用友盟推送就传null
        UMConfigure.init(this, 1, null);
        //打印日志开关
        UMConfigure.setLogEnabled(DebugUtil.IS_DEBUG);
        //加密开关
        UMConfigure.setEncryptEnabled(true);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);

    }

    private void configShowAd() {
        // The network query runs off the main thread, so Constants.isShowAd keeps its earlier
        // value until run() completes, and code that reads it early sees that value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Constants.isShowAd = getShowAdToServer();
                DebugUtil.e(TAG, "初始化广告控制：" + Constants.isShowAd);
            }
        }).start();
    }

    /**
     * Builds a description of this device and build and returns the ad service's verdict for it.
     */
    private boolean getShowAdToServer() {
        AppInfo info = new AppInfo();

        info.setImei(Utils.getIMEI(this));
        info.setChannel(Constants.APK_CHANNEL);
        info.setApkName(getApplicationInfo().packageName);
        info.setPhoneType(Utils.getDeviceBrand());
        info.setOsVersion(Utils.getSystemVersion());
        info.setVersionCode(Utils.getVersionCode(this));

        return GGSdk.adShow(info);
    }
}
