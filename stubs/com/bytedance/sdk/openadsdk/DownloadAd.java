/*
 * Stand-in for the ad network's SDK (not the real SDK): what the ads with an app to download share.
 * Download events are the SDK's to send: a caller drives them through getDownloadListener(),
 * the listener that the app set.
 */
package com.bytedance.sdk.openadsdk;

abstract class DownloadAd {
    private TTAppDownloadListener mDownloadListener;

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return mDownloadListener;
    }
}
