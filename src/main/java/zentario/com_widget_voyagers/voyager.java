/*
 * Keeps an app widget's distance readout current. On creation the service loads two reference
 * epochs and eight distances from a text file, falling back to built-in values. A one-second timer
 * then linearly interpolates each distance to the current time and pushes the formatted km or mi,
 * AU and light-time text to the widget. Widget taps arrive as service starts and are passed to the
 * remote-views wrapper, which raises the click handlers. Those handlers flip shared static flags
 * (_v2, _sun, _miles, _is_playing, _bg) that the next tick reads. A five-second timer cycles the
 * background image while it is enabled, and processBA is created once per process and reused by
 * later service instances.
 */
package zentario.com_widget_voyagers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Android creates and destroys instances of this service, while its static fields keep their
 * values between instances for as long as the process lives.
 */
public class voyager extends  Service{

    /**
     * Wraps this instance for the runtime's start and foreground handling; it is recreated in
     * every onCreate.
     */
    private ServiceHelper _service;
	/**
	 * Shared runtime context for the whole process, created by the first onCreate only; every
	 * static handler below uses it, so none of them can run before a service instance has been
	 * created.
	 */
	public static BA processBA;
    /**
     * Set in onCreate and cleared in onDestroy; the handlers reach _service, _main and _sound
     * through it.
     */
    static voyager mostCurrent;
    public static Class<?> getObject() {
		return voyager.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs once; later instances in the same process skip straight to
        // creating their ServiceHelper.
        if (processBA == null) {
			processBA = new BA(this, null, null, "zentario.com_widget_voyagers", "zentario.com_widget_voyagers.voyager");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // The main module's process globals are initialized through reflection before any
                // event can fire; any failure is rethrown unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Builds the htSubs table of this class's subs, which handleStart queries by name.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_widget_voyagers.voyager", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter allows it, service_create is raised here; otherwise it is deferred to
        // the runnable queued in onStartCommand, which raises it just before handling the first
        // start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (voyager) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Delegates the legacy entry point to onStartCommand, passing zero for flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the starter can handle the start now, handleStart runs through this runnable;
    	// otherwise the create-then-start sequence waits for layout, so service_create is raised
    	// before handleStart.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (voyager) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system is asked not to recreate the service after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
		  super.onTaskRemoved(rootIntent);
	}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (voyager) Start **");
    	// If no service_start sub is registered, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that takes a parameter receives the starting intent wrapped; a
    		// parameterless one is called with no arguments.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (voyager) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Clearing service and mostCurrent marks that no instance is live; processBA and all
        // static fields are kept for the next instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public IBinder onBind(Intent intent) {
		// Binding isn't supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Reference times in seconds, the same unit as _current_time, at which the _dist_0_* and _dist_1_*
 * distances (in km) apply.
 */
public static double _epoch_0 = 0;
public static double _epoch_1 = 0;
public static long _current_time = 0L;
public static double _dist_0_v1 = 0;
public static double _dist_1_v1 = 0;
public static double _dist_0_v2 = 0;
public static double _dist_1_v2 = 0;
public static double _dist_0_v1s = 0;
public static double _dist_1_v1s = 0;
public static double _dist_0_v2s = 0;
public static double _dist_1_v2s = 0;
/**
 * Results of the last _timer1_tick: km, AU and light-time seconds for each of the four distance
 * sets.
 */
public static double _current_dist_km_v1 = 0;
public static double _current_dist_au_v1 = 0;
public static double _current_dist_km_v2 = 0;
public static double _current_dist_au_v2 = 0;
public static double _current_dist_km_v1s = 0;
public static double _current_dist_au_v1s = 0;
public static double _current_dist_km_v2s = 0;
public static double _current_dist_au_v2s = 0;
public static double _current_dist_lt_v1 = 0;
public static double _current_dist_lt_v2 = 0;
public static double _current_dist_lt_v1s = 0;
public static double _current_dist_lt_v2s = 0;
/**
 * _au_const is kilometres per astronomical unit and _ls_const kilometres travelled by light per
 * second; both are set in _process_globals.
 */
public static double _au_const = 0;
public static double _ls_const = 0;
/**
 * _dist_unit and _mi_const change together in _labdist_click: " km" with 1, or " mi" with
 * 0.621371.
 */
public static String _dist_unit = "";
public static float _mi_const = 0f;
public static boolean _miles = false;
/**
 * Background image index, kept within 0 to 11.
 */
public static int _bg = 0;
public static boolean _v2 = false;
public static boolean _sun = false;
public static boolean _is_playing = false;
/**
 * _md and _lt cache the last formatted distance and light-time text, so _rv_requestupdate can
 * resend them without recomputing.
 */
public static String _md = "";
public static String _lt = "";
/**
 * _timer1 (1 s) recomputes the distances; _timer2 (5 s) cycles the backgrounds and starts
 * disabled.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _timer2 = null;
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
public zentario.com_widget_voyagers.main _main = null;
public zentario.com_widget_voyagers.http _http = null;
public zentario.com_widget_voyagers.sound _sound = null;
public zentario.com_widget_voyagers.webview _webview = null;
public zentario.com_widget_voyagers.httputils2service _httputils2service = null;
/**
 * Forwards each received broadcast to the service, nested under the b4a_internal_intent extra, so
 * the start handling can unwrap it.
 */
public static class voyager_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		BA.LogInfo("** Receiver (voyager) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, voyager.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
	}

}
/**
 * Formats a number of hours as HHhMMmSSs, truncating the seconds; a negative input is formatted
 * from its absolute value and given a leading "-". For 1.5: hours 1, minutes 30, seconds 0, giving
 * "01h30m00s". For -1.25 the result is "-01h15m00s".
 */
public static String  _hours2hhmmss(double _val) throws Exception{
double _fl_hrs = 0;
double _fl_mins = 0;
double _fl_secs = 0;
_fl_hrs = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_val));
// The fractional hour becomes minutes, and the fractional minute becomes seconds; floating error
// can leave something like 59.999 seconds, which floors to 59.
_fl_mins = (anywheresoftware.b4a.keywords.Common.Abs(_val)-_fl_hrs)*60;
_fl_secs = (_fl_mins-anywheresoftware.b4a.keywords.Common.Floor(_fl_mins))*60;
if (_val>=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_fl_hrs,2,0)+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_fl_mins),2,0)+"m"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_fl_secs),2,0)+"s";
 }else {
if (true) return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_fl_hrs,2,0)+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_fl_mins),2,0)+"m"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_fl_secs),2,0)+"s";
 };
