package lornerex.ideasforassasinscreed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.ImageServer;

/** Runs the server stand-in for a test class and points the app at it. */
class TestServer {
	static HttpServer server;

	static String start() throws Exception {
		if (server == null) {
			server = ImageServer.start(0, new File("stubs"));
		}
		ServerHelper.BaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return ServerHelper.BaseUrl;
	}

	/** Lets background threads work and runs what they post to the main looper, until done. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
