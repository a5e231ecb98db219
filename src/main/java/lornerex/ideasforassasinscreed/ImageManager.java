/*
 * Loads images from URLs on background threads and hands them back on the UI side. fetchImage puts
 * a Bitmap straight into an ImageView. loadDrawable checks a per-instance cache of soft references
 * first; on a miss it returns null and later delivers the Drawable through a Handler to the given
 * callback. For split images it downloads ten numbered parts and stacks them into one tall bitmap.
 */
package lornerex.ideasforassasinscreed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageManager {
	private static final String TAG = "ImageManager";

	/**
	 * Keyed by URL; soft references let the garbage collector free drawables under memory
	 * pressure, and the map is synchronized because worker threads write to it.
	 */
	private Map<String, SoftReference<Drawable>> imageCache;
	
	public ImageManager() {
		this.imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	}
	
	/**
	 * The bitmap is set through iView.post so it lands on the UI thread; if the download fails,
	 * the view gets a null bitmap.
	 */
	public static void fetchImage(final String iUrl, final ImageView iView) {
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = downloadImage(iUrl);
				iView.post(new Runnable() {
					@Override
					public void run() {
						iView.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}
	
	/**
	 * Returns null on any failure.
	 */
	public static Bitmap downloadImage(String iUrl) {
		// try-with-resources closes the stream whether decoding succeeds or throws.
		try (InputStream in = new URL(iUrl).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.v(TAG, "Error" + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Returns a cached drawable at once; otherwise returns null and calls imageCallback later,
	 * with the result delivered on the thread that called this method.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback, final int isBlob, final Context ctx, final int imageID, final boolean isSplitImage) {
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			// A cleared soft reference gives null here, so the image is downloaded again.
			Drawable cached = softReference.get(); 
			if (cached != null) {
				return cached;
			}
		}
		
		// The no-argument Handler binds to the calling thread's Looper, so this method must be
		// called from a thread that has one, such as the UI thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
			}
		};
		
		new Thread() {
			@Override
			public void run() {
				Drawable drawable;
				if (isSplitImage) {
					// the image is stored as ten vertical parts: name_01.jpg .. name_10.jpg
					String strI = imageUrl.substring(0, imageUrl.length() - 4);
					Drawable dr = loadImageFromUrl(strI + "_01.jpg", isBlob, ctx, imageID);
					if (dr == null) {
						// Each part is tried twice before giving up.
						dr = loadImageFromUrl(strI + "_01.jpg", isBlob, ctx, imageID);
					}
					
					if (dr == null) {
						// On failure the thread just ends: nothing is cached and the callback is
						// never called.
						return;
					}
					
					Bitmap cs = null;
					Canvas canvas = null;
					float topImg = 0;
					for (int i = 0; i < 10; i++) {						
						Bitmap imagePart = ((BitmapDrawable) dr).getBitmap();

						if (i == 0) {
							// draw part
							cs = Bitmap.createBitmap(imagePart.getWidth(), imagePart.getHeight() * 10, Bitmap.Config.ARGB_8888);
							canvas = new Canvas(cs); 
							canvas.drawBitmap(imagePart, 0, 0, null);
							topImg += imagePart.getHeight();
							
						} else {
							String s;
							// Zero-pads the part number: i=1 gives "_02", i=8 gives "_09", and i=9
							// gives "_10".
							if (i < 9) {
								s = strI + "_0" + String.valueOf(i + 1) + ".jpg";
							} else {
								s = strI + "_" + String.valueOf(i + 1) + ".jpg";
							}

							dr = loadImageFromUrl(s, isBlob, ctx, imageID);
							if (dr == null) {
								dr = loadImageFromUrl(s, isBlob, ctx, imageID);
							}

							if (dr == null) {
								return;
							}
							
							imagePart = ((BitmapDrawable) dr).getBitmap();
							// topImg is the running sum of part heights, so each part is drawn
							// directly below the previous one.
							canvas.drawBitmap(imagePart, 0, topImg, null);
							topImg += imagePart.getHeight();
						}
					}
					
					drawable = new BitmapDrawable(ctx.getResources(), cs);
				} else {
					drawable = loadImageFromUrl(imageUrl, isBlob, ctx, imageID);
				}
						
				// A null result from the single-image path is cached too, but get() then returns
				// null, so the next call downloads again.
				imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		}.start();
		
		return null;
		
		
	}
	
	/**
	 * Returns null if opening or decoding the stream fails.
	 */
	public static Drawable loadImageFromUrl(String url, int isBlob, Context ctx, int imageID) {
			Drawable drawable;
			
			try (InputStream in = new URL(url).openStream()) {drawable = Drawable.createFromStream(in,"src");}catch(Exception e) {
				Log.v("import", "Error" + e.getMessage());
				drawable = null;
			}

			return drawable;
	}
	 
	/**
	 * Implemented by loadDrawable callers; the drawable may be null when a single-image download
	 * fails.
	 */
	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
