// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to set up once per process here. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /** This app has no starter service, so nothing waits for one. */
    public static class StarterHelper {
        public static boolean startFromServiceCreate(BA ba, boolean inService) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable runnable) {
            runnable.run();
        }

        public static void removeWaitForLayout() {
        }

        /** The intent that the receiver wrapped, or the start intent itself. */
        @SuppressWarnings("deprecation")
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent wrapped = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            return new IntentWrapper(wrapped != null ? wrapped : intent);
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
