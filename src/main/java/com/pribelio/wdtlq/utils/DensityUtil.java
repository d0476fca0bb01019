/*
 * Converts dp values to pixels for the screen's density.
 */
package com.pribelio.wdtlq.utils;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class DensityUtil {

    /**
     * dp 转成当前屏幕的像素，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 3.3 dp at density 1.5 gives 4.95 + 0.5 = 5.45, cast to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
