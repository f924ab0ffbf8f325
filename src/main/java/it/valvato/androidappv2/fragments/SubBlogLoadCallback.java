/*
 * Renders an RSS feed response into SubBlogFragment's list. It ends the loading state first and
 * then parses the body with Jsoup. Each item becomes a row showing its title and formatted
 * pubDate. The row's listener carries the title, dc:creator and content:encoded text for the
 * detail view. A network error or any exception while building rows ends in a toast.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient.StringCallback;
import com.koushikdutta.async.http.AsyncHttpResponse;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.MainActivity;
import it.valvato.androidappv2.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class SubBlogLoadCallback extends StringCallback {

    final SubBlogFragment owner;
    /**
     * Scratch reference, reused first for the row's title view and then for its subtitle view.
     */
    private TextView currentTextView;

    SubBlogLoadCallback(SubBlogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception e, AsyncHttpResponse rsp, String result) {
        owner.hideProgress();
        if (e != null) {
            Toast.makeText(owner.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
        } else {
            try {
                final MainActivity mainActivity = owner.getMainActivity();
                final LayoutInflater inflater = owner.getMainActivity().getLayoutInflater();
                // Found through the activity rather than owner.rootView. If it is missing,
                // removeAllViews throws and the error toast follows.
                final LinearLayout rootLayout = (LinearLayout) mainActivity.findViewById(R.id.root_subblog);
                // Clears again so the list holds only the rows from this response.
                rootLayout.removeAllViews();
                // RSS items; namespaced tags are selected with the ns|tag syntax
                final Elements list = Jsoup.parse(result).select("item");
                // A feed with no item elements leaves the list empty, with no message.
                for (Element item : list) {
                    View rowView = inflater.inflate(R.layout.row_subblog, null);
                    final String title = item.select("title").text();
                    currentTextView = ((TextView) rowView.findViewById(R.id.title));
                    currentTextView.setText(title);
                    currentTextView = ((TextView) rowView.findViewById(R.id.subtitle));
                    currentTextView.setText(AppUtils.formatDate(item.select("pubDate").text()));
                    // text() joins all matches and returns an empty string when the tag is absent,
                    // so a missing creator or content gives "".
                    final String creator = item.select("dc|creator").text();
                    final String contentEncoded = item.select("content|encoded").text();
                    rowView.setOnClickListener(
                            new SubBlogItemClickListener(this, mainActivity, title, creator, contentEncoded)
                    );
                    if (rootLayout != null) {
                        rootLayout.addView(rowView);
                    }
                }
            } catch (Exception ex) {
                Log.e("SubBlogFragment", "refresh()", ex);
                ex.printStackTrace();
                Toast.makeText(owner.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
