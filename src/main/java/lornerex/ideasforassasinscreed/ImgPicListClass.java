/*
 * Stores an Activity or Dialog and a progress flag through its three constructors, like
 * AsTaskDialog, but no method here reads those fields.
 */
package lornerex.ideasforassasinscreed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class ImgPicListClass {
	protected Activity activity;
	protected Dialog dialog;
	private ProgressDialog mProgressDialog;
	private boolean nedProgrBar;

	public ImgPicListClass(Activity activity, boolean needProgBar) {
		this.activity = activity;
		this.nedProgrBar = needProgBar;
	}
	
	public ImgPicListClass(Dialog dialog, boolean needProgBar) {
		this.dialog = dialog;
		this.nedProgrBar = needProgBar;
	}
	
	public ImgPicListClass() {
		this.nedProgrBar = false;
	}

}
