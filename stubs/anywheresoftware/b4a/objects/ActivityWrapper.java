// Stand-in for the anywheresoftware.b4a runtime: the activity's root layout. LoadLayout inflates
// res/layout/<name in lower case>.xml and binds each view whose android:tag names it to the module's field
// _<tag in lower case>, handing the wrapper the view's events.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	/** There is no shell here. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * The layout is an Android XML resource found by its lower-case name. B4A's LoadLayout reads a
	 * designer layout file from the assets instead.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		inflate(getObject(), layout, ba);
	}

	static void inflate(ViewGroup parent, String layout, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(layout.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		if (id == 0)
			throw new IllegalArgumentException("Layout not found: " + layout);
		LayoutInflater.from(ba.context).inflate(id, parent, true);
		bind(parent.getChildAt(parent.getChildCount() - 1), ba);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View view, BA ba) throws Exception {
		if (view.getTag() instanceof String) {
			String name = ((String) view.getTag()).toLowerCase(BA.cul);
			Field field;
			try {
				field = ba.activity.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				field = null;
			}
			ViewWrapper wrapper = field == null || !ViewWrapper.class.isAssignableFrom(field.getType()) ? new ViewWrapper()
					: (ViewWrapper) field.get(ba.activity);
			if (wrapper == null) {
				wrapper = (ViewWrapper) field.getType().getConstructor().newInstance();
				field.set(ba.activity, wrapper);
			}
			wrapper.setObject(view);
			wrapper.setEvents(ba, name);
		}
		if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper intent = new IntentWrapper();
		intent.setObject(ba.activity.getIntent());
		return intent;
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(ba.context.getResources(), bitmap));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}
}
