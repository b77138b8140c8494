/*
 * An activity that shows one label with the time the parameters were last read, driven through its
 * BA object. onCreate resets the process globals of all three modules once, builds processBA,
 * registers the underscore subs and raises activity_create, which inflates the layout on the
 * instance held in mostCurrent. Each resume unpauses processBA and refreshes the label from
 * _last_update. onPause pauses it, so events raised on it meanwhile reach no sub.
 */
package zentario.com_widget_voyagers;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

public class main extends Activity {

	public static BA processBA;
	/**
	 * The static subs reach their views through this last created instance, so it is set before
	 * activity_create is raised.
	 */
	static main mostCurrent;
	/**
	 * Shared with the other modules' start-up, so whichever starts first resets all three modules'
	 * globals.
	 */
	static boolean processGlobalsRun = false;
	public static Class<?> getObject() {
		return main.class;
	}
	// Once per process, by whichever module starts first.
	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				voyager._process_globals();
				sound._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		initializeProcessGlobals();
		// Built after the globals reset, and anew on every creation, so events go to the current
		// instance's subs.
		processBA = new BA(this, null, null, "zentario.com_widget_voyagers", "zentario.com_widget_voyagers.main");
		processBA.loadHtSubs(this.getClass());
		// The trailing true becomes the _firsttime argument, so it is true on every creation,
		// recreations included.
		processBA.raiseEvent(null, "activity_create", true);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Unpausing comes first because a paused BA drops activity_resume.
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}
public android.widget.TextView _labupdate = null;
/**
 * Milliseconds since 1970; 0 means no file has been read yet.
 */
public static long _last_update = 0L;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent.setContentView(R.layout.main);
mostCurrent._labupdate = (android.widget.TextView)(mostCurrent.findViewById(R.id.labupdate));
return "";
}
public static String  _activity_resume() throws Exception{
// Refreshing here shows a read that happened while this activity was paused.
_updatelabel();
return "";
}
public static String  _process_globals() throws Exception{
_last_update = 0L;
return "";
}
public static String  _updatelabel() throws Exception{
// Shows when voyager last read voyagers.txt.
mostCurrent._labupdate.setText("Parameters read: "+java.text.DateFormat.getDateTimeInstance().format(_last_update));
return "";
}
}
