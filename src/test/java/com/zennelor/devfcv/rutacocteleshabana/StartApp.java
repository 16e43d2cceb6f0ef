/*
 * Launches whatever activity the package manager names as the launcher and lets pending
 * main-thread work run. It then prints the toolbar title, each visible non-empty text in the view
 * tree and the window size, and saves the drawn window as a PNG. Its only assertion is that PNG
 * encoding succeeds, so it gives a look at the first screen rather than a check of its content.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** "Start" the app: mvn -q test -Pstart  (launcher activity under Robolectric, prints texts, writes target/screenshot.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The launcher class is resolved by name from the package's launch intent, so the entry point
    // is not written into the test.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    android.app.Activity a = Robolectric.buildActivity(
        Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher).setup().get();
    // Idling the main looper lets posted work finish before views are read and drawn.
    shadowOf(Looper.getMainLooper()).idle();
    Toolbar tb = a.findViewById(R.id.toolbar);
    System.out.println("[start] activity: " + a.getClass().getName());
    System.out.println("[start] toolbar title: " + tb.getTitle());
    View decor = a.getWindow().getDecorView();
    printTexts(decor);
    System.out.println("[start] decor size: " + decor.getWidth() + "x" + decor.getHeight());
    // The bitmap takes the laid-out decor size; a zero width or height would make createBitmap
    // throw.
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bmp));
    File out = new File("target/screenshot.png");
    // The quality value 100 has no effect for PNG, which is lossless.
    try (FileOutputStream fo = new FileOutputStream(out)) { assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fo)); }
    System.out.println("[start] screenshot: " + out.getAbsolutePath() + " (" + out.length() + " bytes)");
  }

  /**
   * Walks depth-first in child order; a view that is not VISIBLE returns before descending, so its
   * whole subtree is skipped.
   */
  private static void printTexts(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("[start] text: " + ((TextView) v).getText());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
  }
}
