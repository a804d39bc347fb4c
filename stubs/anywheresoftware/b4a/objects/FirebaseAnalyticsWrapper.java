// Stand-in for the analytics service (not rebuilt here): nothing is sent.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
	public void Initialize() {
	}
}
