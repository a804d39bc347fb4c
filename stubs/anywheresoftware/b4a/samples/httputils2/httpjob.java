// Stand-in for the httputils2 library: a download job. _download makes an HTTP GET on a background thread
// (java.net.HttpURLConnection, so Java's proxy settings apply); when it is done, the target module's jobdone sub
// gets the job on the main thread, with _success false on a network error or a reply that is not 2xx.
package anywheresoftware.b4a.samples.httputils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	private Object target;
	private String reply;

	public String _initialize(BA ba, String name, Object target) {
		this._jobname = name;
		this.target = target;
		return "";
	}

	public String _download(final String link) {
		httputils2service.executor.execute(new Runnable() {
			public void run() {
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
					try (InputStream in = connection.getInputStream()) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						in.transferTo(out);
						body = out.toString(StandardCharsets.UTF_8.name());
					}
				} catch (IOException e) {
					BA.LogInfo("download failed: " + link + ": " + e);
				}
				final String result = body;
				BA.handler.post(new Runnable() {
					public void run() {
						_success = result != null;
						reply = result;
						BA target = BA.processBAOf(httpjob.this.target);
						if (target != null)
							target.raiseEvent(httpjob.this, "jobdone", httpjob.this);
					}
				});
			}
		});
		return "";
	}

	public String _getstring() {
		return reply;
	}

	public String _release() {
		reply = null;
		return "";
	}
}