return "";
}
public static String  _imvback_click() throws Exception{
// Wraps from back11.jpg to back0.jpg: (11+1)%12 = 0.
_bg = (_bg+1)%12;
_rv.SetImage(processBA,"imvBack",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back"+anywheresoftware.b4a.BA.NumberToString(_bg)+".jpg").getObject()));
_rv.UpdateWidget(processBA);
return "";
}
public static String  _imvhead_click() throws Exception{
// Switches between the two displayed distance sets; the sound button is shown only while _v2 is
// false.
_v2 = anywheresoftware.b4a.keywords.Common.Not(_v2);
if (_v2) { 
_rv.SetImage(processBA,"imvHead",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"voy2.jpg").getObject()));
 }else {
_rv.SetImage(processBA,"imvHead",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"voy1.jpg").getObject()));
 };
_rv.SetVisible(processBA,"imvSound",anywheresoftware.b4a.keywords.Common.Not(_v2));
// Recomputes at once, so the readout matches the new selection without waiting up to a second.
_timer1_tick();
return "";
}
public static String  _imvinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
return "";
}
public static String  _imvslide_click() throws Exception{
// Toggles the slideshow; turning it on also advances the background immediately rather than after
// the first five seconds.
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_timer2.getEnabled()));
if (_timer2.getEnabled()) { 
_rv.SetImage(processBA,"imvSlide",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"timer_on.png").getObject()));
_timer2_tick();
 }else {
_rv.SetImage(processBA,"imvSlide",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"timer_off.png").getObject()));
 };
