/*
 * Stand-in for the Cocos2d-x Java-to-JS bridge: there is no JS engine here, so each script that
 * the game's JS would run is logged under the tag TAG, where a run or a test reads it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
