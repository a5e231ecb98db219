/*
 * Offers two buttons. Images runs a background task that fetches up to NumberRows image rows for
 * the device's language; with a non-empty result it hands the list and start position 0 to the
 * viewer through its static fields and starts it, otherwise it shows the server error dialog.
 * Favorites starts the grid activity directly.
 */
package lornerex.ideasforassasinscreed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

/**
 * The start menu: Images loads the list from the server into the viewer, Favorites opens the grid.
 */
public class MainActivity extends Activity {
	/**
	 * Row cap sent with the request; the stub server returns at most this many rows.
	 */
	private static final int NumberRows = 50;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.btnImages).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AsTaskDialog(MainActivity.this, true) {
					@Override
					protected Object doInBackground(Object... params) {
						// Runs off the main thread; the language is the locale's language code,
						// such as "en".
						return ImageCollectionList.GetImageListFromServer(NumberRows, Locale.getDefault().getLanguage());
					}

					@Override
					protected void onPostExecute(Object result) {
						super.onPostExecute(result);
						ImageCollectionList list = (ImageCollectionList) result;
						// the list is empty when the server failed
						if (list.size() > 0) {
							// Both statics must be set before startActivity, because the viewer
							// copies them when it is created.
							MyListImagActivity._positionF = 0;
							MyListImagActivity._imageController = list;
							startActivity(new Intent(MainActivity.this, MyListImagActivity.class));
						} else {
							DialogRoundContainer.showServerError(MainActivity.this);
						}
					}
				}.execute();
			}
		});

		findViewById(R.id.btnFavorites).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, FavoriteSelectedAct.class));
			}
		});
	}
}
