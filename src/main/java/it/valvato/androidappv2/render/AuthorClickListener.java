/*
 * Opens an archive search for one author when their name is tapped. The section and the author
 * name are passed along so the activity can label the results.
 */
package it.valvato.androidappv2.render;

import android.util.Log;
import android.view.View;

import it.valvato.androidappv2.MainActivity;

class AuthorClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final String authorId;
    private final String section;
    private final String author;

    /**
     * The RenderManager argument is not kept.
     */
    AuthorClickListener(RenderManager manager, MainActivity mainActivity, String authorId, String clazzName, String author) {
        activity = mainActivity;
        this.authorId = authorId;
        this.section = clazzName;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception thrown while showing the results is logged and swallowed, so the tap
            // never propagates an error.
            activity.showSubSections("http://json.newsdesk.example/json/search_autore/" + authorId + "/20", section, author, "Risultati in archivio a firma di: ");
        } catch (Exception e) {
            Log.e("RenderManager", "onClick.manageTags", e);
        }
    }
}
