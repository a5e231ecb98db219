/*
 * Robolectric tests of the favorites store and grid. Two favorites with the same server ID appear
 * as two cells. Clicking a cell starts the viewer with that position and list, and each removal in
 * the viewer, followed by a returned result, shrinks the grid. The top menu button finishes the
 * grid. A second test checks that an insert made between BeginTransaction and EndTransaction, with
 * nothing else called, leaves no row, and that deleting by server ID removes every matching row.
 */
package lornerex.ideasforassasinscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	@Test
	public void gridShowsFavoritesOpensTheViewerAndEmptiesAfterTheLastIsRemoved() {
		Context ctx = RuntimeEnvironment.getApplication();
		ImageCollectionList.AddFavoriteImage(ctx, 7, "file:///a.jpg");
		long second = ImageCollectionList.AddFavoriteImage(ctx, 7, "file:///b.jpg");
		FavoriteSelectedAct grid = Robolectric.buildActivity(FavoriteSelectedAct.class).setup().get();
		GridView gridview = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(2, gridview.getAdapter().getCount());

		// Clicks the second cell, so the viewer should start at position 1 and hold the second
		// insert's local ID there.
		gridview.performItemClick(gridview.getAdapter().getView(1, null, gridview), 1, 0);
		// The grid started the viewer for a result; receiveResult below delivers it back before
		// each count check.
		Intent intent = shadowOf(grid).getNextStartedActivityForResult().intent;
		assertEquals(MyListImagActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, MyListImagActivity._positionF);
		assertEquals(second, MyListImagActivity._imageController.get(1).get_ID());

		// both favorites share a server ID: Remove takes out only the shown one, by its local ID
		MyListImagActivity viewer = Robolectric.buildActivity(MyListImagActivity.class, intent).setup().get();
		viewer.findViewById(R.id.btnRemoveFavorite).performClick();
		shadowOf(grid).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(1, gridview.getAdapter().getCount());

		// Moves the viewer from position 1 to 0, so the first favorite is removed; the viewer
		// still holds its own copy of the list.
		viewer.findViewById(R.id.btnPrevious).performClick();
		viewer.findViewById(R.id.btnRemoveFavorite).performClick();
		shadowOf(grid).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(0, gridview.getAdapter().getCount());

		grid.findViewById(R.id.btnMenuTop).performClick();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void storeDeletesByServerIdAndRollsBackUnfinishedTransactions() {
		Context ctx = RuntimeEnvironment.getApplication();
		DBaseAdapter db = new DBaseAdapter(ctx).Open();
		db.BeginTransaction();
		db.InsertFavoriteImage(5, "file:///x.jpg");
		db.EndTransaction();
		db.Close();
		// Zero rows: the insert made inside the unfinished transaction was not kept.
		assertEquals(0, ImageCollectionList.GetLocalImageList(ctx).size());

		ImageCollectionList.AddFavoriteImage(ctx, 5, "file:///x.jpg");
		ImageCollectionList.AddFavoriteImage(ctx, 5, "file:///y.jpg");
		ImageCollectionList.AddFavoriteImage(ctx, 6, "file:///z.jpg");
		// Removes both rows with server ID 5, leaving only the row with 6.
		ImageCollectionList.DeleteFavoriteImageByServerID(ctx, 5);
		ImageCollectionList list = ImageCollectionList.GetLocalImageList(ctx);
		assertEquals(1, list.size());
		assertEquals(6, list.get(0).get_ImageServerID());
	}
}
