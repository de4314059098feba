/*
 * Checks the crash path from end to end. The application must already have installed CrashHandler
 * as the default handler. After init runs again on top of a recording handler, one uncaught
 * exception must write exactly one log row, holding the build's version name, version code and
 * error text. The exception must then reach the earlier handler unchanged.
 */
package com.sdk.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.camera.app.CrashHandler;
import com.sdk.camera.app.LogDataBaseHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CrashHandlerTest extends HostTest {

    @Test
    public void uncaughtExceptionLeavesOneLogRowAndGoesOnToThePreviousHandler() {
        assertTrue("the application installs it", Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler is set before init, so CrashHandler takes it as the handler to
        // pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(app);

        RuntimeException crash = new IllegalStateException("it's broken");
        // The exception goes straight to the installed default handler, so no thread has to die.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
        // The database is opened under the handler's own DB_NAME, so the query reads the rows
        // CrashHandler wrote.
        SQLiteDatabase db = new LogDataBaseHelper(app, CrashHandler.DB_NAME, null, 1).getReadableDatabase();
        try (Cursor cursor = db.query("log", new String[]{"versionName", "versionCode", "error"}, null, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(BuildConfig.VERSION_NAME, cursor.getString(0));
            assertEquals(String.valueOf(BuildConfig.VERSION_CODE), cursor.getString(1));
            assertTrue(cursor.getString(2).contains("IllegalStateException: it's broken"));
        }
    }
}
