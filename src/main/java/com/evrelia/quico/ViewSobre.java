/*
 * Activity with no logic beyond inflating its layout in onCreate; the list's "Sobre" menu row
 * starts it by an explicit intent.
 */
package com.evrelia.quico;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the view_sobre layout: the app's name and what it does.
 */
public class ViewSobre extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_sobre);
	}

}
