/*
 * Handles the news-list response for SubSectionsFragment. It ends the loading state first and then
 * parses the body as a JSON array. An empty array brings up a non-cancelable dialog, and any other
 * array goes to RenderManager to fill root_subsections. A network error or a parse error ends in a
 * toast.
 */
package it.valvato.androidappv2.fragments;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient.StringCallback;
import com.koushikdutta.async.http.AsyncHttpResponse;

import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.RenderManager;

import org.json.JSONArray;

class SubSectionsLoadCallback extends StringCallback {

    final SubSectionsFragment owner;

    SubSectionsLoadCallback(SubSectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception e, AsyncHttpResponse rsp, String result) {
        owner.hideProgress();
        if (e != null) {
            Toast.makeText(owner.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
        } else {
            try {
                final JSONArray array = new JSONArray(result);
                // An empty array means no news. The dialog is the only feedback, and its OK leaves
                // the screen.
                if (array.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.getMainActivity());
                    // Not cancelable, so OK is the only way out, and it pops back to the previous
                    // screen.
                    builder.setCancelable(false);
                    builder.setMessage("Nessun risultato trovato.");
                    builder.setPositiveButton("OK", new NoResultsDialogListener(this));
                    builder.create().show();
                } else {
                    // The last flag is true only when source is exactly "SectionsFragment". A null
                    // source throws here and ends in the error toast.
                    RenderManager.getInstance().renderNewsList(R.id.root_subsections, array, owner.getMainActivity(), owner.source, owner.source.equals("SectionsFragment"));
                }
            } catch (Exception ex) {
                Log.e("SubSectionsFragment", "refresh()", ex);
                ex.printStackTrace();
                Toast.makeText(owner.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