return "";
}
public static String  _imvsound_click() throws Exception{
// The flag is flipped first: when it becomes true, sound stops and play.png shows; when it becomes
// false, sound starts and pause.png shows.
_is_playing = anywheresoftware.b4a.keywords.Common.Not(_is_playing);
if (_is_playing) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._sound.getObject());
_rv.SetImage(processBA,"imvSound",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png").getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._sound.getObject());
_rv.SetImage(processBA,"imvSound",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pause.png").getObject()));
 };
_rv.UpdateWidget(processBA);
return "";
}
public static String  _imvwhich_click() throws Exception{
_sun = anywheresoftware.b4a.keywords.Common.Not(_sun);
if (_sun) { 
_rv.SetImage(processBA,"imvWhich",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sun.png").getObject()));
 }else {
_rv.SetImage(processBA,"imvWhich",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"earth.png").getObject()));
 };
_timer1_tick();
return "";
}
public static String  _labdist_click() throws Exception{
// Only the unit state changes here and no widget update is pushed, so the new unit appears on the
// next _timer1_tick, within about a second.
_miles = anywheresoftware.b4a.keywords.Common.Not(_miles);
if (_miles) { 
_mi_const = (float) (0.621371);
_dist_unit = " mi";
 }else {
_mi_const = 1;
_dist_unit = " km";
 };
return "";
}
/**
 * Sets the process-wide defaults: kilometres, first background, the non-_v2 set, non-_sun
 * distances, and fresh timers and remote-views wrapper.
 */
public static String  _process_globals() throws Exception{
_epoch_0 = 0;
_epoch_1 = 0;
_current_time = 0L;
_dist_0_v1 = 0;
_dist_1_v1 = 0;
_dist_0_v2 = 0;
_dist_1_v2 = 0;
_dist_0_v1s = 0;
_dist_1_v1s = 0;
_dist_0_v2s = 0;
_dist_1_v2s = 0;
_current_dist_km_v1 = 0;
_current_dist_au_v1 = 0;
_current_dist_km_v2 = 0;
_current_dist_au_v2 = 0;
_current_dist_km_v1s = 0;
_current_dist_au_v1s = 0;
_current_dist_km_v2s = 0;
_current_dist_au_v2s = 0;
_current_dist_lt_v1 = 0;
_current_dist_lt_v2 = 0;
_current_dist_lt_v1s = 0;
_current_dist_lt_v2s = 0;
_au_const = 1.49597870691E08;
_ls_const = 299792.458;
_dist_unit = " km";
_mi_const = 1;
_miles = false;
_bg = 0;
_v2 = false;
_sun = false;
_is_playing = false;
// _is_playing ends up true, so the first sound tap flips it to false and starts the sound service.
_is_playing = true;
_md = "";
_lt = "";
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
// Replaced in _service_create by the wrapper bound to the widget layout.
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
return "";
}
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
// Pushes only the cached text; the distances are recomputed in _timer1_tick, not here.
_rv.SetText(processBA,"labDist",BA.ObjectToCharSequence(_md));
_rv.SetText(processBA,"labLighttime",BA.ObjectToCharSequence(_lt));
_rv.UpdateWidget(processBA);
return "";
}
public static String  _service_create() throws Exception{
// Binds the widget layout; the "rv" event prefix routes widget events to _rv_requestupdate and
// _rv_disabled.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA, R.layout.voyager_layout, "layout_widget", "rv");
// Parameters must be loaded before the first tick, which runs a few lines later and interpolates
// with them.
_updateparameters();
_timer1.Initialize(processBA,"Timer1",1000);
_timer2.Initialize(processBA,"Timer2",5000);
// Only _timer1 is enabled here; _timer2 stays off until imvSlide is tapped.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timer1_tick();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
// HandleWidgetEvents raises the matching widget event; when it returns False, no event was raised
// and the cached text is sent again.
if (_rv.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
_rv_requestupdate();
 };
return "";
}
/**
 * Resets the sound button to the play icon without changing _is_playing.
 */
