// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.keywords;

public class DateTime {
    /** Milliseconds since 1970. */
    public long getNow() {
        return System.currentTimeMillis();
    }
}
