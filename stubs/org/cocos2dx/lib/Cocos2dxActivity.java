/*
 * Stand-in for the Cocos2d-x engine's activity (not the engine): a plain Activity with no GL
 * surface, so a GL-thread task runs at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
