// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** The keywords that the generated code calls. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    /**
     * Fixed at 1 here, unlike B4A, where Density is the device's display scale.
     */
    public static float Density = 1f;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setMinimumFractionDigits(minimumFractions);
        format.setGroupingUsed(groupingUsed);
        return format.format(number);
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            return new AbsObjectWrapper<>(BitmapFactory.decodeStream(in));
        }
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
        BA.applicationContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    /** "" stops the calling service itself. */
    public static void StopService(BA ba, Object service) {
        if ("".equals(service)) {
            ba.service.stopSelf();
        } else {
            BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
        }
    }

    /** Runs the sub of a module that is running; else nothing. */
    public static Object CallSubNew(BA ba, Object module, String sub) throws ReflectiveOperationException {
        BA target = (BA) ((Class<?>) module).getField("processBA").get(null);
        return target == null ? "" : target.raiseEvent(null, sub);
    }

    public static void LogImpl(String logId, String message, int color) {
        // The color argument is dropped here; in B4A, LogColor passes it to colour the message in
        // the IDE log.
        Log.i("B4A", message);
    }
}
