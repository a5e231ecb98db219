/*
 * Robolectric tests of the start menu. Favorites starts the grid. Images first shows a progress
 * dialog; against the local stub server it then starts the viewer at position 0 with a two-row
 * list whose fields come from the stub's JSON. With nothing listening on the port it shows the
 * server error message instead.
 */
package lornerex.ideasforassasinscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void favoritesOpensTheGrid() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.btnFavorites).performClick();
		assertEquals(FavoriteSelectedAct.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void imagesLoadsTheServerListIntoTheViewer() throws Exception {
		// Starts the stub once and points BaseUrl at it.
		String base = TestServer.start();
		final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.btnImages).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		final Intent[] started = new Intent[1];
		// Polls, because the fetch runs in the background and the viewer is started from the main
		// looper.
		TestServer.await(() -> (started[0] = shadowOf(menu).getNextStartedActivity()) != null);

		assertEquals(MyListImagActivity.class.getName(), started[0].getComponent().getClassName());
		assertEquals(0, MyListImagActivity._positionF);
		ImageCollectionList list = MyListImagActivity._imageController;
		assertEquals(2, list.size());
		assertEquals(1, list.get(0).get_ImageServerID());
		assertEquals(base + "images/red.jpg", list.get(0).getObjecImagePath());
		assertEquals("shirokie", list.get(0).getObjecImageRotation());
		// the second row leaves country and rotation out: the defaults stay
		assertEquals(2, list.get(1).get_ImageServerID());
		// The list was requested for "en", so the second row, which has no country of its own,
		// keeps this default.
		assertEquals("en", list.get(1).getObjecImageLocale());
		assertEquals("uzkie", list.get(1).getObjecImageRotation());
	}

	@Test
	public void serverDownShowsTheErrorDialog() throws Exception {
		// Nothing is expected to listen on port 1, so the connection fails; later tests reset
		// BaseUrl through TestServer.start.
		ServerHelper.BaseUrl = "http://127.0.0.1:1/";
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.btnImages).performClick();
		// Waits until the latest dialog is no longer the progress dialog, that is, until the error
		// dialog has replaced it.
		TestServer.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.error_server), shadowOf(dialog).getMessage());
	}
}
