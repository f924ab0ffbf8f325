/*
 * Lists the news sections. onCreateView inflates the layout, wires the back button and calls
 * loadSections. That clears the list, shows progress and requests the section list asynchronously,
 * and SectionsLoadCallback builds one row per section. Three parallel arrays map a section name to
 * an icon and a text colour by shared index, and sectionIcon and sectionColor look names up in
 * them for the callback. The loading flag blocks a new request until the callback calls
 * hideProgress.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.R;

public class SectionsFragment extends BaseFragment {

    /**
     * Set by showProgress and cleared by hideProgress. loadSections does nothing while it is true.
     */
    private boolean loading = false;

    private void showProgress() {
        loading = true;
        LinearLayout progressBar = (LinearLayout) this.rootView.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        loading = false;
        LinearLayout progressBar = (LinearLayout) this.rootView.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private ScrollView sectionsScroll;
    /**
     * sectionIcons, sectionNames and sectionColors are parallel: entry i of each belongs to the
     * same section, so all three must keep the same length and order.
     */
    private int[] sectionIcons = new int[]{
            R.drawable.sez_cronache, R.drawable.sez_cultura,
            R.drawable.sez_cultura_spettacoli, R.drawable.sez_economia,
            R.drawable.sez_esteri, R.drawable.sez_interni, R.drawable.sez_motori,
            R.drawable.sez_salute, R.drawable.sez_spettacoli, R.drawable.sez_sport,
            R.drawable.sez_tecnologia
    };

    /**
     * Stored in lowercase. Lookups trim the incoming name and ignore case, so " Sport " matches
     * index 9.
     */
    private String[] sectionNames = new String[]{
            "cronache", "cultura", "cultura e spettacoli", "economia",
            "esteri", "interni", "motori", "salute", "spettacoli", "sport", "tecnologia"
    };

    /**
     * Opaque ARGB text colours, in the same order as sectionNames.
     */
    private int[] sectionColors = new int[]{
            0xFFA3A3A3, 0xFFE072DA, 0xFFB23BAC, 0xFFFF9C00, 0xFF6B99D3, 0xFF3F6AA1, 0xFFE86969, 0xFF6BBED3, 0xFFB36487, 0xFF78E485, 0xFF2A6371
    };

    private void clearSections() {
        LinearLayout root = (LinearLayout) this.rootView.findViewById(R.id.root_sections);
        if (root != null) {
            root.removeAllViews();
        }
        if (sectionsScroll != null) {
            sectionsScroll.scrollTo(0, 0);
        }
    }

    /**
     * Linear search on the trimmed name, ignoring case. "Economia" matches index 3 and returns
     * 0xFFFF9C00. A name not in the list gets the fixed default colour, and a null name throws at
     * trim.
     */
    protected int sectionColor(String sectionName) {
        for (int i = 0; i < sectionNames.length; i++) {
            if (sectionName.trim().equalsIgnoreCase(sectionNames[i])) {
                return sectionColors[i];
            }
        }
        return 0xFF787878;
    }

    /**
     * Same lookup as sectionColor. A name not in the list gets sez_none.
     */
    protected int sectionIcon(String sectionName) {
        for (int i = 0; i < sectionNames.length; i++) {
            if (sectionName.trim().equalsIgnoreCase(sectionNames[i])) {
                return sectionIcons[i];
            }
        }
        return R.drawable.sez_none;
    }

    public void loadSections() {
        if (!loading) {
            clearSections();
            showProgress();
            String urlStr = "http://json.dailynews.example/json/sezioni";
            Log.d("SectionsFragment", "url=" + urlStr);
            AsyncHttpClient.getDefaultInstance().get(urlStr, new SectionsLoadCallback(this));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_sections, container, false);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new SectionsBackListener(this));
        this.sectionsScroll = (ScrollView) this.rootView.findViewById(R.id.scroll_sections);
        // Runs last, once rootView and sectionsScroll are assigned, because clearing and showing
        // progress look up views on rootView.
        this.loadSections();
        return this.rootView;
    }
}
