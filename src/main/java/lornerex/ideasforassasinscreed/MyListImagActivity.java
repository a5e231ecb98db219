/*
 * Browses a list of images one at a time. Previous and Next move within the list's bounds, and
 * each image is loaded through an ImageManager that may answer from its cache at once or call back
 * later. Add Favorite writes the bitmap now on screen as a JPEG into app storage and records its
 * server ID with the file URI. Remove Favorite deletes by local ID when the item has one, else by
 * server ID.
 */
package lornerex.ideasforassasinscreed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the images of a list one at a time. The list and the start position arrive through the
 * static fields, which are read once at onCreate.
 */
public class MyListImagActivity extends Activity {
	public static int _positionF = 0;
	public static ImageCollectionList _imageController = new ImageCollectionList();

	ImageCollectionList _list;
	int _position;
	ImageView imageView;
	ImageManager _imageManager = new ImageManager();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_image);
		// Copied into instance fields, so a later assignment to the statics by another screen
		// doesn't change this viewer's list or position.
		_list = _imageController;
		_position = _positionF;
		imageView = (ImageView) findViewById(R.id.imageView);

		findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_position > 0) {
					_position--;
					showImage();
				}
			}
		});

		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_position < _list.size() - 1) {
					_position++;
					showImage();
				}
			}
		});

		findViewById(R.id.btnAddFavorite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImagePicInfoData img = _list.get(_position);
				try {
					// If no image has been shown yet this throws before anything is written; the
					// catch logs it and no favorite is stored.
					Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
					// One file per server ID, so adding the same image again overwrites it; server
					// ID 2 gives image2.jpg.
					File file = new File(getFilesDir(), "image" + img.get_ImageServerID() + ".jpg");
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					ImageCollectionList.AddFavoriteImage(MyListImagActivity.this, img.get_ImageServerID(), Uri.fromFile(file).toString());
				} catch (Exception e) {
					Log.e("MyListImagActivity", e.toString());
				}
			}
		});

		findViewById(R.id.btnRemoveFavorite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImagePicInfoData img = _list.get(_position);
				// a local ID means the item came from the favorites
				if (img.get_ID() > 0) {
					ImageCollectionList.DeleteFavoriteImage(MyListImagActivity.this, img.get_ID());
				} else {
					// Removes every stored favorite with this server ID; two favorites sharing an
					// ID both go.
					ImageCollectionList.DeleteFavoriteImageByServerID(MyListImagActivity.this, img.get_ImageServerID());
				}
			}
		});

		showImage();
	}

	private void showImage() {
		ImagePicInfoData img = _list.get(_position);
		// a cached drawable comes back at once, otherwise the callback shows it if still current
		imageView.setImageDrawable(_imageManager.loadDrawable(img.getObjecImagePath(), new ImageManager.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				// Drops a late result for an image the user has already stepped away from.
				if (imageUrl.equals(_list.get(_position).getObjecImagePath())) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		}, 0, this, img.get_ID(), false));
	}
}
