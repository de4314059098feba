/*
 * Wraps android.util.Log behind a global switch. Every method checks the static enable flag and,
 * when it is true, writes the message under a tag. The tag is a Class's simple name, an object's
 * runtime class simple name, an explicit string, or "Logger" for message-only calls.
 */
package com.sdk.camera.util;

import android.util.Log;

public class Logger {

    /**
     * This flag is public and static, so any code can turn all output off, either through
     * setEnable or by assigning it directly. It starts true.
     */
    public static boolean enable = true;

    public static void setEnable(boolean enable) {
        Logger.enable = enable;
    }

    public static <T> void v(Class<T> cla, String msg) {
        if (enable) {
            Log.v(cla.getSimpleName(), msg);
        }
    }

    /**
     * Uses the object's runtime class, so a subclass instance logs under the subclass name. A null
     * object throws.
     */
    public static void v(Object object, String msg) {
        if (enable) {
            Log.v(object.getClass().getSimpleName(), msg);
        }
    }

    public static void v(String tag, String msg) {
        if (enable) {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg) {
        if (enable) {
            Log.v(Logger.class.getSimpleName(), msg);
        }
    }

    public static <T> void d(Class<T> cla, String msg) {
        if (enable) {
            Log.d(cla.getSimpleName(), msg);
        }
    }

    public static void d(Object object, String msg) {
        if (enable) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void d(final String tag, final String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (enable) {
            Log.d(Logger.class.getSimpleName(), msg);
        }
    }

    /**
     * The i, w and e overloads all call Log.d, so their output appears at debug priority in
     * logcat, not at info, warn or error.
     */
    public static <T> void i(Class<T> cla, String msg) {
        if (enable) {
            Log.d(cla.getSimpleName(), msg);
        }
    }

    public static void i(Object object, String msg) {
        if (enable) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (enable) {
            Log.d(Logger.class.getSimpleName(), msg);
        }
    }

    public static <T> void w(Class<T> cla, String msg) {
        if (enable) {
            Log.d(cla.getSimpleName(), msg);
        }
    }

    public static void w(Object object, String msg) {
        if (enable) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void w(String msg) {
        if (enable) {
            Log.d(Logger.class.getSimpleName(), msg);
        }
    }

    public static <T> void e(Class<T> cla, String msg) {
        if (enable) {
            Log.d(cla.getSimpleName(), msg);
        }
    }

    public static void e(Object object, String msg) {
        if (enable) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (enable) {
            Log.d(Logger.class.getSimpleName(), msg);
        }
    }
}
