// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import anywheresoftware.b4a.BA;

/** While enabled, raises "<name>_tick" every interval on the main thread. */
public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String tickEvent;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, tickEvent);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.tickEvent = eventName.toLowerCase(Locale.ROOT) + "_tick";
        this.interval = interval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeCallbacks(tick);
        if (enabled) {
            handler.postDelayed(tick, interval);
        }
    }
}
