/*
 * Base for background tasks that can show an indeterminate, cancelable "loading" progress dialog
 * while they run. The dialog is created and shown in onPreExecute and dismissed in onPostExecute,
 * both on the UI thread. Its context comes from the Activity if one was given, otherwise from the
 * owning Dialog.
 */
package lornerex.ideasforassasinscreed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public abstract class AsTaskDialog extends AsyncTask<Object, Void, Object> {
	protected Activity activity;
	protected Dialog dialog;
	private ProgressDialog mProgressDialog;
	/**
	 * When false, neither the progress dialog nor its context is used, so the no-argument
	 * constructor needs no Activity or Dialog.
	 */
	private boolean nedProgrBar;

	public AsTaskDialog(Activity activity, boolean needProgBar) {
		this.activity = activity;
		this.nedProgrBar = needProgBar;
	}
	
	public AsTaskDialog(Dialog dialog, boolean needProgBar) {
		this.dialog = dialog;
		this.nedProgrBar = needProgBar;
	}
	
	public AsTaskDialog() {
		this.nedProgrBar = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (nedProgrBar) {
			// An Activity takes priority; the Dialog's context is used only when the Activity
			// constructor was not the one called.
			if (activity != null) {
				mProgressDialog = new ProgressDialog(activity);
				mProgressDialog.setMessage(activity.getText(R.string.loading));
			} else {
				mProgressDialog = new ProgressDialog(dialog.getContext());
				mProgressDialog.setMessage(dialog.getContext().getText(R.string.loading));
			}
			mProgressDialog.setCancelable(true);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.show();
		}
	}
	

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Subclasses that override onPostExecute must call super to get the progress dialog
		// dismissed.
		if (nedProgrBar) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				// the dialog may already be gone
			}
		}
	}
}
