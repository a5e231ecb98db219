/*
 * Plain holder for one image record: a local database ID, a server ID, an image path, a locale and
 * a rotation value, each with getters and setters.
 */
package lornerex.ideasforassasinscreed;

public class ImagePicInfoData {
	/**
	 * IDs stay 0 until set; records built from server JSON never get a local ID.
	 */
	private int ObjectImageID = 0;
	private int ObjectImageServerID = 0;
	private String ObjecImagePath = "";
	/**
	 * Defaults are kept when the server JSON has no country or rotation, and when the record comes
	 * from the database, which stores neither.
	 */
	private String ObjecImageLocale = "en";
	private String ObjecImageRotation = "uzkie";
	


	public int get_ID() {
		return ObjectImageID;
	}

	public void set_ID(int ID) {
		this.ObjectImageID = ID;
	}
	
	public int get_ImageServerID() {
		return ObjectImageServerID;
	}
	
	public void set_ImageServerID(int value) {
		this.ObjectImageServerID = value;
	}
	
	public String getObjecImagePath() {
		return ObjecImagePath;
	}

	public void setObjecImagePath(String objecImagePath) {
		ObjecImagePath = objecImagePath;
	}
	
	public String getObjecImageLocale() {
		return ObjecImageLocale;
	}

	public void setObjecImageLocale(String objecImageLocale) {
		ObjecImageLocale = objecImageLocale;
	}

	public String getObjecImageRotation() {
		return ObjecImageRotation;
	}

	public void setObjecImageRotation(String objecImageRotation) {
		ObjecImageRotation = objecImageRotation;
	}	
}
