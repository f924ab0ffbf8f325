/*
 * Posts a comment off the UI thread. onPreExecute shows a progress dialog, doInBackground calls
 * CommentManager.postComment with the three arguments, and onPostExecute dismisses the dialog and
 * reports success or failure. On success it also clears the comment field and hides both the
 * comment bar and the login bar.
 */
package it.valvato.androidappv2.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.CommentManager;

class CommentTask extends AsyncTask<String, Void, Boolean> {
	final CommentSubmitListener owner;
	private final LinearLayout commentBar;
	private final LinearLayout loginBar;
	/**
	 * Built with the activity as context when the task is constructed; it is shown in onPreExecute
	 * and dismissed in onPostExecute.
	 */
	ProgressDialog dialog;

	CommentTask(CommentSubmitListener owner, LinearLayout commentBar,
			LinearLayout loginBar) {
		this.owner = owner;
		this.commentBar = commentBar;
		this.loginBar = loginBar;
		dialog = new ProgressDialog(owner.fragment.getMainActivity());
	}

	@Override
	protected Boolean doInBackground(String... args) {
		// args must hold, in order, the news id, the username and the comment body, as
		// CommentSubmitListener passes them.
		return new CommentManager().postComment(args[0], args[1], args[2]);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Any exception raised while updating the views is logged and swallowed, so the user then
		// sees no alert.
		try {
			if (dialog != null)
				dialog.dismiss();
			if (result) {
				EasyTracker.getTracker().sendEvent(AppUtils.categoryComments,
						AppUtils.actionPosted, AppUtils.messageHomeLoaded, 0L);

				((EditText) owner.fragment.rootView
						.findViewById(R.id.txt_comment_body)).setText("");
				AppUtils.showAlert(owner.fragment.getMainActivity(),
						"Commento inviato con successo.");
				commentBar.setVisibility(View.GONE);
				loginBar.setVisibility(View.GONE);
			} else {
				AppUtils.showAlert(owner.fragment.getMainActivity(),
						"Commento non inviato. Riprovare.");
			}
		} catch (Exception ex) {
			Log.e("NewsDetailFragment", "err=" + ex);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null) {
			dialog.setMessage("Invio commento in corso...");
			dialog.setIndeterminate(true);
			dialog.show();
		}
	}
}
