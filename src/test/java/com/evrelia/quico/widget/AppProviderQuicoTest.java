/*
 * Robolectric tests for the AppProviderQuico widget provider, driven by broadcasts instead of a
 * live home screen. A widget click is simulated by sending ACTION_QUICO_CLICK straight to the
 * provider component and idling the main looper so that onReceive runs. The chosen sounds are
 * boolean preferences keyed by sound id, the same store the list's check boxes write. Playback and
 * its failures are faked with ShadowMediaPlayer media info and exceptions registered per resource
 * URI.
 */
package com.evrelia.quico.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.evrelia.quico.AppExpandableList;
import com.evrelia.quico.R;
import com.evrelia.quico.prefs.HelpersPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppProviderQuicoTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ComponentName provider = new ComponentName(app, AppProviderQuico.class);

	private void toca() {
		// setComponent makes the broadcast explicit to the provider; idling the main looper
		// delivers it before the test reads any results.
		app.sendBroadcast(new Intent(AppProviderQuico.ACTION_QUICO_CLICK).setComponent(provider));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DataSource som(String id) {
		return DataSource.toDataSource(app, Uri.parse("android.resource://com.evrelia.quico/raw/" + id));
	}

	private void voltaParaALista(String toast) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(AppExpandableList.class.getName(), intent.getComponent().getClassName());
		// The list is started from a non-activity context, which Android allows only with
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void atualizaTodosOsWidgets() {
		ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
		// Binds two widget ids to the provider, so a single update broadcast must render both.
		manager.bindAppWidgetId(1, provider);
		manager.bindAppWidgetId(2, provider);
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 1, 2 }));
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { 1, 2 }) {
			// Each widget's button must send the click action to the provider; the last recorded
			// broadcast is the one this click just sent.
			manager.getViewFor(id).findViewById(R.id.btn_toggle).performClick();
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			Intent click = sent.get(sent.size() - 1);
			assertEquals(AppProviderQuico.ACTION_QUICO_CLICK, click.getAction());
			assertEquals(provider, click.getComponent());
		}
	}

	@Test
	public void semSomEscolhidoAbreALista() {
		toca();
		voltaParaALista("Nenhum som foi selecionado na aplicação");
	}

	private List<String> escolheUmETres() {
		// quico_2 is stored as false, so it exists in preferences but must never be chosen.
		HelpersPrefs.addBooleanPrefs(app, "quico_1", true);
		HelpersPrefs.addBooleanPrefs(app, "quico_2", false);
		HelpersPrefs.addBooleanPrefs(app, "quico_3", true);
		return Arrays.asList("quico_1", "quico_3");
	}

	@Test
	public void tocaOsSonsEscolhidosEmRoda() {
		escolheUmETres();
		ShadowMediaPlayer.addMediaInfo(som("quico_1"), new ShadowMediaPlayer.MediaInfo(400, 0));
		ShadowMediaPlayer.addMediaInfo(som("quico_3"), new ShadowMediaPlayer.MediaInfo(400, 0));
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
		// Three clicks with two chosen sounds: the first two must differ and the third must repeat
		// the first, so playback alternates between the two, starting from either one.
		toca();
		toca();
		toca();
		assertEquals(3, players.size());
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertNotEquals(players.get(0).getDataSource(), players.get(1).getDataSource());
		assertEquals(players.get(0).getDataSource(), players.get(2).getDataSource());
		for (int i = 0; i < 2; i++)
			assertTrue(Arrays.asList(som("quico_1"), som("quico_3")).contains(players.get(i).getDataSource()));
		// A single 400 ms advance ends all three clips, because none has a preparation delay and
		// all of them started before it.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void falhaSemMensagemVoltaParaALista() {
		HelpersPrefs.addBooleanPrefs(app, "quico_2", true);
		// The IOException carries no message; the provider must still fall back to the list and
		// show its fixed toast text.
		ShadowMediaPlayer.addException(som("quico_2"), new IOException());
		toca();
		voltaParaALista("Não foi possível executar,selecione outro item.");
	}

	@Test
	public void somAleatorioEUmDosEscolhidos() {
		List<String> escolhidos = escolheUmETres();
		// Samples the random choice 20 times; each draw must be one of the two sounds stored as
		// true.
		for (int i = 0; i < 20; i++)
			assertTrue(escolhidos.contains(HelpersPrefs.getRandomSom(app)));
	}
}
