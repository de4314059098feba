/*
 * Saves each uncaught exception to the log table of log.db, with the app version, the time, the
 * device's brand, model and Android release, up to two ABIs, and the stack trace. init must run
 * before a crash for anything to be recorded; it installs the single instance as the process-wide
 * default handler and remembers the previous one. After the save attempt, the crash goes on to
 * that previous handler, so the usual crash behaviour still follows.
 */
package com.sdk.camera.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.sdk.camera.BuildConfig;
import com.sdk.camera.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records an uncaught exception as one row of the log table, then hands it on to the handler it
 * replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String DB_NAME = "log.db";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a second init call. Without this check the handler would remember itself
        // and call itself endlessly when passing a crash on.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            saveLog(throwable);
        } catch (RuntimeException e) {
            Logger.e("CrashHandler", "log not saved: " + e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveLog(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String[] abis = Build.SUPPORTED_ABIS;
        ContentValues values = new ContentValues();
        values.put("versionName", BuildConfig.VERSION_NAME);
        values.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        values.put("errorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        values.put("phoneBrand", Build.BRAND);
        values.put("phoneModel", Build.MODEL);
        values.put("androidVersion", Build.VERSION.RELEASE);
        values.put("product", Build.PRODUCT);
        // Unused slots are written as empty strings. A device reporting a single ABI stores it in
        // CPU_ABI and leaves CPU_ABI2 empty.
        values.put("CPU_ABI", abis.length > 0 ? abis[0] : "");
        values.put("CPU_ABI2", abis.length > 1 ? abis[1] : "");
        values.put("error", trace.toString());
        LogDataBaseHelper helper = new LogDataBaseHelper(mContext, DB_NAME, null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert("log", null, values);
        helper.close();
    }
}
