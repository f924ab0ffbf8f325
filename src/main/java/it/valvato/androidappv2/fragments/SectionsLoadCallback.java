/*
 * Handles the section-list response for SectionsFragment. It always ends the loading state first.
 * On success it parses a JSON array and inflates one clickable row per element, coloured and given
 * an icon through the fragment's name lookup. A network error or a parse or view error ends in a
 * toast. Rows added before a failure stay in the list.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient.StringCallback;
import com.koushikdutta.async.http.AsyncHttpResponse;

import it.valvato.androidappv2.R;

import org.json.JSONArray;

class SectionsLoadCallback extends StringCallback {

    final SectionsFragment owner;

    SectionsLoadCallback(SectionsFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onCompleted(Exception e, AsyncHttpResponse rsp, String result) {
        // Runs on every path, so the fragment accepts a new load even after an error.
        owner.hideProgress();
        if (e != null) {
            Toast.makeText(owner.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
        } else {
            try {
                LayoutInflater inflater = owner.getMainActivity().getLayoutInflater();
                LinearLayout rootLayout = (LinearLayout) owner.rootView.findViewById(R.id.root_sections);
                // Expects an array of objects with id_section and descrizionesection. A missing
                // key throws into the catch, and the loop stops at that element.
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    // Inflated with no parent, so layout params on the row layout's root element
                    // are not applied.
                    View rowView = inflater.inflate(R.layout.row_section, null);
                    String idSection = array.getJSONObject(i).getString("id_section");
                    String sectionName = array.getJSONObject(i).getString("descrizionesection");
                    ((TextView) rowView.findViewById(R.id.title)).setText(sectionName);
                    ((TextView) rowView.findViewById(R.id.title)).setTextColor(owner.sectionColor(sectionName));
                    ((ImageView) rowView.findViewById(R.id.image_section)).setImageResource(owner.sectionIcon(sectionName));
                    // Each listener carries this row's own id and name, so a tap opens that
                    // section.
                    rowView.setOnClickListener(
                            new SectionClickListener(this, idSection, sectionName)
                    );
                    rootLayout.addView(rowView);
                }
            } catch (Exception ex) {
                Log.e("SectionsFragment", "refresh()", ex);
                ex.printStackTrace();
                // The same toast covers malformed JSON and missing views, such as a null
                // rootLayout.
                Toast.makeText(owner.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
