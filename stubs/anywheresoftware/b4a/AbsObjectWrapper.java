// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a;

/** Holds the Android object that a runtime call hands back. */
public class AbsObjectWrapper<T> {
    private final T object;

    public AbsObjectWrapper(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
