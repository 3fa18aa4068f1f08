/*
 * Shows the comment list layout and adds nothing to the BaseActivity behaviour.
 */
package com.zaldetec.scoop.activities;

import android.os.Bundle;

import com.zaldetec.scoop.R;

public class CommentListActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
	}
}
