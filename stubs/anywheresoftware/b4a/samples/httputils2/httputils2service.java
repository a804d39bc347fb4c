// Stand-in for the httputils2 library: what the download jobs share, a background thread for the requests.
package anywheresoftware.b4a.samples.httputils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
	static ExecutorService executor;

	public static String _process_globals() {
		if (executor == null)
			executor = Executors.newSingleThreadExecutor();
		return "";
	}
}
