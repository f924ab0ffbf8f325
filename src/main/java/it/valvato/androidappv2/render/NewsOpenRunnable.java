/*
 * Opens the detail screen for one article. It serialises the entry at the stored index to JSON
 * text and passes that, with the section name, to the activity.
 */
package it.valvato.androidappv2.render;

import android.util.Log;

import it.valvato.androidappv2.MainActivity;

import org.json.JSONArray;

class NewsOpenRunnable implements Runnable {
    final NewsClickListener handler;
    private final MainActivity activity;
    private final JSONArray array;
    private final int position;
    private final String section;

    NewsOpenRunnable(NewsClickListener newsClickListener, MainActivity mainActivity, JSONArray array, int i, String clazzName) {
        this.handler = newsClickListener;
        this.activity = mainActivity;
        this.array = array;
        this.position = i;
        this.section = clazzName;
    }

    @Override
    public void run() {


        try {
            // getJSONObject throws if the index is out of range or the entry is not an object. The
            // exception is logged and no detail opens.
            activity.showNewsDetail(array.getJSONObject(position).toString(), section);

        } catch (Exception e) {
            Log.e("RenderManager", "renderListNews.onClick.startActivity", e);
        }
    }
}
