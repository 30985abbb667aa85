package com.drabero.tdgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

/** Reads what the game's JS was given, from the bridge stand-in's log. */
final class Js {

    static boolean ran(String call) {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .anyMatch(log -> log.msg.startsWith(call + "("));
    }

    /** Idles the main looper until the JS got call(...), for up to 3 s; gives its argument. */
    static String await(String call) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
                if (log.msg.startsWith(call + "(")) {
                    return log.msg.substring(call.length() + 1, log.msg.length() - 1);
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the JS never got " + call);
    }
}
