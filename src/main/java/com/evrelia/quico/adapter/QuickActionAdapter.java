/*
 * Backs the quick-action popup with a list of ActionItemText entries. Each row is inflated from
 * tools_quickaction_item and shows the entry's icon, and when labels are in use it also shows the
 * title in black 15dp text.
 */
package com.evrelia.quico.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelia.quico.R;
import com.evrelia.quico.tools.ActionItemText;

import java.util.ArrayList;
import java.util.List;

public class QuickActionAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<ActionItemText> mItems;
	/**
	 * Starts true and is turned off by either icon-only addItem. It never turns back on, so a
	 * single icon-only item hides the titles of every item, labeled ones included.
	 */
	private boolean useLabel = true;
	
	public QuickActionAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mItems = new ArrayList<ActionItemText>();
	}

	public void addItem(int icon) {
		useLabel = false;
		ActionItemText item = new ActionItemText(mContext, "", icon);
		mItems.add(item);
	}
	
	public void addItem(int[] icons) {
		useLabel = false;
		// An empty array adds nothing but still turns labels off.
		for (int i = 0; i < icons.length; i++) {
			ActionItemText item = new ActionItemText(mContext, "", icons[i]);
			mItems.add(item);
		}
	}
	
	public void addItem(String label, int icon) {
		ActionItemText item = new ActionItemText(mContext, label, icon);
		mItems.add(item);
	}
	
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change if the items change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so nothing carries over from a recycled row.
		View view = mLayoutInflater.inflate(R.layout.tools_quickaction_item, parent, false);
		ActionItemText item = (ActionItemText)getItem(position);
		
		ImageView image = (ImageView)view.findViewById(R.id.image);
		image.setImageDrawable(item.getIcon());
		
		if (useLabel) {
			TextView text = (TextView)view.findViewById(R.id.title);
			text.setVisibility(View.VISIBLE);
			text.setTextColor(Color.BLACK);
			text.setText(item.getTitle());
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
		
		return view;
	}
	
}
