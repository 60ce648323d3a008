package com.evrelia.quico;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the view_open layout and has no behaviour of its own.
 */
public class ViewOpen extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_open);
	}

}
