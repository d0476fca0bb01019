/*
 * Shows msg as a short Android toast in every build.
 */
package com.pribelio.toutiao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
