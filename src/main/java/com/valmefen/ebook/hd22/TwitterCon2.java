/*
 * Fills an editable box with a ready-made post built from the intent's extras. The button sends
 * whatever text the box then holds through TwitterService and finishes the screen.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Shares a passage of the book on Twitter: the post is made from the extras rangeText, title,
 * bookurl (and memo, imageurl) and shown for editing; the button posts it through the Twitter
 * service and closes the screen.
 */
public class TwitterCon2 extends Activity {
	EditText post;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_main);
		post = (EditText) findViewById(R.id.twitter);
		Bundle extras = getIntent().getExtras();
		String memo = extras.getString("memo");
		// With rangeText abc, title T, an empty memo and bookurl u, the post is "abc" - T u. A
		// non-empty memo m is placed before the link: "abc" - T m u.
		post.setText("\"" + extras.getString("rangeText") + "\" - " + extras.getString("title")
				+ (memo == null || memo.length() == 0 ? "" : " " + memo) + " " + extras.getString("bookurl"));
		findViewById(R.id.tweetButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TwitterService.post(post.getText().toString());
				finish();
			}
		});
	}
}
