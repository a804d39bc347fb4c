// Stand-in for the anywheresoftware.b4a runtime: a spinner of strings. It raises _itemclick(position, value) on
// the user's choice only: a selection that the code sets is remembered and not raised.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private int textColor;
	private boolean hasTextColor;
	private int chosen;

	@Override
	public void setObject(Spinner spinner) {
		super.setObject(spinner);
		adapter = new ArrayAdapter<String>(spinner.getContext(), android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return colour(super.getView(position, convertView, parent));
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return colour(super.getDropDownView(position, convertView, parent));
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		chosen = 0;
	}

	private View colour(View row) {
		if (hasTextColor)
			((TextView) row).setTextColor(textColor);
		return row;
	}

	@Override
	void setEvents(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == chosen)
						return;
					chosen = position;
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		chosen = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int index = getSelectedIndex();
		return index < 0 ? "" : adapter.getItem(index);
	}

	public void setTextColor(int color) {
		textColor = color;
		hasTextColor = true;
		adapter.notifyDataSetChanged();
	}
}
