/*
 * A mapsforge marker that answers taps and long presses on its bitmap by opening detail views for
 * the ItemMapDetails it carries. A tap shows a dialog with the item's image when noTap is true,
 * and starts the details activity otherwise; a long press always starts the details activity. That
 * activity is the bar screen for type 1 and the place-of-interest screen for type 2. Any other
 * type falls back to the bar screen.
 */
package com.zennelor.devfcv.rutacocteleshabana.Maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesBar;
import com.zennelor.devfcv.rutacocteleshabana.Controller.DetallesLugarInteres;
import com.zennelor.devfcv.rutacocteleshabana.Controller.barMapDialogFragment;

import java.io.File;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.layer.overlay.Marker;

public class MarketPoiter extends Marker {
    /**
     * Defaults to true and is set only by the full constructor. MapActivity passes false for items
     * whose route number has no icon of its own.
     */
    boolean noTap = true;
    MarketPoiter(Context context, ItemMapDetails item, LatLong latLong, Bitmap bitmap, int horizontalOffset, int verticalOffset, FragmentManager pFm,boolean noTapItem) {
        super(latLong, bitmap, horizontalOffset, verticalOffset);
        this.ctx = context;
        itemMapDetails = item;
        fm = pFm;
        noTap = noTapItem;
    }

    /**
     * This constructor and the next leave itemMapDetails and fm unset; the shorter one also leaves
     * ctx unset.
     */
    MarketPoiter(Context context, LatLong latLong, Bitmap bitmap, int horizontalOffset, int verticalOffset) {
        super(latLong, bitmap, horizontalOffset, verticalOffset);
        this.ctx = context;

    }

    public MarketPoiter(LatLong latLong, Bitmap bitmap, int horizontalOffset, int verticalOffset) {
        super(latLong, bitmap, horizontalOffset, verticalOffset);
    }
    private Context ctx;
    ItemMapDetails itemMapDetails;
    FragmentManager fm;

    @Override
    public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
        // contains tests the tap against the bitmap's drawn bounds. A miss falls through to the
        // superclass, so the tap is not consumed here and other layers can take it.
        if (contains(layerXY, tapXY)) {

            try {
                if(noTap)
                {
                    // The image path becomes a file Uri, which is passed with the item id to the
                    // dialog; the dialog is shown through the FragmentManager supplied by the
                    // activity.
                    File file1 = new File(itemMapDetails.getPathImage());
                    Uri imageUri1 = Uri.fromFile(file1);

                    barMapDialogFragment alertDialog = barMapDialogFragment.newInstance(ctx,itemMapDetails.getId(),imageUri1);
                    alertDialog.show( fm, "fragment_vaso_alert");

                }
                else
                {
                    Intent intent;
                    switch (itemMapDetails.getTipo()) {
                        case 1:
                            intent = new Intent(ctx, DetallesBar.class);
                            break;
                        case 2:
                            intent = new Intent(ctx, DetallesLugarInteres.class);
                            break;
                        default:
                            intent = new Intent(ctx, DetallesBar.class);
                            break;
                    }

                    // In MapActivity's calls ctx is the application context, and starting an
                    // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", this.itemMapDetails.getId());
                    ctx.startActivity(intent);
                }


            } catch (Exception ex) {
                // Exceptions are caught here, and the tap is still reported as handled.
                ex.getMessage();
            }
            return true;
        }
        return super.onTap(tapLatLong, layerXY, tapXY);
    }

    @Override
    public boolean onLongPress(LatLong tapLatLong, Point layerXY, Point tapXY) {
        if (contains(layerXY, tapXY)) {

                    try {
                        int idItem = itemMapDetails.getId();
                        int tipoItem = itemMapDetails.getTipo();
                        Intent intent;



                        switch (tipoItem) {
                            case 1:
                                intent = new Intent(ctx, DetallesBar.class);
                                break;
                            case 2:
                                intent = new Intent(ctx, DetallesLugarInteres.class);
                                break;
                            default:
                                intent = new Intent(ctx, DetallesBar.class);
                                break;
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", idItem);
                        ctx.startActivity(intent);
                    } catch (Exception ex) {
                        ex.getMessage();
                    }

            return true;
        }
        return super.onLongPress(tapLatLong, layerXY, tapXY);
    }
}
