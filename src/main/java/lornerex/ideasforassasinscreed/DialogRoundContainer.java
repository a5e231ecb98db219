/*
 * Shows a modal alert that reports a server error, with the same string as both title and message
 * and one OK button that only closes it.
 */
package lornerex.ideasforassasinscreed;

import android.app.AlertDialog;
import android.content.Context;

public class DialogRoundContainer {
	public static void showServerError(Context context) {
		new AlertDialog.Builder(context)
		.setTitle(R.string.error_server)
		.setMessage(context.getString(R.string.error_server))
		.setNeutralButton("OK", null)
		.show();
		
	}
}
