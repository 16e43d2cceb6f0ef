/*
 * Walks the scan flow on bar detail screens: open a bar from the list, press qr_scan and feed a
 * decoded code straight to QRScannerFragment.handleResult. After each scan it checks the database,
 * the sound played, the toast and any prize dialog. Camera permission is granted up front, and
 * every MediaPlayer the app creates is recorded so that the last sound's resource can be checked.
 * Codes take the form RCH-BAR- plus the bar id in two digits. A code for another bar must leave
 * the database and shared preferences untouched.
 */
package com.zennelor.devfcv.rutacocteleshabana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesBar;
import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.QR.QRScannerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Scanning a bar's QR code from its screen, and the prize for a completed route. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    MainActivity main;
    /**
     * Shadows of every MediaPlayer created, in creation order, filled by the create listener that
     * start() installs.
     */
    final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void start() throws Exception {
        AppTestSupport.resetDatabaseManager();
        // Gives every media source a 300 ms duration with no preparation delay, since the media
        // player shadow needs media info for a source before it can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        // Granted before launch, so the scanner opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = AppTestSupport.startApp();
        AppTestSupport.tap(main, R.id.baresItem);
    }

    /** Opens the bar at this row of the bars list, taps qr_scan and hands the code to the scanner. */
    private DetallesBar scan(int row, String code) {
        Intent intent = AppTestSupport.tapRow(main, main.findViewById(R.id.drawerList), row);
        DetallesBar screen = Robolectric.buildActivity(DetallesBar.class, intent).setup().get();
        screen.findViewById(R.id.qr_scan).performClick();
        AppTestSupport.idle();
        QRScannerFragment scanner = (QRScannerFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // No camera frames are involved: the result is built by hand as a QR_CODE with no raw
        // bytes or result points.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        AppTestSupport.idle();
        return screen;
    }

    private int lastSound() {
        // The latest player must be in STARTED state, and its raw resource id tells which sound
        // was played.
        ShadowMediaPlayer sound = sounds.get(sounds.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        return sound.getSourceResId();
    }

    @Test
    public void fiveScannedBarsOfARouteWinItsPrize() {
        for (int row = 0; row < 5; row++) {
            ShadowDialog.reset();
            // Row r holds bar r + 1, and its code is that id in two digits, so row 0 gets
            // "RCH-BAR-01"; dialogs are reset each round so that only this scan's dialogs are
            // examined.
            DetallesBar screen = scan(row, String.format("RCH-BAR-%02d", row + 1));
            Coctel coctel = DatabaseManager.getInstance().getBarId(row + 1).getCoctel();
            assertTrue(coctel.isScanQR());
            assertNotNull(coctel.getDateScanQR());
            assertEquals(R.raw.correct, lastSound());
            assertEquals("Cóctel: " + coctel.getTitulo(), ShadowToast.getTextOfLatestToast());
            assertEquals(row + 1, DatabaseManager.getInstance().getListaCoctelesScaneados().size());

            AlertDialog prize = null;
            // The last AlertDialog shown counts as the prize, which must appear only on the fifth
            // scan, titled for route 1.
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs())
                if (shown instanceof AlertDialog) prize = (AlertDialog) shown;
            if (row < 4) {
                assertNull(prize);
                continue;
            }
            TextView title = prize.findViewById(androidx.appcompat.R.id.alertTitle);
            assertEquals("Ruta 1 Completada", title.getText().toString());
            // Accepting the prize must share it through a chooser that wraps an ACTION_SEND
            // intent.
            prize.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }

    @Test
    public void aWrongCodeChangesNothing() {
        // Opens bar 1's screen but hands it bar 2's code.
        scan(0, "RCH-BAR-02");
        assertEquals(R.raw.incorrecto, lastSound());
        assertEquals("Código QR incorrecto. Verifique", ShadowToast.getTextOfLatestToast());
        assertFalse(DatabaseManager.getInstance().getBarId(1).getCoctel().isScanQR());
        assertTrue(DatabaseManager.getInstance().getListaCoctelesScaneados().isEmpty());
        // Besides the database, the app's preferences file must also stay empty after a wrong
        // code.
        assertTrue(main.getSharedPreferences("CoctelHabanaPref", 0).getAll().isEmpty());
    }
}
