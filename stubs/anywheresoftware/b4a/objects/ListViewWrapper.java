// Stand-in for the anywheresoftware.b4a runtime: a list of single-line rows, each with the value that
// _itemclick(position, value) hands on; the rows take the look of getSingleLineLayout().Label.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<Row> adapter;
	private SingleLineLayout singleLine;

	static class Row {
		final CharSequence text;
		final Object value;

		Row(CharSequence text, Object value) {
			this.text = text;
			this.value = value;
		}

		@Override
		public String toString() {
			return text.toString();
		}
	}

	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
	}

	@Override
	public void setObject(ListView list) {
		super.setObject(list);
		singleLine = new SingleLineLayout();
		singleLine.Label.setObject(new TextView(list.getContext()));
		adapter = new ArrayAdapter<Row>(list.getContext(), android.R.layout.simple_list_item_1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// Only the label's background colour reaches the rows in this stub, and only when
				// it is a ColorDrawable; the label's text colour, size and other settings are not
				// applied. In B4A, the rows take their look from SingleLineLayout.Label.
				if (singleLine.Label.getObject().getBackground() instanceof ColorDrawable)
					row.setBackgroundColor(((ColorDrawable) singleLine.Label.getObject().getBackground()).getColor());
				return row;
			}
		};
		list.setAdapter(adapter);
	}

	@Override
	void setEvents(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position).value);
				}
			});
	}

	public void Clear() {
		adapter.clear();
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		adapter.add(new Row(text, value));
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}
}
