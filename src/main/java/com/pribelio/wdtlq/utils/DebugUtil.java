/*
 * Wraps info logs, error logs and short toasts so that each acts only when the build's APP_DEBUG
 * flag is true; otherwise every call does nothing.
 */
package com.pribelio.wdtlq.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pribelio.wdtlq.BuildConfig;

/**
 * 调试工具：只在调试包（BuildConfig.APP_DEBUG）里打日志和弹提示
 */
public class DebugUtil {

    /**
     * Copied from BuildConfig when the class loads, so each call below checks one fixed value.
     */
    public static final boolean IS_DEBUG = BuildConfig.APP_DEBUG;

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void toast(Context context, String msg) {
        if (IS_DEBUG) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
