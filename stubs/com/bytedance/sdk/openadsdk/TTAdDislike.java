/*
 * Stand-in for the ad network's SDK (not the real SDK): the dislike choice that an ad offers.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
