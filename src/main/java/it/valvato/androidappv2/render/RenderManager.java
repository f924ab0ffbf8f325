/*
 * Builds news screens from server JSON arrays: list rows (optionally with video and gallery
 * widgets inserted), the full article view, and clickable tag labels. Each row is inflated, filled
 * and given listeners that lead to the detail, a tag search or an author search. Picture loads are
 * posted as runnables that read the shared newsImage field. One shared instance reassigns its
 * newsImage, textView and tagLayout fields for every row or article it draws.
 */
package it.valvato.androidappv2.render;

import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.MainActivity;
import it.valvato.androidappv2.R;
import it.valvato.androidappv2.layout.FlowLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenderManager {

    /**
     * Created lazily on the first getInstance() call.
     */
    private static RenderManager instance = null;
    /**
     * Package-visible so the image runnables can read the view to load into. It is overwritten for
     * each list row and by renderArticle.
     */
    ImageView newsImage;
    private TextView textView;
    private FlowLayout tagLayout;

    public static RenderManager getInstance() {
        if (instance == null)
            instance = new RenderManager();
        return instance;
    }


    /**
     * Plain list without widgets. The row rules are in renderNewsListWithWidgets.
     */
    public synchronized void renderNewsList(int layoutId, JSONArray array, final MainActivity activity, String clazzName, boolean indexZeroRender) {
        renderNewsListWithWidgets(layoutId, array, activity, clazzName, indexZeroRender, false);
    }

    /**
     * Shows at most three of an item's tags, each as a grey 12 dp label that starts a tag search.
     * An item with no tags array gets its tag section hidden, and a row with no tags layout is
     * left untouched.
     */
    private void renderTags(final View rowView, final MainActivity activity, JSONObject jsonObject, String clazzName) {

        tagLayout = (FlowLayout) rowView.findViewById(R.id.tags);
        if(tagLayout != null) {
            JSONArray tags = jsonObject.optJSONArray("tags");
            if (tags != null) {
                rowView.findViewById(R.id.section_tags).setVisibility(View.VISIBLE);
                final int maxTags = 3;
                int showTags = tags.length();
                // Example: tags [one, two, three, four] give showTags = 3 and labels "one, ",
                // "two, " and "three", each passed through capitalizeWords.
                showTags = showTags > maxTags ? maxTags : showTags;
                for (int t = 0; t < showTags; t++) {
                    TextView textView = new TextView(activity);
                    try {
                        String tagString = tags.getString(t);
                        tagString = AppUtils.capitalizeWords(tagString);
                        // all tags but the last get a separator
                        textView.setText(t < (showTags - 1) ? tagString + ", " : tagString);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        textView.setTextColor(0xFF999999);

                        textView.setOnClickListener(new TagClickListener(this, activity, tagString, clazzName));


                        // Labels are appended after whatever tagLayout already holds.
                        tagLayout.addView(textView);
                    } catch (JSONException e) {
                        // A bad tag hides the whole tag section. Labels already added stay in it,
                        // and the loop goes on to the next tag.
                        rowView.findViewById(R.id.section_tags).setVisibility(View.GONE);
                        e.printStackTrace();
                        Log.e("RenderManager", "manageTags", e);
                    }
                }
            } else {
                rowView.findViewById(R.id.section_tags).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends one row per entry to the LinearLayout found by layoutId. Each entry needs titolo and
     * picture_url strings. With indexZeroRender, the first entry uses the row_news_main layout.
     * Any exception ends the loop and is logged; rows already added stay, and the container's
     * visibility is left as it was.
     */
    public synchronized void renderNewsListWithWidgets(int layoutId, JSONArray array, final MainActivity activity, String clazzName, boolean indexZeroRender, boolean enableWidgets) {

        try {
            final LayoutInflater inflater = activity.getLayoutInflater();
            LinearLayout rootLyt = (LinearLayout) activity.findViewById(layoutId);
            for (int i = 0; i < array.length(); i++) {

                if (enableWidgets) {
                    // The video widget goes before entry 4 and the gallery widget before entry 6.
                    // For example, eight entries give rows 0-3, videos, rows 4-5, galleries, rows
                    // 6-7. Lists shorter than 5 or 7 entries get no such widget.
                    if (i == 4) {
                        final View rowView = inflater.inflate(R.layout.widget_video, null);

                        // The widget starts loading now, and its rows appear later when the HTTP
                        // callback renders into this view.
                        if (rowView != null)
                            GalleryManager.getInstance().loadVideos(activity, rowView);

                        if (rootLyt != null) {
                            rootLyt.addView(rowView);
                        }
                    }

                    if (i == 6) {
                        final View rowView = inflater.inflate(R.layout.widget_images, null);

                        if (rowView != null)
                            GalleryManager.getInstance().loadGalleries(activity, rowView);

                        if (rootLyt != null) {
                            rootLyt.addView(rowView);
                        }
                    }
                }

                final View rowView;
                if (i == 0 && indexZeroRender) {
                    rowView = inflater.inflate(R.layout.row_news_main, null);
                } else {
                    rowView = inflater.inflate(R.layout.row_news, null);
                }
                newsImage = (ImageView) rowView.findViewById(R.id.news_image);
                // Drops any animation attached to the view before its picture is loaded.
                newsImage.setAnimation(null);
                textView = (TextView) rowView.findViewById(R.id.title);
                textView.setText(array.getJSONObject(i).getString("titolo"));

                // tag management
                renderTags(rowView, activity, array.getJSONObject(i), clazzName);


                // picture_url is appended to the fixed host prefix here, and NewsImageRunnable
                // then passes the result through toAbsoluteUrl.
                String url = "http://json.newsdesk.example" + array.getJSONObject(i).getString("picture_url");
                // runOnUiThread runs the load at once when already on the UI thread and otherwise
                // posts it. Either way, the runnable reads newsImage at the moment it runs.
                activity.runOnUiThread(new NewsImageRunnable(this,url));
                rowView.setOnClickListener(new NewsClickListener(this, activity, array, i, clazzName));
                if (rootLyt != null) {
                    rootLyt.addView(rowView);
                }
            }

            // Shown only after every row is added.
            if (rootLyt != null) {
                rootLyt.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            Log.e("RenderManager", "renderListNews", e);
        }
    }

    /**
     * Fills an article view from the first array entry only: title, a clickable author that opens
     * the author search, the HTML body, tags and the main picture. It needs titolo, autore,
     * id_autore, testo and picture. A missing key stops there, leaves later fields unfilled and
     * logs the error.
     */
    public void renderArticle(JSONArray array, View view, final MainActivity activity, String clazzName, int textDelta) {

        try {
            JSONObject jsonObject = array.getJSONObject(0);
            textView = (TextView) view.findViewById(R.id.title);
            textView.setText(jsonObject.getString("titolo"));

            textView = (TextView) view.findViewById(R.id.author);
            final String authorName = jsonObject.getString("autore");
            final String authorId = jsonObject.getString("id_autore");
            textView.setText(authorName);
            textView.setOnClickListener(new AuthorClickListener(this, activity, authorId, clazzName, authorName));

            textView = (TextView) view.findViewById(R.id.body);
            final String text = jsonObject.getString("testo");
            // A body that is empty or only whitespace hides the text view; for example "   " trims
            // to length 0.
            if(text != null && text.trim().length() > 0) {
                textView.setText(Html.fromHtml(text));
                // The size is textDelta + 18 sp; for example, textDelta -2 gives 16 sp and
                // textDelta 4 gives 22 sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDelta + 18);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            newsImage = (ImageView) view.findViewById(R.id.news_image);
            newsImage.setAnimation(null);


            // tag management
            renderTags(view.findViewById(R.id.root_news_main), activity, jsonObject, clazzName);


            // picture is passed as read, and ArticleImageRunnable resolves it with toAbsoluteUrl.
            // List rows, by contrast, add the host prefix themselves.
            String fUrl = jsonObject.getString("picture");
            activity.runOnUiThread(new ArticleImageRunnable(this,fUrl));

        } catch (Exception e) {
            Log.e("RenderManager", "renderArticle", e);
        }

    }

    /**
     * Home list: the first entry uses the main layout, the video and gallery widgets are inserted,
     * and HomeFragment is passed as the section name.
     */
    public synchronized void renderHome(JSONArray array, final MainActivity activity) {
        renderNewsListWithWidgets(R.id.root_home, array, activity, "HomeFragment", true, true);
    }


}
