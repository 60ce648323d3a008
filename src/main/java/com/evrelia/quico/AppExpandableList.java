/*
 * Builds the main screen. It fills an expandable list with one Quico entry for each string in the
 * quico array resource, and it wires a menu button that opens a quick-action popup. It also
 * requests an interstitial ad when the screen is created and shows the ad as soon as it loads. A
 * menu tap arrives as an item index, and quickActionOptionMenu turns that index into a store page,
 * a share, a rating or the about screen.
 */
package com.evrelia.quico;

import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evrelia.quico.adapter.ExpandableAdapter;
import com.evrelia.quico.adapter.QuickActionAdapter;
import com.evrelia.quico.classes.Personagem;
import com.evrelia.quico.tools.QuickActionView;

import java.util.ArrayList;

public class AppExpandableList extends ExpandableListActivity {

	private ExpandableAdapter adapter;
	private QuickActionView viewQuickAction;
	private QuickActionAdapter adapterQuickAction;
	
	private static final int MENU_BABY = 0;
	private static final int MENU_MADRUGA = 1;
	private static final int MENU_CHAVES = 2;
	private static final int MENU_AVALIAR = 3;
	private static final int MENU_COMPARTILHAR = 4;
	private static final int MENU_SOBRE = 5;
	private static final int MENU_APPS = 6;

	// INTERSTITIAL
	private InterstitialAd mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applist);

		// ///////////////////////////////////////////////////////////////
		// INTERSTITIAL
		// ///////////////////////////////////////////////////////////////
		mInterstitial = new InterstitialAd(this);

		mInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");

		// Extends the do-nothing ToastAdListener only to show the ad once it arrives. A failed
		// load runs nothing beyond the base callback, so the screen works without an ad.
		mInterstitial.setAdListener(new ToastAdListener(this) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

		});
		// The request runs in the background, and onAdLoaded fires later, possibly after the list
		// is already visible.
		mInterstitial.loadAd(new AdRequest.Builder().build());

		// Built once and reused by every popup, so the menu items are added only a single time.
		adapterQuickAction = getAdapterQA();

		// QABUTTON
		ImageButton menu = (ImageButton) findViewById(R.id.imageButtonMenu);
		if (menu != null) {
			menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A new popup is built on each tap from the tapped view, and it shares the one
					// adapter.
					viewQuickAction = QuickActionView.Builder(v);
					viewQuickAction.setAdapter(adapterQuickAction);
					viewQuickAction
							.setOnClickListener(new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									quickActionOptionMenu(which);
									dialog.dismiss();
								}

							});
					viewQuickAction.show();

				}

			});
		}

		// The adapter starts with empty lists, and LoadAdapter fills it before setListAdapter, so
		// the list is attached already populated.
		adapter = new ExpandableAdapter(this, new ArrayList<Personagem>(),
				new ArrayList<String>());
		LoadAdapter();
		setListAdapter(adapter);
		// Expanding group 0 relies on the adapter exposing at least one group.
		getExpandableListView().expandGroup(0);

	}

	@SuppressWarnings("deprecation")
	private void quickActionOptionMenu(int option) {
		Intent GO;
		// The MENU_ values match the order in which getAdapterQA adds items, from Baby at 0 to
		// Apps at 6, so reordering one side means reordering the other.
		switch (option) {
		case MENU_BABY:
			GO = new Intent(Intent.ACTION_VIEW, Helpers.BABY);
			startActivity(GO);
			break;
		case MENU_MADRUGA:
			GO = new Intent(Intent.ACTION_VIEW, Helpers.MADRUGA);
			startActivity(GO);
			break;
		case MENU_CHAVES:
			GO = new Intent(Intent.ACTION_VIEW, Helpers.CHAVES);
			startActivity(GO);
			break;
		case MENU_AVALIAR:
			Helpers.Avaliar(this);
			break;
		case MENU_COMPARTILHAR:
			Helpers.Compartilhar(this);
			break;
		case MENU_SOBRE:
			GO = new Intent(this, ViewSobre.class);
			startActivity(GO);
			break;
		case MENU_APPS:
			GO = new Intent(Intent.ACTION_VIEW, Helpers.APPS);
			startActivity(GO);
			break;
		// Any other index is ignored.
		default:

			break;
		}
	}

	public QuickActionAdapter getAdapterQA() {
		QuickActionAdapter quickActionAdapter = new QuickActionAdapter(
				getBaseContext());

		quickActionAdapter.addItem("Baby", R.drawable.ic_baby);

		quickActionAdapter.addItem("Madruga", R.drawable.madruga);
		quickActionAdapter.addItem("Chaves", R.drawable.chaves);

		quickActionAdapter.addItem("Avaliar", R.drawable.icon_favorito);
		quickActionAdapter.addItem("Compartilhar", R.drawable.icon_facebook);
		quickActionAdapter.addItem("Sobre", R.drawable.icon_ajuda);
		quickActionAdapter.addItem("Apps", R.drawable.zz_icon_apps);
		return quickActionAdapter;
	}

	private void LoadAdapter() {

		Resources res = getResources();
		String[] quico = res.getStringArray(R.array.quico);

		// Ids count from 1 because the increment is postfix, so three strings give quico_1,
		// quico_2 and quico_3.
		int id = 1;
		for (String som : quico) {
			Personagem quicoP = new Personagem("Quico", som, "quico_" + id++);
			adapter.addItem(quicoP);
		}

	}

}
