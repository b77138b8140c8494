// A small working replacement of the anywheresoftware.b4a runtime, written for this project.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Locale;

import anywheresoftware.b4a.BA;

/** The widget's views, named as in the layout (case-insensitively), and their events. */
public class RemoteViewsWrapper {
    private static final String VIEW_EXTRA = "b4a_view";
    private RemoteViews views;
    private String eventName;
    private ComponentName receiver;

    /** Each view that has a "<view>_click" sub sends its name to the module's receiver when tapped. */
    public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
        RemoteViewsWrapper rv = new RemoteViewsWrapper();
        rv.views = new RemoteViews(BA.applicationContext.getPackageName(), layoutId);
        rv.eventName = eventName.toLowerCase(Locale.ROOT);
        String module = ba.className.substring(ba.className.lastIndexOf('.') + 1);
        rv.receiver = new ComponentName(BA.applicationContext, ba.className + "$" + module + "_BR");
        for (String sub : ba.htSubs.keySet()) {
            String view = sub.endsWith("_click") ? sub.substring(0, sub.length() - 6) : null;
            int id = view == null ? 0 : id(view);
            if (id != 0) {
                Intent click = new Intent().setComponent(rv.receiver).putExtra(VIEW_EXTRA, view);
                rv.views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(BA.applicationContext, id, click,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        return rv;
    }

    private static int id(String view) {
        return BA.applicationContext.getResources().getIdentifier(view.toLowerCase(Locale.ROOT), "id",
                BA.applicationContext.getPackageName());
    }

    public void SetImage(BA ba, String view, Bitmap image) {
        views.setImageViewBitmap(id(view), image);
    }

    public void SetText(BA ba, String view, CharSequence text) {
        views.setTextViewText(id(view), text);
    }

    public void SetVisible(BA ba, String view, boolean visible) {
        views.setViewVisibility(id(view), visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void UpdateWidget(BA ba) {
        AppWidgetManager manager = AppWidgetManager.getInstance(BA.applicationContext);
        manager.updateAppWidget(manager.getAppWidgetIds(receiver), views);
    }

    /** Raises the event that the intent carries; false when it is not a widget event. */
    public boolean HandleWidgetEvents(BA ba, Object startingIntent) {
        Intent intent = (Intent) startingIntent;
        String action = intent == null ? null : intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            ba.raiseEvent(this, eventName + "_requestupdate");
        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
            ba.raiseEvent(this, eventName + "_disabled");
        } else if (intent != null && intent.hasExtra(VIEW_EXTRA)) {
            ba.raiseEvent(this, intent.getStringExtra(VIEW_EXTRA) + "_click");
        } else {
            return false;
        }
        return true;
    }
}
