/*
 * Stand-in for the ad network's SDK (not the real SDK): its entry, which starts it for an app id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    public static TTAdManager init(Context context, String appId) {
        Log.i("TTAdSdk", "started for app id " + appId);
        return new TTAdManager();
    }
}
