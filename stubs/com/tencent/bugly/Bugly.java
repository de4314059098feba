// Stand-in for the Bugly crash report service (the real SDK would call its servers): it keeps its
// arguments and reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;
    public static String appId;
    public static boolean isDebug;

    public static void init(Context context, String id, boolean debug) {
        applicationContext = context.getApplicationContext();
        appId = id;
        isDebug = debug;
    }
}
