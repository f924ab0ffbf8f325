/*
 * Static helpers shared across the app: text and date formatting, URL building and launching,
 * sharing, keyboard and network checks, alerts, and the analytics event strings that the screen
 * click listeners send. Most helpers swallow their own exceptions and fall back to an empty
 * string, zero or an error toast instead of throwing.
 */
package it.valvato.androidappv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
	
	/**
	 * Shared formatter used by formatTimestamp, producing day/month/year hour:minute in the
	 * Italian locale.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALIAN);
	
	/**
	 * Uppercases the first character of each piece split on single whitespace characters and
	 * rejoins them with single spaces. For example, "a  b " splits into "a", "", "b", because
	 * split drops the trailing empty piece, and this gives "A  B". Tabs and newlines become
	 * spaces.
	 */
	public static String capitalizeWords(String s) {
		final StringBuilder result = new StringBuilder(s.length());
		final String[] words = s.split("\\s");
		for (int i=0, l=words.length;i<l;++i) {
			if (i>0) result.append(" ");
			if (words[i].length() > 0) {
				result.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
			}
		}
		return result.toString();
	}
	
	public static void hideKeyboard(Activity a) {
		try {
			InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view has focus; the resulting exception is
			// swallowed, so the call then does nothing.
			imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception ex) {}
	}
	
	public static String registerUrl = "http://www.newspaper.example/user/register";
	
	/**
	 * The two %s slots take the user name and then the password; LoginSubmitListener fills them
	 * with URL-encoded values.
	 */
	public static String loginUrlFormat = "https://www.newspaper.example/ajax/ipadauth.php?user=%s&password=%s&deviceId=0123456789abcde&bundleId=YOUR_BUNDLE_ID&callback=singlesignon";
	
	public static void openUrl(Activity a, String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			a.startActivity(i);
		} catch (Exception ex) {
			// Reached when no app can handle the view intent; the user only sees a generic error
			// toast.
			Toast.makeText(a, "Errore generico.", Toast.LENGTH_LONG).show();
		}
	}
	
	public static String clientKey = "YOUR_CLIENT_KEY";
	public static String clientSecret = "YOUR_CLIENT_SECRET";
	
	public static void shareText(Activity a, String title, String text) {
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
			// The body repeats the title before the text, so targets that show both subject and
			// body show the title twice.
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, title + " " + text);
			a.startActivity(Intent.createChooser(sharingIntent, "Condividi"));
		} catch (Exception ex) {
			Toast.makeText(a, "Errore generico.", Toast.LENGTH_LONG).show();
		}
	}
	
	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// No active network gives null and so false; a network that is still connecting already
		// counts as available.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	public static CharSequence formatTimestamp(String timestamp) {
		String res = "";
		try {
			// The timestamp is in seconds and is scaled to milliseconds; for example, "60" becomes
			// 60000 ms. Null or non-numeric input yields an empty string.
			res = dateFormat.format(new Date(Long.parseLong(timestamp) * 1000L));			
		} catch (Exception e) {}
		return res;
	}
	
    /**
     * Category, action and label strings that the screen click listeners pass to the analytics
     * sendEvent call.
     */
    public static String categoryArticle = "Article";
    
    public static String categoryHome = "Home";
    public static String categorySections = "Sections";
    public static String categoryVideo = "Video";
    public static String categoryGalleries = "Galleries";
    public static String categoryGallery = "Gallery";
    public static String categoryBlogs = "Blogs";
    public static String categoryComments = "Comments";
    public static String categoryLogin = "Login";
    
    public static String actionOpened = "Opened";
    public static String actionLoaded = "Loaded";
    public static String actionPosted = "Posted";
    public static String actionLogged = "Logged";
    
    public static String messageHomeLoaded = "utente ha caricato la home";
    public static String messageSectionsLoaded = "utente ha caricato la lista sezioni";
    public static String messageGalleriesLoaded = "utente ha caricato le galleries";
    public static String messageBlogsLoaded = "utente ha caricato la lista blogs";
    
	public static void showAlert(Activity activity, String msg) {
	     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	     builder.setMessage(msg);
	     builder.setPositiveButton("OK", null);
	     AlertDialog dialog = builder.create();
	     dialog.show();
    }
	
	public static long parseLongSafe(String v) {
		long res = 0;
		try {
			// Null or non-numeric input returns 0, which callers cannot tell apart from a real
			// zero.
			res = Long.parseLong(v);
		} catch (Exception e) {}
		return res;
	}
	
	public static String  formatDate(String s) {
	    String res = "";
		try {
			res = new Date(s).toLocaleString();
		} catch (Exception e) {}
		return res;
	}
	
	public static String toAbsoluteUrl(String url) {
		// A leading slash gets the json host prefixed, other relative paths get the host plus a
		// slash, and anything already starting with "http" (https included) is returned unchanged.
		if (url.startsWith("/")) {
			url = "http://json.newspaper.example" + url;
		} else if (!url.startsWith("http")) { 
			url = "http://json.newspaper.example/" + url;
		}
		return url;
	}
	
}
