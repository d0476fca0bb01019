/*
 * Stand-in for the ad SDK's own image loader (not the real SDK): the real android-query does the
 * loading.
 */
package com.androidquery.callback;

import android.content.Context;

import com.androidquery.AbstractAQuery;

public class AQuery2 extends AbstractAQuery<AQuery2> {

    public AQuery2(Context context) {
        super(context);
    }
}
