/*
 * Handles the completion of the blog list request and turns its JSON array into clickable rows.
 * onCompleted forwards to populateBlog. populateBlog hides the fragment's progress, then either
 * shows a network-error toast or inflates one row per entry into the root_blog layout. Each row
 * loads its thumbnail through UrlImageViewHelper with a BlogImageCallback. Each row's click goes
 * to a BlogItemClickListener, which reaches the fragment through this callback's fragment field.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.valvato.androidappv2.R;

import org.json.JSONArray;

class BlogLoadCallback extends AsyncHttpClient.StringCallback {
	/**
	 * Read by BlogItemClickListener and BlogItemOpenRunnable to reach the main activity.
	 */
	final BlogFragment fragment;
    private ImageView image;
    private TextView text;
	
	BlogLoadCallback(BlogFragment fragment) {
		this.fragment = fragment;
	}
	
	public void populateBlog(Exception e, AsyncHttpResponse response, String result) 
	{
		fragment.hideProgress();
		
	    if(e != null) {
	        Toast.makeText(fragment.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
	    }
	    else {
        	// Any exception ends the loop, for example an entry without one of the path, title,
        	// description or pic keys. Rows already added stay in the layout and a load-error
        	// toast is shown.
        	try {
		    	LayoutInflater inflater = fragment.getMainActivity().getLayoutInflater();
		    	LinearLayout linearLayout = (LinearLayout)fragment.rootView.findViewById(R.id.root_blog);
		    	
		        JSONArray jsonArray = new JSONArray(result);
		        for(int i = 0; i < jsonArray.length(); i++) {
		        	// The feed path is the entry's path plus a suffix, so "news" becomes
		        	// "news/feed".
		        	String path = (jsonArray.getJSONObject(i).getString("path")) + "/feed";
		        	View newsView = inflater.inflate(R.layout.row_subblog, null);
		        	
		        	String title = (jsonArray.getJSONObject(i).getString("title"));  
		        	text = (TextView)newsView.findViewById(R.id.title); 
		        	text.setText(title);
		        	 
		        	text = (TextView)newsView.findViewById(R.id.subtitle); 
		        	text.setText(jsonArray.getJSONObject(i).getString("description"));
			       	 
		        	image =	(ImageView)newsView.findViewById(R.id.image_section);
	        		String imageUrl = jsonArray.getJSONObject(i).getString("pic");
		       		UrlImageViewHelper.setUrlDrawable(image, imageUrl, R.drawable.no_image, UrlImageViewHelper.CACHE_DURATION_ONE_WEEK,
		       			new BlogImageCallback(this));
		       		 
		       		newsView.setOnClickListener(new BlogItemClickListener(this, path, title));
		       		 
		       		linearLayout.addView(newsView);
		        }
		    }
		    catch(Exception ce) {
		        Log.e("BlogFragment", "refresh()", ce);
		        ce.printStackTrace();
		        Toast.makeText(fragment.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
		    }
	    }
	}
	
    @Override
    public void onCompleted(Exception e, AsyncHttpResponse response, String result) {
    	populateBlog(e, response, result);
    }
}
