package lornerex.ideasforassasinscreed;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the added parameters, form-encoded, to a script on the server. The two boolean flags of
 * each call are kept for its callers; nothing here reads them.
 */
public class ServerHelper {
	/** The server's base URL; a script's name is appended to it. */
	public static String BaseUrl = "http://localhost:8080/";

	private final Uri.Builder _params = new Uri.Builder();

	public void AddParameterForDataUpdate(String name, String value, boolean flag1, boolean flag2) {
		_params.appendQueryParameter(name, value);
	}

	/**
	 * Returns the reply body as ResultOK, or ResultError with the error text when the server
	 * can't be reached or doesn't answer 200.
	 */
	public MessageReturnFromServer GetStringResultWithParams(String script, boolean flag1, boolean flag2) {
		MessageReturnFromServer reply = new MessageReturnFromServer();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(BaseUrl + script).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(_params.build().getEncodedQuery().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			reply._Message = body.toString("UTF-8");
			reply._Type = MessType.ResultOK;
		} catch (Exception e) {
			Log.e("ServerHelper", e.toString());
			reply._Type = MessType.ResultError;
			reply._Message = e.toString();
		}
		return reply;
	}
}
