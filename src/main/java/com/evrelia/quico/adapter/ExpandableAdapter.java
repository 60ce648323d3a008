/*
 * Adapts two lists for an expandable list. mNomes holds one group label per distinct character
 * name, in the order first seen, and mPersonagens holds every sound. Children are not stored per
 * group: every call that needs them filters mPersonagens by the group's name, so each such call
 * costs time linear in the number of sounds. Each child row plays the raw resource named by its
 * Personagem id on tap, and saves its check box state as a boolean preference under that same id.
 */
package com.evrelia.quico.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrelia.quico.R;
import com.evrelia.quico.classes.Personagem;
import com.evrelia.quico.prefs.HelpersPrefs;

import java.util.ArrayList;

/**
 * Groups the sounds by character name. A tap on a sound plays it, and its check box chooses it
 * for the widget.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private ArrayList<Personagem> mPersonagens;
	private ArrayList<String> mNomes;

	/**
	 * Keeps the given lists themselves rather than copies, so addItem also changes the caller's
	 * lists. A sound whose name is missing from nomes belongs to no group and is never shown.
	 */
	public ExpandableAdapter(Context context, ArrayList<Personagem> personagens,
			ArrayList<String> nomes) {
		mContext = context;
		mPersonagens = personagens;
		mNomes = nomes;
	}

	public void addItem(Personagem personagem) {
		// The name is added only once, so a second sound of the same character joins the existing
		// group; for example, adding two Quico sounds gives one group with two children.
		if (!mNomes.contains(personagem.getNome()))
			mNomes.add(personagem.getNome());
		mPersonagens.add(personagem);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds a group's children by name match on every call, keeping their order in
	 * mPersonagens; an out-of-range groupPosition throws from mNomes.get.
	 */
	private ArrayList<Personagem> getSons(int groupPosition) {
		ArrayList<Personagem> sons = new ArrayList<Personagem>();
		for (Personagem personagem : mPersonagens) {
			if (personagem.getNome().equals(mNomes.get(groupPosition)))
				sons.add(personagem);
		}
		return sons;
	}

	@Override
	public int getGroupCount() {
		return mNomes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getSons(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mNomes.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getSons(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions within a group, so the same id repeats across groups;
		// hasStableIds reports false to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A fresh row is inflated every time and convertView is ignored, so rows are never
		// recycled.
		TextView text = (TextView) LayoutInflater.from(mContext).inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		text.setText(mNomes.get(groupPosition));
		return text;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final Personagem personagem = (Personagem) getChild(groupPosition, childPosition);
		View view = LayoutInflater.from(mContext).inflate(R.layout.expandable_item, parent, false);

		TextView som = (TextView) view.findViewById(R.id.som);
		som.setText(personagem.getSom());
		som.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap creates its own player for the resource named after the id. create
				// returns null when the resource cannot be opened, and then the tap does nothing.
				MediaPlayer mPlayer = MediaPlayer.create(mContext, Uri.parse(
						"android.resource://com.evrelia.quico/raw/" + personagem.getId()));
				if (mPlayer != null) {
					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// Frees the player when playback ends; because every tap has its own
							// player, overlapping taps play at once and each one releases itself.
							mp.release();
						}

					});
					mPlayer.start();
				}
			}

		});

		CheckBox check = (CheckBox) view.findViewById(R.id.check);
		// The saved state is applied before the listener is attached, so restoring it does not
		// write it back to preferences.
		check.setChecked(HelpersPrefs.getBooleanPrefs(mContext, personagem.getId()));
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				HelpersPrefs.addBooleanPrefs(mContext, personagem.getId(), isChecked);
			}

		});
		return view;
	}

}
