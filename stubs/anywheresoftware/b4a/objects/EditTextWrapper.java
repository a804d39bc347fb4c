// Stand-in for the anywheresoftware.b4a runtime: a text field, raising _enterpressed and _textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	/**
	 * A FocusChanged sub gets no event in this stub, unlike B4A's EditText, which raises
	 * FocusChanged(HasFocus).
	 */
	@Override
	void setEvents(final BA ba, final String eventName) {
		super.setEvents(ba, eventName);
		if (ba.subExists(eventName + "_enterpressed"))
			getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					ba.raiseEvent(getObject(), eventName + "_enterpressed");
					return true;
				}
			});
		if (ba.subExists(eventName + "_textchanged"))
			getObject().addTextChangedListener(new TextWatcher() {
				String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
				}
			});
	}
}
