/*
 * Sends the typed comment. It hides the keyboard, then starts a CommentTask with the article id,
 * the logged-in username and the comment text, in the argument order that CommentTask passes
 * straight to postComment.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CommentSubmitListener implements View.OnClickListener {
	private final LinearLayout commentBar;
	private final LinearLayout loginBar;
	final NewsDetailFragment fragment;

	CommentSubmitListener(NewsDetailFragment fragment, LinearLayout loginBar,
			LinearLayout commentBar) {
		this.fragment = fragment;
		this.commentBar = commentBar;
		this.loginBar = loginBar;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(fragment.getMainActivity());

		// The text is read at click time, and an empty comment is still sent.
		new CommentTask(this, commentBar, loginBar).execute(fragment.newsId,
				fragment.username, ((EditText) fragment.rootView
						.findViewById(R.id.txt_comment_body)).getText().toString());
	}

}
