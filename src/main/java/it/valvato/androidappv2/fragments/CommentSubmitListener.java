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

		CommentTask task = new CommentTask(this, commentBar, loginBar);
		String[] params = new String[3];
		params[0] = fragment.newsId;
		params[1] = fragment.username;
		params[2] = ((EditText) fragment.rootView
				.findViewById(R.id.txt_comment_body)).getText().toString();
		task.execute(params);
	}

}
