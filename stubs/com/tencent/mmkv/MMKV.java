// Stand-in for MMKV, served only with Android-native code that does not load on the JVM: a small
// key-value store over the app's SharedPreferences. Parcelables are kept as Base64 of their Parcel.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static Context sContext;
    private static MMKV sDefault;
    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
        mEditor = preferences.edit();
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        sDefault = null;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            sDefault = new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    /**
     * Puts collect in one shared editor, and the getters see them only after commit or encode;
     * MMKV itself stores each put at once.
     */
    public MMKV putString(String key, String value) {
        mEditor.putString(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        mEditor.putInt(key, value);
        return this;
    }

    public MMKV putFloat(String key, float value) {
        mEditor.putFloat(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        mEditor.putLong(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        return this;
    }

    public MMKV remove(String key) {
        mEditor.remove(key);
        return this;
    }

    public boolean commit() {
        return mEditor.commit();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Commits the shared editor, so any puts still pending are saved along with this value.
     */
    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        return mEditor.putString(key, data).commit();
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String data = mPreferences.getString(key, null);
        if (data == null) {
            return defaultValue;
        }
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        try {
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }
}
