/*
 * Stand-in for the ad network's SDK (not the real SDK): a banner ad. Its view is a plain coloured view:
 * being shown or tapped reaches the app's interaction listener, and dislike() stands for a reader
 * choosing a dislike reason, which reaches the app's dislike callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTBannerAd extends DownloadAd {
    private final View mBannerView;
    private AdInteractionListener mInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public TTBannerAd(Context context, final int interactionType) {
        mBannerView = new View(context);
        mBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBannerView.setBackgroundColor(Color.LTGRAY);
        mBannerView.setOnClickListener(v -> {
            if (mInteractionListener != null) {
                mInteractionListener.onAdClicked(v, interactionType);
            }
        });
        mBannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mInteractionListener != null) {
                    mInteractionListener.onAdShow(v, interactionType);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getBannerView() {
        return mBannerView;
    }

    /**
     * The stand-in holds one banner, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mInteractionListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void dislike(int position, String value) {
        if (mDislikeCallback != null) {
            mDislikeCallback.onSelected(position, value);
        }
    }
}
