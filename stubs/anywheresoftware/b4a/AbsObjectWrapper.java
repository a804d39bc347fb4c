// Stand-in for the anywheresoftware.b4a runtime: a wrapper around an Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public AbsObjectWrapper() {
	}

	public AbsObjectWrapper(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
