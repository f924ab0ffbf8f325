/*
 * Opens an archive search for one tag when its label is tapped. The tag is URL-encoded as UTF-8
 * into the search path, and the section and tag go to the activity for labelling.
 */
package it.valvato.androidappv2.render;

import android.util.Log;
import android.view.View;

import it.valvato.androidappv2.MainActivity;

import java.net.URLEncoder;

class TagClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final String tag;
    private final String section;

    /**
     * The RenderManager argument is not kept.
     */
    TagClickListener(RenderManager manager, MainActivity mainActivity, String tagString, String clazzName) {
        activity = mainActivity;
        this.tag = tagString;
        this.section = clazzName;
    }

    @Override
    public void onClick(View v) {
        try {
            // Encoding keeps spaces and accented letters valid in the path; for example "new york"
            // becomes new+york.
            activity.showSubSections("http://json.newsdesk.example/json/search_tag/" + URLEncoder.encode(tag,"UTF-8") + "/20", section, tag, "Risultati in archivio per il tag: ");
        } catch (Exception e) {
            // Exceptions, including the checked one declared by URLEncoder, are logged, and the
            // tap does nothing more.
            Log.e("RenderManager", "onClick.manageTags", e);
        }
    }
}
