/*
 * Reads colors, drawables, strings and numeric values from app resources, mostly through the
 * CameraApplication singleton so that callers need no Context.
 */
package com.sdk.camera.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.sdk.camera.app.CameraApplication;

public class ResourceUtils {
    /**
     * getXmlDef reuses this one shared TypedValue on every call, which is why that method locks on
     * it.
     */
    private static TypedValue mTmpValue = new TypedValue();
    public static ColorStateList getColor(int id) {
        CameraApplication application=CameraApplication.getInstance();
        Context context=application.getBaseContext();
        Resources resource=context.getResources();
        return resource.getColorStateList(id);
    }

    public static Drawable getDrawable(int id) {
        CameraApplication application=CameraApplication.getInstance();
        Context context=application.getBaseContext();
        Resources resource=context.getResources();
        return resource.getDrawable(id);
    }


    public static int getXmlDef(Context context, int id)
    {
        synchronized(mTmpValue)
        {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            // resolveRefs is true, so a reference to another resource is followed. The complex
            // value data is decoded as a float and truncated, so 12.7 becomes 12.
            return (int)TypedValue.complexToFloat(value.data);
        }
    }

    public static String getString(int id) {
        return CameraApplication.getInstance().getString(id);
    }

    public static String getFormatStr(int resId, Object... formatArgs) {
        return String.format(getString(resId), formatArgs);
    }
}
