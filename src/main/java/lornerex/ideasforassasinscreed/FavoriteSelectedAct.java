/*
 * Shows the locally saved images in a grid, loaded from the database through ImageCollectionList.
 * Tapping a cell hands the position and the whole list to MyListImagActivity through static
 * fields, then starts it with request code 12. When that activity returns, the grid is rebuilt
 * from the database.
 */
package lornerex.ideasforassasinscreed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

public class FavoriteSelectedAct extends Activity {
  Button btnMenuUp;
  GridView gridview;
  /**
   * Replaced by fillList on every load; the click handler hands this current list on.
   */
  ImageCollectionList _imageController = new ImageCollectionList();
 
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select_category);
    
    btnMenuUp = (Button) findViewById(R.id.btnMenuTop);
    btnMenuUp.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	});
    
    // Initialize the gridview
    gridview = (GridView) findViewById(R.id.gridview);
    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Passed through static fields rather than the Intent, so they must be set before
				// startActivityForResult.
				MyListImagActivity._positionF = position;
				MyListImagActivity._imageController = _imageController;
				Intent i2 = new Intent(FavoriteSelectedAct.this, MyListImagActivity.class);
		        startActivityForResult(i2, 12);
			}
    });
    
    fillList();
  }
  
  private void fillList() {
	  // Set the Image Data Adapter to the gridview to display all the available images
	  _imageController = ImageCollectionList.GetLocalImageList(this);
	  // Clearing the adapter first makes the grid drop all old cells before the fresh list is
	  // shown.
	  gridview.setAdapter(null);
	  gridview.setAdapter(new ImageDataLoadAdapter(this, _imageController));
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      
      // Only request code 12, used by the grid click above, triggers a reload.
      switch(requestCode) {
      	case 12:
      		// the favorites may have changed, reload them
      		fillList();
      }
 }
}
