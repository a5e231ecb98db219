/*
 * A list of image records that can be filled from a server script's JSON reply or from the local
 * Image table. The static helpers each open a fresh DBaseAdapter, run one query or change, and
 * close it again. FillObjectImage maps one cursor row to an ImagePicInfoData.
 */
package lornerex.ideasforassasinscreed;

import android.content.Context;
import android.database.Cursor;
import android.net.ParseException;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageCollectionList extends ArrayList<ImagePicInfoData> {

	private final static String Script = "get_list_image.php";
	
	/**
	 * Returns an empty list if the server reply is not ResultOK; if JSON parsing fails partway,
	 * the items parsed before the error are kept.
	 */
	public static ImageCollectionList GetImageListFromServer(int NumberRows, String locale) {
		ImageCollectionList _list = new ImageCollectionList();

		ServerHelper sH = new ServerHelper();
		sH.AddParameterForDataUpdate("NumberRows", String.valueOf(NumberRows), false, false);
		sH.AddParameterForDataUpdate("country", locale, false, false);
		MessageReturnFromServer reply = sH.GetStringResultWithParams(Script, true, false);
		
		if (reply._Type.equals(MessType.ResultOK)) {
			String result = reply._Message;
				 
			//try parse the string to a JSON object
			try {
				JSONArray jArray = new JSONArray(result);
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					ImagePicInfoData _img = new ImagePicInfoData();
					_img.set_ImageServerID(json_data.getInt("id"));
					_img.setObjecImagePath(json_data.getString("img_src"));
					// Missing or null country and rotation leave the ImagePicInfoData defaults in
					// place.
					if (!json_data.isNull("country")) {
						_img.setObjecImageLocale(json_data.getString("country"));
					}
					if (!json_data.isNull("rotation")) {
						_img.setObjecImageRotation(json_data.getString("rotation"));
					}
					_list.add(_img);
				}
			} catch (JSONException e) {
				Log.e("JSON Error", e.toString());
			} catch (ParseException e) {
				Log.e("JSON Error", e.toString());
			}

		}

		 return _list;
	}
	
	public static ImageCollectionList GetLocalImageList(Context ctx) {
		ImageCollectionList _list = new ImageCollectionList();
		
		DBaseAdapter db = new DBaseAdapter(ctx);
		
		db.Open();
		Cursor c = db.GetImageLocal();
		// moveToFirst is false on an empty table, so an empty list is returned.
		if (c.moveToFirst()) {
			do {
				_list.add(FillObjectImage(c));				
			} while (c.moveToNext());
		}
		c.close();
		db.Close();
		
		return _list;
	}
	
	public static long AddFavoriteImage(Context ctx, int imgID, String path) {
		DBaseAdapter db = new DBaseAdapter(ctx);
		
		db.Open();
		long id = db.InsertFavoriteImage(imgID, path);
		db.Close();
		
		// Converts the long row id through a string, so 5 becomes "5" and then 5, and -1 passes
		// through; an id beyond int range would throw NumberFormatException.
		return Integer.parseInt(Long.toString(id));
	}
	
	public static void DeleteFavoriteImage(Context ctx, int imgID) {
		DBaseAdapter db = new DBaseAdapter(ctx);
		
		db.Open();
		db.DeleteFavoriteImage(imgID);
		db.Close();
	}
	
	public static void DeleteFavoriteImageByServerID(Context ctx, int imgID) {
		DBaseAdapter db = new DBaseAdapter(ctx);
		
		db.Open();
		db.DeleteFavoriteImageByServerID(imgID);
		db.Close();
	}
	
	/**
	 * Looks up each column by name, so it works with any cursor that has these three columns,
	 * whatever their order.
	 */
	private static ImagePicInfoData FillObjectImage(Cursor c) {
		ImagePicInfoData _obj = new ImagePicInfoData();
		
		_obj.set_ID(c.getInt(c.getColumnIndex(DBaseAdapter.KEY_ImageID)));
		_obj.set_ImageServerID(c.getInt(c.getColumnIndex(DBaseAdapter.KEY_ImageServerID)));
		_obj.setObjecImagePath(c.getString(c.getColumnIndex(DBaseAdapter.KEY_ImagePath)));
		
		return _obj;
	}
	
}
