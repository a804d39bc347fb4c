// Stand-in for the anywheresoftware.b4a runtime: a label (TextView).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
}
