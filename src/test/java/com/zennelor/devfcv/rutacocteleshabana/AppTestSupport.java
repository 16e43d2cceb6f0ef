package com.zennelor.devfcv.rutacocteleshabana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Shared steps: a fresh DatabaseManager for each test's app, and starting an activity as the app does. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** DatabaseManager keeps its first helper for the whole JVM; each test's app gets its own. */
    static void resetDatabaseManager() throws Exception {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