public static String  _soundcomplete() throws Exception{
_rv.SetImage(processBA,"imvSound",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png").getObject()));
_rv.UpdateWidget(processBA);
return "";
}
public static String  _timer1_tick() throws Exception{
// DateTime.Now is in milliseconds; dividing by 1000 and casting truncates it to whole seconds to
// match the epochs. Worked interpolation: epoch_0 100, epoch_1 200, distances 1000 and 2000 km,
// now 250 gives (150/100)×1000+1000 = 2500 km. Times beyond epoch_1 extrapolate along the same
// line.
_current_time = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000);
 // Distances are linearly interpolated between the two reference epochs
_current_dist_km_v1 = ((double)(_current_time)-_epoch_0)/(_epoch_1-_epoch_0)*(_dist_1_v1-_dist_0_v1)+_dist_0_v1;
_current_dist_au_v1 = _current_dist_km_v1/(double)_au_const;
_current_dist_km_v2 = ((double)(_current_time)-_epoch_0)/(_epoch_1-_epoch_0)*(_dist_1_v2-_dist_0_v2)+_dist_0_v2;
_current_dist_au_v2 = _current_dist_km_v2/(double)_au_const;
_current_dist_km_v1s = ((double)(_current_time)-_epoch_0)/(_epoch_1-_epoch_0)*(_dist_1_v1s-_dist_0_v1s)+_dist_0_v1s;
_current_dist_au_v1s = _current_dist_km_v1s/(double)_au_const;
_current_dist_km_v2s = ((double)(_current_time)-_epoch_0)/(_epoch_1-_epoch_0)*(_dist_1_v2s-_dist_0_v2s)+_dist_0_v2s;
_current_dist_au_v2s = _current_dist_km_v2s/(double)_au_const;
// Light time in seconds is km divided by km per second: 1.5E10 km gives about 50034.6 s, which the
// /3600 and _hours2hhmmss below turn into "13h53m54s".
_current_dist_lt_v1 = _current_dist_km_v1/(double)_ls_const;
_current_dist_lt_v2 = _current_dist_km_v2/(double)_ls_const;
_current_dist_lt_v1s = _current_dist_km_v1s/(double)_ls_const;
_current_dist_lt_v2s = _current_dist_km_v2s/(double)_ls_const;
// _v2 picks which pair of sets is shown, and _sun picks the *_v1s or *_v2s distances. The miles
// factor applies only to the first line, while AU is always printed with exactly eight decimals.
if (_v2) { 
if (anywheresoftware.b4a.keywords.Common.Not(_sun)) { 
// Rounded to a whole number with digit grouping, then followed by the unit.
_md = anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_km_v2*(double)_mi_const,1,0,0,anywheresoftware.b4a.keywords.Common.True)+_dist_unit+"\n";
_md = _md+anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_au_v2,1,8,8,anywheresoftware.b4a.keywords.Common.True)+" AU\n\n";
_lt = _hours2hhmmss(_current_dist_lt_v2/(double)3600);
 }else {
_md = anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_km_v2s*(double)_mi_const,1,0,0,anywheresoftware.b4a.keywords.Common.True)+_dist_unit+"\n";
_md = _md+anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_au_v2s,1,8,8,anywheresoftware.b4a.keywords.Common.True)+" AU\n\n";
_lt = _hours2hhmmss(_current_dist_lt_v2s/(double)3600);
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_sun)) { 
_md = anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_km_v1*(double)_mi_const,1,0,0,anywheresoftware.b4a.keywords.Common.True)+_dist_unit+"\n";
_md = _md+anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_au_v1,1,8,8,anywheresoftware.b4a.keywords.Common.True)+" AU\n\n";
_lt = _hours2hhmmss(_current_dist_lt_v1/(double)3600);
 }else {
_md = anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_km_v1s*(double)_mi_const,1,0,0,anywheresoftware.b4a.keywords.Common.True)+_dist_unit+"\n";
_md = _md+anywheresoftware.b4a.keywords.Common.NumberFormat2(_current_dist_au_v1s,1,8,8,anywheresoftware.b4a.keywords.Common.True)+" AU\n\n";
_lt = _hours2hhmmss(_current_dist_lt_v1s/(double)3600);
 };
 };
