package com.sdk.unity;

import org.robolectric.shadows.ShadowLog;

// What the tests read back: the messages Unity receives (tag "UnitySendMessage") and what the stand-ins were asked.
public class Logs {

    /**
     * Matching is by prefix, so "loadAd" also counts "loadAdToCache". Callers add a trailing space
     * where that matters.
     */
    public static int count(String tag, String start) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) n++;
        }
        return n;
    }

    public static boolean logged(String tag, String start) {
        return count(tag, start) > 0;
    }

    public static boolean sent(String gameObject, String method) {
        // The trailing space keeps one method name from matching a longer one that starts with it.
        return logged("UnitySendMessage", gameObject + " " + method + " ");
    }
}
