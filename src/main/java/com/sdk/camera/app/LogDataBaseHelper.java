/*
 * SQLite helper for a single log table of error records, each holding app version, error time,
 * device and build details, and the error text.
 */
package com.sdk.camera.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

/**
 * des:log数据库
 */

public class LogDataBaseHelper extends SQLiteOpenHelper {

    /**
     * logid autoincrements; every other column, including version code and error time, is stored
     * as text.
     */
    public static final String CREATE_LOG = "create table log (logid integer primary key autoincrement,"
            + "versionName text,versionCode text,errorTime text,phoneBrand text,phoneModel text," +
            "androidVersion text,sign text,product text,CPU_ABI text,CPU_ABI2 text,error text)";

    public LogDataBaseHelper(@Nullable Context context, @Nullable String name,
                             @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_LOG);
    }

    /**
     * Upgrades do nothing, so raising the version leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

}
