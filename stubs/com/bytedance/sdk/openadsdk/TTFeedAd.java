/*
 * Stand-in for the ad network's SDK (not the real SDK): a feed ad that the app draws in its own
 * views. Registering its views makes taps on them reach the app's listener, and its container
 * being shown reaches onAdShow. The stand-in plays no video, so it has no video view.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTFeedAd extends DownloadAd implements TTNativeAd {
    private final String mTitle;
    private final String mDescription;
    private final String mSource;
    private final TTImage mIcon;
    private final List<TTImage> mImageList;
    private final int mImageMode;
    private final int mInteractionType;
    private VideoAdListener mVideoAdListener;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);
    }

    public TTFeedAd(String title, String description, String source, TTImage icon, List<TTImage> imageList,
                    int imageMode, int interactionType) {
        mTitle = title;
        mDescription = description;
        mSource = source;
        mIcon = icon;
        mImageList = imageList;
        mImageMode = imageMode;
        mInteractionType = interactionType;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getSource() {
        return mSource;
    }

    public TTImage getIcon() {
        return mIcon;
    }

    public List<TTImage> getImageList() {
        return mImageList;
    }

    public int getImageMode() {
        return mImageMode;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        mVideoAdListener = listener;
    }

    public View getAdView() {
        return null;
    }

    /**
     * The stand-in downloads nothing itself, so it needs no Activity for a download's dialogs.
     */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * The app discards the controller, so the stand-in has none to give.
     */
    public void getDownloadStatusController() {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        container.post(() -> listener.onAdShow(this));
    }
}
