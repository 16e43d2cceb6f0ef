/*
 * Checks that a scanned QR code matches the stored code of one bar, and tracks how many bars of
 * each route have been scanned. newInstance puts the bar id into the arguments, and onCreateView
 * reads it back with the preferences. onResume starts the camera and onPause stops it. Each decode
 * goes to handleResult, which saves the text and format, schedules the preview to resume after two
 * seconds, and calls procesarQR. On a match, procesarQR marks the bar's cocktail as scanned and
 * raises that route's counter; at five it resets the counter and shows a prize dialog that can
 * open an email chooser.
 */
package com.zennelor.devfcv.rutacocteleshabana.QR;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennelor.devfcv.rutacocteleshabana.DB.DatabaseManager;
import com.zennelor.devfcv.rutacocteleshabana.Model.Bar;
import com.zennelor.devfcv.rutacocteleshabana.Model.Coctel;
import com.zennelor.devfcv.rutacocteleshabana.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Date;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Dialog that holds the camera scanner and gets decoded codes through the ResultHandler callback.
 */
public class QRScannerFragment extends DialogFragment implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    /**
     * Id of the bar whose code must match, taken from the arguments bundle.
     */
    int idBar;
    /**
     * Set in onAttach and used by sendEmail to start the chooser.
     */
    Context context;
    Activity activity;
    BarcodeFormat formatoQR;
    /**
     * Set by handleResult before procesarQR compares it with the bar's stored code.
     */
    String contenidoQR;
    /**
     * Holds one scan counter per route, keyed by the route number as a string.
     */
    SharedPreferences pref;
    private SharedPreferences.Editor editor;


    /**
     * The id goes into the arguments under "id", so it survives when the fragment is re-created
     * and onCreateView can read it back.
     */
    public static QRScannerFragment newInstance(int idBar){
        QRScannerFragment frag = new QRScannerFragment();
        frag.setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        Bundle args = new Bundle();
        args.putInt("id", idBar);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The scanner view is the whole dialog content, and onResume and onPause both use it.
        mScannerView = new ZXingScannerView(getActivity());
        pref = getActivity().getSharedPreferences("CoctelHabanaPref", Context.MODE_PRIVATE);
        editor = pref.edit();
        idBar = getArguments().getInt("id"); // Bar cuyo código QR se verifica
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before startCamera so that decoded results reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();          // Iniciar la camara
    }

    @Override
    public void handleResult(Result rawResult) {
        super.onResume();
        contenidoQR = rawResult.getText();
        formatoQR = rawResult.getBarcodeFormat();
        Handler handler =  new Handler();
        // After 2000 ms, re-registers this fragment and resumes the preview so later codes can be
        // decoded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(QRScannerFragment.this); // Cuándo quiero que siga mostrando la cámara
            }
        }, 2000);
        procesarQR(); // Qué se hace cuando hay respuesta de la cámara
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera when the fragment leaves the foreground; onResume starts it again.
        mScannerView.stopCamera();
    }

    private void procesarQR(){
        FragmentActivity activity = getActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Pops the top back-stack entry of the activity before the result is handled.
        fm.popBackStackImmediate();

        Bar bar = DatabaseManager.getInstance().getBarId(idBar);
        // A match needs the stored code to equal the scanned text exactly.
        if(bar.getQrCode().equals(contenidoQR)){
            Coctel coctel = bar.getCoctel();
            coctel.setScanQR(true);
            coctel.setDateScanQR(new Date());
            DatabaseManager.getInstance().updateCoctel(coctel);
            // Gives 0 when the route has no entry yet.
            int rutaCant = pref.getInt(String.valueOf(bar.getRuta()), 0);    // Se recupera el valor de la ruta escaneada
            // Both branches store rutaCant + 1, so 0 becomes 1 and 3 becomes 4.
            if(rutaCant == 0){  // Si no se ha escaneado ningún código de esa ruta
                editor.putInt(String.valueOf(bar.getRuta()), 1).apply();
            }else{
                editor.putInt(String.valueOf(bar.getRuta()), rutaCant + 1).apply();  // Se aumenta en uno los bares escaneados de esa ruta
            }
            MediaPlayer mp = MediaPlayer.create(requireContext(), R.raw.correct);
            // Frees the player once the sound ends.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            Toast.makeText(getActivity(), "Cóctel: " + coctel.getTitulo(), Toast.LENGTH_LONG).show();
            Log.e("ruta ", bar.getNumRuta() + " " + rutaCant);
            // apply() updates the in-memory preferences at once, so this read sees the value just
            // written. For example, a counter at 4 becomes 5 after this scan, so it is reset to 0
            // and the dialog shows; the next scan on that route counts from 1 again.
            if(pref.getInt(String.valueOf(bar.getRuta()), 0) == 5){  // Quiere decir que logró completar la ruta
                editor.putInt(String.valueOf(bar.getRuta()), 0).apply();
                ganadorPremio(bar.getRuta());
            }
        }else{
            MediaPlayer mp = MediaPlayer.create(requireContext(), R.raw.incorrecto);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            Toast.makeText(getActivity(), "Código QR incorrecto. Verifique", Toast.LENGTH_LONG).show();
        }

        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The dialog can't be cancelled; its title joins the win string, the route number and "
     * Completada". The negative button dismisses this fragment and the positive one calls
     * sendEmail.
     */
    private void ganadorPremio(int numRuta){
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.mensaje_popup, null);
        adb.setView(popupLayout);
        adb.setTitle(getString(R.string.win) + numRuta + " Completada");
        adb.setMessage(R.string.text_win);
        adb.setCancelable(false);
        adb.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        adb.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendEmail();
            }
        });
        adb.show();
    }

    private void sendEmail() {
        String[] TO = {"sorteo@premios.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Sorteo de premio");

        try {
            // The chooser lets the user pick a mail app; if none can handle it,
            // ActivityNotFoundException leads to the toast.
            context.startActivity(Intent.createChooser(emailIntent, "Enviar correo..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "No tienes clientes de email instalados.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context for sendEmail.
        this.context = context;
    }
}
