// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

/** A module's runtime state: its subs by name, its service and whether it is paused. */
public class BA {
    public static Context applicationContext;
    public final String className;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    public Service service;
    private boolean activityPaused;

    public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        this.className = className;
    }

    /** There is no debugger shell here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Registers each sub of the module: "_timer1_tick" as "timer1_tick". */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event; a missing sub is ignored unless told to throw, as is a paused module. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (activityPaused && !allowDuringPause) {
            return null;
        }
        Method sub = htSubs.get(event.toLowerCase(Locale.ROOT));
        if (sub == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub " + event + " was not found.");
            }
            return null;
        }
        try {
            return sub.invoke(null, params);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    public void setLastException(Exception e) {
        LogInfo("LastException: " + e);
    }

    /** No module of this project declares hooks. */
    public boolean runHook(String hookName, Object target, Object[] args) {
        return false;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static CharSequence ObjectToCharSequence(Object value) {
        return value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
    }
}
