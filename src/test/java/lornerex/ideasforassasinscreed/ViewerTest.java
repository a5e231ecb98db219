/*
 * Robolectric tests of the viewer and the image loader against the stub server. The first test
 * steps from the first image, 8 pixels wide, to the second, 12 wide. It then saves the second as a
 * favorite, checks the stored URI can be read back into a bitmap, and removes it. The second test
 * checks that loading tall.jpg stitches ten parts, that a repeat call returns the cached drawable,
 * that a missing image calls back with null, and that fetchImage fills a view.
 */
package lornerex.ideasforassasinscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
	/**
	 * Width of the bitmap on screen, or 0 while nothing is set; the tests tell images apart by
	 * width.
	 */
	static int shownWidth(ImageView view) {
		return view.getDrawable() == null ? 0 : ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void viewerStepsThroughTheServerListAndAddsAndRemovesFavorites() throws Exception {
		TestServer.start();
		// Sets the statics the viewer reads at creation, as the menu does.
		MyListImagActivity._imageController = ImageCollectionList.GetImageListFromServer(10, "en");
		MyListImagActivity._positionF = 0;
		MyListImagActivity viewer = Robolectric.buildActivity(MyListImagActivity.class).setup().get();
		final ImageView view = (ImageView) viewer.findViewById(R.id.imageView);
		TestServer.await(() -> shownWidth(view) > 0);
		assertEquals(8, shownWidth(view));

		viewer.findViewById(R.id.btnNext).performClick();
		TestServer.await(() -> shownWidth(view) == 12);
		assertEquals(12, shownWidth(view));

		viewer.findViewById(R.id.btnAddFavorite).performClick();
		ImageCollectionList favorites = ImageCollectionList.GetLocalImageList(viewer);
		assertEquals(1, favorites.size());
		// Server ID 2 is the second row, the one shown after Next.
		assertEquals(2, favorites.get(0).get_ImageServerID());
		// The test expects downloadImage to read the stored file URI back into a bitmap, which
		// shows the JPEG was written.
		assertNotNull(ImageManager.downloadImage(favorites.get(0).getObjecImagePath()));

		viewer.findViewById(R.id.btnRemoveFavorite).performClick();
		assertEquals(0, ImageCollectionList.GetLocalImageList(viewer).size());
	}

	@Test
	public void imageManagerStitchesCachesAndReportsFailures() throws Exception {
		String base = TestServer.start();
		Context ctx = RuntimeEnvironment.getApplication();
		ImageManager manager = new ImageManager();
		final Drawable[] loaded = new Drawable[1];
		final boolean[] called = new boolean[1];
		ImageManager.ImageCallback callback = new ImageManager.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				loaded[0] = imageDrawable;
				called[0] = true;
			}
		};

		// Nothing is cached yet, so this returns null and the result arrives later through the
		// callback.
		assertNull(manager.loadDrawable(base + "images/tall.jpg", callback, 0, ctx, 0, true));
		TestServer.await(() -> called[0]);
		Bitmap part = ImageManager.downloadImage(base + "images/tall_01.jpg");
		// tall_01.jpg is one part; the stitched image is expected to be ten such parts stacked,
		// e.g. 10 parts of 5 pixels give 50.
		assertEquals(part.getHeight() * 10, ((BitmapDrawable) loaded[0]).getBitmap().getHeight());
		// a second call is answered from the cache at once
		assertSame(loaded[0], manager.loadDrawable(base + "images/tall.jpg", callback, 0, ctx, 0, true));

		called[0] = false;
		// A missing file gets a 404 from the stub, so the call returns null now and later calls
		// back with a null drawable.
		assertNull(manager.loadDrawable(base + "images/none.jpg", callback, 0, ctx, 0, false));
		TestServer.await(() -> called[0]);
		assertNull(loaded[0]);
		assertNull(ImageManager.downloadImage(base + "images/none.jpg"));

		final ImageView view = new ImageView(ctx);
		// Puts the view into a started activity's content before fetching into it.
		Robolectric.buildActivity(MainActivity.class).setup().get().setContentView(view);
		ImageManager.fetchImage(base + "images/blue.jpg", view);
		TestServer.await(() -> view.getDrawable() != null);
		// blue.jpg is the 16-pixel-wide test image.
		assertEquals(16, shownWidth(view));
	}
}
