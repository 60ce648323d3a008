/*
 * Holds one row's data, resolving the icon resource id to a Drawable once at construction, so
 * later reads need no Context.
 */
package com.evrelia.quico.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One row of a QuickActionView: a label and the drawable of an icon.
 */
public class ActionItemText {

	private String mTitle;
	private Drawable mIcon;

	@SuppressWarnings("deprecation")
	public ActionItemText(Context context, String title, int icon) {
		mTitle = title;
		// Resources.getDrawable throws when icon is not a valid drawable id.
		mIcon = context.getResources().getDrawable(icon);
	}

	public String getTitle() {
		return mTitle;
	}

	public Drawable getIcon() {
		return mIcon;
	}

}
