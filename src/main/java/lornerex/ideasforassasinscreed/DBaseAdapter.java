/*
 * Wraps a local SQLite database with three tables and exposes open, close, transaction, insert,
 * delete and query calls for the Image table. Callers make a new adapter, call Open or OpenRead,
 * run their calls, then Close. Every data method uses the db field, which stays null until one of
 * the open methods has run.
 */
package lornerex.ideasforassasinscreed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBaseAdapter {
	public static final String KEY_ImageID = "ImageID";
	public static final String KEY_ImagePath = "ImagePath";
	public static final String KEY_ImageServerID = "ImageServerID";
	
	public static final String KEY_UtilityName = "UtilityName";
	public static final String KEY_UtilityValue = "UtilityValue";
	
	private static final String DATABASE_TABLE_Image = "Image";
	
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Schemas run once by DatabaseHelper.onCreate; the Utility and Favorite tables are created but
	 * none of the methods shown reads or writes them.
	 */
	private static final String DATABASE_CREATE_Utility = 
			"create table Utility (UtilityName text, UtilityValue text);";
	
	private static final String DATABASE_CREATE_Favorite = 
			"create table Favorite (FavoriteImageID integer);";
	
	private static final String DATABASE_CREATE_Image = 
			"create table Image (ImageID integer primary key autoincrement, ImagePath text, ImageServerID integer);";
	
	public static final String DATABASE_NAME = "aratusDB";
	private final Context context;
	
	private DatabaseHelper DBHelper;
	/**
	 * Set by Open or OpenRead; all data and transaction methods below dereference it.
	 */
	private SQLiteDatabase db;
	
	public DBaseAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		/**
		 * SQLiteOpenHelper calls this only when the database file does not yet exist, so schema
		 * changes here do not reach existing installs.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE_Utility);
			db.execSQL(DATABASE_CREATE_Favorite);
			db.execSQL(DATABASE_CREATE_Image);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}
	
	
	/**
	 * Returns this so calls can be chained, as in new DBaseAdapter(ctx).Open().
	 */
	public DBaseAdapter Open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	public DBaseAdapter OpenRead() throws SQLException {
		db = DBHelper.getReadableDatabase();
		return this;
	}
	
	public void Close() {
		DBHelper.close();
	}
	
	public void UpdateDB() {
	}
	
	/**
	 * Use as BeginTransaction, work, SetTransactionSuccessful, then EndTransaction; ending without
	 * marking success rolls the work back.
	 */
	public void BeginTransaction() {
		db.beginTransaction();
	}
	
	public void EndTransaction() {
		db.endTransaction();
	}
	
	public void SetTransactionSuccessful() {
		db.setTransactionSuccessful();
	}
		
	public boolean DeleteFavoriteImage(int imgID) {
		// Returns true when at least one Image row with that ImageID was removed; the int is
		// concatenated straight into the where clause.
		return db.delete(DATABASE_TABLE_Image, KEY_ImageID + "=" + imgID, null) > 0;
	}
	
	public boolean DeleteFavoriteImageByServerID(int imgID) {
		// Same as DeleteFavoriteImage but matches ImageServerID, so every local copy of one server
		// image is removed.
		return db.delete(DATABASE_TABLE_Image, KEY_ImageServerID + "=" + imgID, null) > 0;
	}
	
	public long InsertFavoriteImage(int ImageServerID, String ImagePath) {
		ContentValues args = new ContentValues();
		args.put(KEY_ImageServerID, ImageServerID);
		args.put(KEY_ImagePath, ImagePath);
		// Returns the new ImageID, or -1 if SQLite reports the insert failed.
		return db.insert(DATABASE_TABLE_Image, null, args);
	}
	
	public Cursor GetImageLocal() {
		// Returns all Image rows in ascending ImageID order; the caller must close the cursor.
		return db.query(DATABASE_TABLE_Image, new String[] {KEY_ImageID, KEY_ImagePath, KEY_ImageServerID}, null, null, null, null, KEY_ImageID);
	}
}
