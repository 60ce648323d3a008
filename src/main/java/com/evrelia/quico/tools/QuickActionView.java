/*
 * Puts a bare ListView in a PopupWindow and presents it as a DialogInterface, so callers can pass
 * a standard DialogInterface.OnClickListener. Call Builder, then setAdapter and
 * setOnClickListener, then show. A row tap does not close the popup by itself; the listener must
 * call dismiss, which the app's menu does, as the tests check.
 */
package com.evrelia.quico.tools;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A popup anchored to a view that lists the rows of an adapter. A tap on a row calls the listener
 * with this view, as the dialog to dismiss, and the row's position.
 */
public class QuickActionView implements DialogInterface {

	private View mAnchor;
	private PopupWindow mPopup;
	private ListView mList;

	private QuickActionView(View anchor) {
		mAnchor = anchor;
		mList = new ListView(anchor.getContext());
		// The final true makes the window focusable, so the list receives touch and key focus.
		mPopup = new PopupWindow(mList, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// White fill, so rows are drawn over a solid background.
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public static QuickActionView Builder(View anchor) {
		return new QuickActionView(anchor);
	}

	public void setAdapter(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}

	public void setOnClickListener(final DialogInterface.OnClickListener listener) {
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onClick(QuickActionView.this, position);
			}

		});
	}

	public void show() {
		mPopup.showAsDropDown(mAnchor);
	}

	@Override
	public void dismiss() {
		mPopup.dismiss();
	}

	@Override
	public void cancel() {
		// Behaves exactly like dismiss; there is no cancel listener to notify.
		dismiss();
	}

}
