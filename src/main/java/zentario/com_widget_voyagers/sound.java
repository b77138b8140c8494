/*
 * A service that plays the packaged sound.wav once through MediaPlayer and stops itself when
 * playback ends. onStartCommand raises service_start, which loads and starts the player. The
 * completion listener raises mp_complete, which asks voyager to run SoundComplete and then stops
 * this service. onDestroy raises service_destroy to release the player. processBA and _mp are
 * static, so one BA serves every instance of the service.
 */
package zentario.com_widget_voyagers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class sound extends Service {

	public static BA processBA;
    public static Class<?> getObject() {
		return sound.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        // Built only once per process, then reused by later instances of the service.
        if (processBA == null) {
			processBA = new BA(this, null, null, "zentario.com_widget_voyagers", "zentario.com_widget_voyagers.sound");
			processBA.loadHtSubs(this.getClass());
        }
        // Each new instance replaces service, so StopService with "" stops the instance now
        // running, and the BA left paused by the last onDestroy is unpaused.
        processBA.service = this;
        processBA.setActivityPaused(false);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        processBA.raiseEvent(null, "service_start");
		// Not restarted by the system if its process is killed while playing.
		return Service.START_NOT_STICKY;
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
    	// Raised before the pause below, which would make the BA drop it.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		processBA.setActivityPaused(true);
    }
@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static android.media.MediaPlayer _mp = null;
public static String  _mp_complete() throws Exception{
// The widget shows the play image again, if it is running.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,voyager.getObject(),"SoundComplete");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _process_globals() throws Exception{
_mp = null;
return "";
}
public static String  _service_destroy() throws Exception{
_mp.release();
return "";
}
public static String  _service_start() throws Exception{
// The asset is read through a descriptor with an offset and a length because it lies inside the
// app's package file.
android.content.res.AssetFileDescriptor _fd = BA.applicationContext.getAssets().openFd("sound.wav");
_mp = new android.media.MediaPlayer();
_mp.setDataSource(_fd.getFileDescriptor(),_fd.getStartOffset(),_fd.getLength());
// MediaPlayer keeps its own reference to the descriptor, so closing it here does not stop
// playback.
_fd.close();
_mp.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
	public void onCompletion(android.media.MediaPlayer mp) {
		// Goes through raiseEvent, so a completion after onDestroy, when the BA is paused, runs no
		// sub.
		processBA.raiseEvent(null, "mp_complete");
	}
});
// prepare blocks until the data is ready; start requires a prepared player.
_mp.prepare();
_mp.start();
return "";
}
}
