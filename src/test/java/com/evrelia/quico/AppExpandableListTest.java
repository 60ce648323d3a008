/*
 * Robolectric tests that drive the AppExpandableList activity: its expandable list of Quico
 * sounds, the popup menu behind imageButtonMenu, the store and share intents, and the two
 * secondary screens. setup() takes each activity through create, start and resume before any test
 * body runs. Menu items are reached by clicking the button, taking the latest popup recorded by
 * the application shadow, clicking one of its rows and reading the next started activity. Network
 * state is faked through ShadowConnectivityManager, and playback through ShadowMediaPlayer with
 * media info registered for the source.
 */
package com.evrelia.quico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrelia.quico.adapter.QuickActionAdapter;
import com.evrelia.quico.classes.Personagem;
import com.evrelia.quico.prefs.HelpersPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppExpandableListTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own fresh activity.
	 */
	private final AppExpandableList act = Robolectric.buildActivity(AppExpandableList.class).setup().get();

	/**
	 * Builds a child row of group 0 directly from the adapter, with no convertView, so its state
	 * comes from preferences at the moment it is built.
	 */
	private View child(int position) {
		return act.getExpandableListAdapter().getChildView(0, position, false, null,
				act.getExpandableListView());
	}

	@Test
	public void listaMostraOsSonsDoQuico() {
		ExpandableListAdapter adapter = act.getExpandableListAdapter();
		String[] sons = act.getResources().getStringArray(R.array.quico);
		assertTrue(act.getExpandableListView().isGroupExpanded(0));
		assertEquals("Quico", adapter.getGroup(0));
		assertEquals(sons.length, adapter.getChildrenCount(0));
		for (int i = 0; i < sons.length; i++) {
			// Ids follow a 1-based pattern: child 0 is quico_1 and child 2 is quico_3.
			assertEquals("quico_" + (i + 1), ((Personagem) adapter.getChild(0, i)).getId());
			assertEquals(sons[i], ((TextView) child(i).findViewById(R.id.som)).getText());
		}
	}

	@Test
	public void checkBoxEscolheOSomParaOWidget() {
		// quico_2 is set before its row is built, because the check box reads preferences only
		// when the row view is created.
		HelpersPrefs.addBooleanPrefs(act, "quico_2", true);
		CheckBox check = (CheckBox) child(1).findViewById(R.id.check);
		assertTrue(check.isChecked());
		// performClick toggles the box and fires its change listener, which writes the new value
		// under the same key.
		check.performClick();
		assertFalse(HelpersPrefs.getBooleanPrefs(act, "quico_2"));
		check = (CheckBox) child(0).findViewById(R.id.check);
		assertFalse(check.isChecked());
		check.performClick();
		assertTrue(HelpersPrefs.getBooleanPrefs(act, "quico_1"));
	}

	@Test
	public void toqueNoTextoTocaOSom() {
		DataSource som = DataSource.toDataSource(act, Uri.parse("android.resource://com.evrelia.quico/raw/quico_3"));
		// Registers the source as a 400 ms clip with no preparation delay, so advancing the looper
		// by 400 ms reaches its end.
		ShadowMediaPlayer.addMediaInfo(som, new ShadowMediaPlayer.MediaInfo(400, 0));
		final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		// A one-element array lets the lambda keep the shadow of the player that the click
		// creates.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		child(2).findViewById(R.id.som).performClick();
		assertEquals(som, player[0].getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
		// Advancing by the clip length fires completion; its listener releases the player, which
		// gives the END state.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
	}

	@Test
	public void anuncioCarregadoEMostrado() throws Exception {
		// Reads the private field mInterstitial by reflection.
		Field field = AppExpandableList.class.getDeclaredField("mInterstitial");
		field.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) field.get(act);
		assertFalse(ad.isLoaded());
		ad.loadAd(new AdRequest.Builder().build());
		// Runs the load that the stub posted to the main looper. The ad reads as not loaded
		// afterwards only if the activity's onAdLoaded called show, which clears the flag.
		ShadowLooper.idleMainLooper();
		assertFalse(ad.isLoaded());
	}

	/**
	 * Finds the menu as the most recent PopupWindow recorded for the application.
	 */
	private PopupWindow popup() {
		return shadowOf(act.getApplication()).getLatestPopupWindow();
	}

	private ListView menu() {
		act.findViewById(R.id.imageButtonMenu).performClick();
		// The popup's content view is the ListView itself, as QuickActionView builds it.
		return (ListView) popup().getContentView();
	}

	private Intent tocaNoMenu(int item) {
		ListView list = menu();
		// Clicks a freshly built row, using its position as the id, checks that the click closed
		// the popup, and returns the started intent, or null if nothing was started.
		list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
		assertFalse(popup().isShowing());
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void menuMostraSeteItens() {
		ListView list = menu();
		assertTrue(popup().isShowing());
		String[] nomes = { "Baby", "Madruga", "Chaves", "Avaliar", "Compartilhar", "Sobre", "Apps" };
		assertEquals(nomes.length, list.getAdapter().getCount());
		for (int i = 0; i < nomes.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
			assertEquals(nomes[i], ((TextView) row.findViewById(R.id.title)).getText());
		}
	}

	@Test
	public void menuAbreAsPaginasDaLoja() {
		// Indexed by menu position; the nulls fill positions 3 to 5, which the loop skips because
		// they are not store links.
		Uri[] links = { Helpers.BABY, Helpers.MADRUGA, Helpers.CHAVES, null, null, null, Helpers.APPS };
		for (int item : new int[] { 0, 1, 2, 6 }) {
			Intent intent = tocaNoMenu(item);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(links[item], intent.getData());
		}
	}

	@Test
	public void avaliarPedeConexao() {
		assertEquals(Helpers.Avaliar, tocaNoMenu(3).getData());
		// With mobile and Wi-Fi both reported disconnected, Avaliar starts nothing and shows a
		// toast instead.
		semRede(act);
		assertNull(tocaNoMenu(3));
		assertEquals("Não há conexão de Internet disponível no momento.", ShadowToast.getTextOfLatestToast());
		// Mobile removed and Wi-Fi connected: one connected network is enough for Avaliar to open
		// its link again.
		rede(act).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		rede(act).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(Helpers.Avaliar, tocaNoMenu(3).getData());
	}

	private static ShadowConnectivityManager rede(Context context) {
		return shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * Reports mobile and Wi-Fi as available but not connected (the last two arguments).
	 */
	static void semRede(Context context) {
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			rede(context).setNetworkInfo(type, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, type, 0, true, false));
	}

	@Test
	public void helpersDeToolsFuncionamComoEscritos() {
		// Uses the Helpers in the tools package, not com.evrelia.quico.Helpers; its chooser title
		// differs from the one the menu's share uses.
		com.evrelia.quico.tools.Helpers.Compartilhar(act);
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals("Compartilhar Kanjis", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		com.evrelia.quico.tools.Helpers.Avaliar(act);
		assertEquals(com.evrelia.quico.tools.Helpers.Avaliar, shadowOf(act).getNextStartedActivity().getData());
		semRede(act);
		// The mobile entry is also removed, so hasConectivity sees only a disconnected Wi-Fi.
		rede(act).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(com.evrelia.quico.tools.Helpers.hasConectivity(act));
		com.evrelia.quico.tools.Helpers.Avaliar(act);
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("Não há conexão de Internet disponível no momento.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void compartilharAbreUmChooser() {
		Intent chooser = tocaNoMenu(4);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Compartilhar Quico - Papi!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the start of the shared text is checked, and for the subject only that it is
		// present.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Gentalha, gentalha"));
		assertNotNull(share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void sobreAbreSuaTela() {
		Intent intent = tocaNoMenu(5);
		assertEquals(ViewSobre.class.getName(), intent.getComponent().getClassName());
		ViewSobre sobre = Robolectric.buildActivity(ViewSobre.class, intent).setup().get();
		ViewGroup tela = (ViewGroup) shadowOf(sobre).getContentView();
		// The about text is expected as the second child of the layout's root ViewGroup, so
		// reordering that layout breaks this check.
		assertEquals(sobre.getString(R.string.sobre), ((TextView) tela.getChildAt(1)).getText());
	}

	@Test
	public void viewOpenAbreSuaTela() throws Exception {
		// Requires ViewOpen to be exported in the manifest, which lets other apps start it.
		assertTrue(act.getPackageManager().getActivityInfo(new ComponentName(act, ViewOpen.class), 0).exported);
		ViewOpen open = Robolectric.buildActivity(ViewOpen.class).setup().get();
		ViewGroup tela = (ViewGroup) shadowOf(open).getContentView();
		assertEquals(open.getString(R.string.app_name), ((TextView) tela.getChildAt(0)).getText());
	}

	@Test
	public void itensSoComIconeEscondemOsNomes() {
		QuickActionAdapter adapter = new QuickActionAdapter(act);
		// Uses all three addItem forms: title with icon, icon alone, and an icon array that adds
		// one row per icon, giving 1 + 1 + 2 = 4 rows.
		adapter.addItem("Baby", R.drawable.ic_baby);
		adapter.addItem(R.drawable.madruga);
		adapter.addItem(new int[] { R.drawable.chaves, R.drawable.zz_icon_apps });
		assertEquals(4, adapter.getCount());
		for (int i = 0; i < 4; i++) {
			View row = adapter.getView(i, null, null);
			assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
			assertEquals(View.GONE, row.findViewById(R.id.title).getVisibility());
		}
	}
}
