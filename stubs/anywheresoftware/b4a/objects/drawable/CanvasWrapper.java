// Stand-in for the anywheresoftware.b4a runtime: a canvas that this app declares and never draws on.
package anywheresoftware.b4a.objects.drawable;

public class CanvasWrapper {
}
