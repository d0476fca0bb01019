/*
 * Initializes the ad SDK with the app id on the first request and hands every later caller that
 * same TTAdManager; synchronized so two first calls cannot both initialize.
 */
package com.pribelio.toutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pribelio.wdtlq.constant.Constants;

/**
 * 广告 SDK 只初始化一次，之后都返回同一个 TTAdManager
 */
public class TTAdManagerHolder {

    private static TTAdManager sTTAdManager;

    public static synchronized TTAdManager getInstance(Context context) {
        if (sTTAdManager == null) {
            sTTAdManager = TTAdSdk.init(context.getApplicationContext(), Constants.APP_ID);
        }
        return sTTAdManager;
    }
}
