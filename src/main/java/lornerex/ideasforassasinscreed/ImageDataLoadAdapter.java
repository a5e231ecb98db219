/*
 * Grid adapter that turns each ImageCollectionList entry into a LinearLayout holding one
 * ImageView. The image comes from the entry's path parsed as a URI, and the layout is tagged with
 * the entry's local ID as a string. getView builds a new view on each call and does not reuse
 * convertView.
 */
package lornerex.ideasforassasinscreed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageDataLoadAdapter extends BaseAdapter {
	  ImageCollectionList _imageController = new ImageCollectionList();
	  private Context mContext;
	 
	  // Constructor
	  public ImageDataLoadAdapter(Context c, ImageCollectionList l){
	   mContext = c;
	   // The adapter keeps the caller's list, so getCount tracks that list's current size.
	   _imageController = l;
	  }

	  @Override
	  public int getCount() {
	        return _imageController.size();
	  }

	  @Override
	  public Object getItem(int position) {
	        return null;
	  }

	  @Override
	  public long getItemId(int position) {
	        return 0;
	  }

	  // Create a new ImageView for each item referenced by the Adapter
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LinearLayout ln = new LinearLayout(mContext);
	    // The image gets a fixed 400 by 400 pixel box, and FIT_CENTER scales it to fit inside
	    // while keeping its aspect ratio.
	    LinearLayout.LayoutParams lnLayout = new LinearLayout.LayoutParams(                                 
	            new ViewGroup.LayoutParams(400,400));

	    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
	            AbsListView.LayoutParams.MATCH_PARENT,                                   
	            AbsListView.LayoutParams.WRAP_CONTENT);
	    ln.setLayoutParams(params);    
	            
	    ImageView imageView = new ImageView(mContext);
	    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    imageView.setLayoutParams(lnLayout);
	        
	    
	    ImagePicInfoData _img = _imageController.get(position);
	    imageView.setImageURI(Uri.parse(_img.getObjecImagePath()));
	    // Tagged with the local database ID, not the server ID.
	    ln.setTag(Integer.toString(_img.get_ID()));
	    
	    ln.addView(imageView);
	    
	    return ln;
	  }

}