// Sends the fresh text to the widget on every tick.
_rv_requestupdate();
return "";
}
public static String  _timer2_tick() throws Exception{
// Each slideshow tick reuses the tap handler, advancing one background.
_imvback_click();
return "";
}
/**
 * Reads voyagers.txt from the internal directory: two epoch lines, then four blocks, each preceded
 * by one skipped line and holding a dist_0 and a dist_1 line. Each value line has its "let name =
 * " prefix and any semicolons stripped before parsing, e.g. "let dist_0_v1 = 123.5;" becomes
 * "123.5".
 */
public static String  _updateparameters() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _line = "";
try {
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// A missing file, a missing line (ReadLine returning null, so replace throws) or an unparsable
// number all jump to the catch.
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"voyagers.txt").getObject());
_line = _tr.ReadLine().replace(";","").replace("let epoch_0 = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703941",_line,0);
_epoch_0 = Double.parseDouble(_line);
_line = _tr.ReadLine().replace(";","").replace("let epoch_1 = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703942",_line,0);
_epoch_1 = Double.parseDouble(_line);
// Separator line, discarded.
_tr.ReadLine();
_line = _tr.ReadLine().replace(";","").replace("let dist_0_v1 = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703944",_line,0);
_dist_0_v1 = Double.parseDouble(_line);
_line = _tr.ReadLine().replace(";","").replace("let dist_1_v1 = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703945",_line,0);
_dist_1_v1 = Double.parseDouble(_line);
_tr.ReadLine();
_line = _tr.ReadLine().replace(";","").replace("let dist_0_v2 = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703947",_line,0);
_dist_0_v2 = Double.parseDouble(_line);
_line = _tr.ReadLine().replace(";","").replace("let dist_1_v2 = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703948",_line,0);
_dist_1_v2 = Double.parseDouble(_line);
_tr.ReadLine();
_line = _tr.ReadLine().replace(";","").replace("let dist_0_v1s = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703950",_line,0);
_dist_0_v1s = Double.parseDouble(_line);
_line = _tr.ReadLine().replace(";","").replace("let dist_1_v1s = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703951",_line,0);
_dist_1_v1s = Double.parseDouble(_line);
_tr.ReadLine();
_line = _tr.ReadLine().replace(";","").replace("let dist_0_v2s = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703953",_line,0);
_dist_0_v2s = Double.parseDouble(_line);
_line = _tr.ReadLine().replace(";","").replace("let dist_1_v2s = ","");
anywheresoftware.b4a.keywords.Common.LogImpl("01703954",_line,0);
_dist_1_v2s = Double.parseDouble(_line);
_tr.Close();
// Only on success is main's last-update time stamped and its UpdateLabel sub called; the fallback
// path skips both.
mostCurrent._main._last_update = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._main.getObject(),"UpdateLabel");
 } 
       catch (Exception e) {
			// The exception is recorded, not rethrown, and all ten values are then overwritten,
			// including any already parsed from the file, so creation continues with the built-in
			// set.
			processBA.setLastException(e);
 // Built-in values used when the parameter file can't be read
_epoch_0 = 1.6468416E09;
_epoch_1 = 1.6467552E09;
_dist_0_v1 = 2.32941455779473E10;
_dist_1_v1 = 2.32948067647614E10;
_dist_0_v2 = 1.94539615325759E10;
_dist_1_v2 = 1.94543703291991E10;
_dist_0_v1s = 2.32973751156774E10;
_dist_1_v1s = 2.32959153857204E10;
_dist_0_v2s = 1.93904482036312E10;
_dist_1_v2s = 1.9389149606887E10;
// A file that was opened but not read through is closed here too.
if (_tr.IsInitialized()) {
_tr.Close();};
 };
return "";
}
}
