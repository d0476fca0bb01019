/*
 * Stand-in for the ad network's SDK (not the real SDK): an interstitial ad; showing it plays it
 * through the app's listener: shown, then dismissed.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd extends DownloadAd {
    private final int mInteractionType;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    public TTInteractionAd(int interactionType) {
        mInteractionType = interactionType;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        if (mListener != null) {
            mListener.onAdShow();
            mListener.onAdDismiss();
        }
    }
}
