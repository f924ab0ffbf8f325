/*
 * Lists the news items saved as favorites and lets the user open or delete each one.
 * populateFavorites rebuilds the root_favorites layout from the JSON strings in DbPreferences, and
 * it runs again after a confirmed delete. Deleting goes from the click listener to
 * showDeleteConfirm and then to a confirmation dialog. An empty store instead raises an alert
 * whose button returns home.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.DbPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

public class FavoritesFragment extends BaseFragment
{		
	protected void showDeleteConfirm(String id_news) {
		getActivity().runOnUiThread(new FavoriteDeleteRunnable(this, id_news));
	}
	
	public void populateFavorites() {
		try {
			LayoutInflater inflater = getMainActivity().getLayoutInflater();
			LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.root_favorites);
		    // Clearing first matters because this method also runs after a delete; without it the
		    // old rows would stay alongside the rebuilt ones.
		    linearLayout.removeAllViews();
		
	        ArrayList<String> favorites = DbPreferences.loadAll(getMainActivity());
		    
		    if (favorites.size() == 0)
		    	showEmptyMessage();
		    else {
		    	for (int i=0; i<favorites.size();i++) {
		    		// Each stored string must be a JSON object with titolo and id_news keys. Bad
		    		// JSON or a missing key stops the loop and shows the load-error toast, and
		    		// rows already added stay.
		    		JSONObject row = new JSONObject(favorites.get(i));
		    	
		    		View newsView = inflater.inflate(R.layout.row_favorite, null);
		    	
		    		String titolo=row.getString("titolo");
		    		((TextView)newsView.findViewById(R.id.title)).setText(titolo);
		    	
		    		String id_news = row.getString("id_news");
		    	
		    		ImageView btnDelete = (ImageView) newsView.findViewById(R.id.btn_delete);
		    		btnDelete.setOnClickListener(new FavoriteDeleteClickListener(this, id_news));
		    	
		    		newsView.setOnClickListener(new FavoriteItemClickListener(this, row));
		       	 
		    		linearLayout.addView(newsView);
		    	}
		    }	 	       
		}
		catch(Exception e) {
			Log.e("FavoritesFragment", "refresh()", e);
		    Toast.makeText(getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
		}
	}

	protected void showEmptyMessage() {
		getActivity().runOnUiThread(new EmptyFavoritesRunnable(this));
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	try {
	        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
	        if(rootView != null) {
	            rootView.findViewById(R.id.btn_back).setOnClickListener(new FavoritesBackClickListener(this));
	        }  
	        
	        // Runs only after the back button is wired; any exception here is logged and the
	        // inflated view is still returned.
	        populateFavorites();
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    		Log.e("FavoritesFragment", "onCreateView()", e);
    	}
 	      
        return rootView;
    }
}
