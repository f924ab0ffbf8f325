/*
 * Handles a tap on one news row by running a NewsOpenRunnable on the UI thread. The runnable
 * carries the whole list, the row's index and the section name.
 */
package it.valvato.androidappv2.render;

import android.view.View;

import it.valvato.androidappv2.MainActivity;

import org.json.JSONArray;

class NewsClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final JSONArray array;
    private final int position;
    private final String section;

    NewsClickListener(RenderManager manager, MainActivity mainActivity, JSONArray array, int i, String clazzName) {
        activity = mainActivity;
        this.array = array;
        // The index is fixed when the listener is built, and the array is shared, so the entry
        // opened is whatever sits at that index at tap time.
        this.position = i;
        this.section = clazzName;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new NewsOpenRunnable(this, activity, array, position, section));
    }
}
