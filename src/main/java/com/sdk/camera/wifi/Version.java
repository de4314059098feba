/*
 * Reads the platform API level once, when the class loads, into SDK.
 */
package com.sdk.camera.wifi;

import android.os.Build;

import java.lang.reflect.Field;

public class Version {
    public static final int SDK = get();
    private static int get() {
        try {
            Class<?> clazz = Build.VERSION.class;
            // Looking SDK_INT up by reflection lets this fall back to parsing the string SDK field
            // where SDK_INT is absent; any other failure is rethrown unchecked.
            Field field = clazz.getField("SDK_INT");
            return field.getInt(null);
        } catch (NoSuchFieldException e) {
            return Integer.valueOf(Build.VERSION.SDK);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
