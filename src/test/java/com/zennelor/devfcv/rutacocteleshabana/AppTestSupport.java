package com.zennelor.devfcv.rutacocteleshabana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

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

    /** Taps the main menu entry with the given id and waits for the screen it shows. */
    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /** Lays the list out as on a screen and taps its row; returns the activity that the tap starts. */
    static Intent tapRow(Activity activity, RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Glide loads on its own threads and delivers on the main looper. */
    static Drawable awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return view.getDrawable();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
