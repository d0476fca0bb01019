/*
 * Stand-in for the ad network's SDK (not the real SDK): a rewarded video; showing it plays it
 * through the app's listener: shown, completed, reward verified with its request's reward, closed.
 * A viewer who leaves early gets it shown and closed only.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends DownloadAd {
    AdSlot adSlot;
    private RewardAdInteractionListener mListener;
    private boolean mLeftEarly;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Stands for a viewer who closes the video before its end, the next time it is shown.
     */
    public void leaveEarly() {
        mLeftEarly = true;
    }

    public void showRewardVideoAd(Activity activity) {
        if (mListener != null) {
            mListener.onAdShow();
            if (!mLeftEarly) {
                mListener.onVideoComplete();
                mListener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
            }
            mListener.onAdClose();
        }
    }
}
