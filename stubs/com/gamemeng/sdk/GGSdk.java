/*
 * Stand-in for the ad-switch service (not the real service, which there is no server for here):
 * it logs what it is asked with and answers yes, ads are on.
 */
package com.gamemeng.sdk;

import android.util.Log;

public class GGSdk {

    public static boolean adShow(AppInfo info) {
        Log.i("GGSdk", "adShow " + info);
        return true;
    }
}
