// Stand-in for the Scoreloop score service's screens: a text naming the screen; a tap answers OK.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

abstract class ServiceScreen extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Score service: " + getClass().getSimpleName());
		text.setOnClickListener(this);
		setContentView(text);
	}

	public void onClick(View view) {
		setResult(RESULT_OK);
		finish();
	}
}
