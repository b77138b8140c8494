/*
 * A Robolectric harness that plays a home screen around the widget. It binds widget id 1 to the
 * app's update receiver, sends it broadcasts, taps its views and passes time, then prints one line
 * per step with the texts, hidden views and events. After every action, settle drains the main
 * looper and carries out the service starts, stops and activity launches the app asked for,
 * keeping live service controllers by class name. params must run before place so the first update
 * reads the file, and each line clears the events it reports.
 */
package zentario.com_widget_voyagers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: plays the home screen and the system around the widget in Robolectric, no more.
 * mvn -q -B test -Dtest=Home [-Dparams=FILE] [-Dsteps=VIEW|wait|remove,...] [-Dshot=FILE.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Home {
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    /**
     * The first receiver in the app's package that answers APPWIDGET_UPDATE; with none, get(0)
     * throws and the test cannot start.
     */
    final ComponentName provider = app.getPackageManager().queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setPackage(app.getPackageName()), 0).get(0).getComponentInfo().getComponentName(); // as the manifest declares
    /**
     * Filled by settle when a service first starts and emptied by stop when it is destroyed.
     */
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>(); // by class name
    final List<String> events = new ArrayList<>(); // since the last line
    /**
     * The last activity settle launched; null until one is launched, which leaves its part out of
     * line.
     */
    Activity activity;

    public Home() {
        // A new process: the program's static state starts empty. The host's sound lasts 3 s.
        voyager.processBA = main.processBA = sound.processBA = null;
        // Lets the first module created rerun _process_globals of all three modules.
        main.processGlobalsRun = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void start() throws Exception {
        String params = System.getProperty("params"), shot = System.getProperty("shot");
        if (params != null) {
            params(Files.readAllBytes(Paths.get(params)));
        }
        place();
        System.out.println(line("place"));
        // Without the property, split gives one empty step, which is skipped, so only the place
        // line prints.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                step(step);
                System.out.println(line(step));
            }
        }
        if (shot != null) {
            shot(shot);
        }
    }

    void params(byte[] content) throws Exception {
        // Written into the app's files directory; run it before place, or the first update reads
        // no file.
        Files.write(new File(app.getFilesDir(), "voyagers.txt").toPath(), content);
    }

    void place() throws Exception {
        // Id 1 is the only widget that view, text, line and shot look at.
        shadowOf(widgets).bindAppWidgetId(1, provider);
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }

    /** A view's name taps it; "wait" lets 5 s pass; "remove" disables the widget. */
    void step(String step) throws Exception {
        if (step.equals("wait")) {
            pass(5);
        } else if (step.equals("remove")) {
            broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        } else {
            // Tapping sends the view's pending broadcast, which settle then delivers for the app
            // to handle.
            view(step).performClick();
            settle();
        }
    }

    void broadcast(String action) throws Exception {
        // The explicit component sends it to the provider alone.
        app.sendBroadcast(new Intent(action).setComponent(provider));
        settle();
    }

    void pass(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            // One second at a time with a settle between, so work started by one second's ticks is
            // handled before the next; pass(5) makes five such rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }

    /** Runs what is due, then starts, stops and launches what the app asked for, until nothing is left. */
    void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Looked for once per round; the handling below takes one thing at a time, in the order
        // started, stopped, stopped itself, launched, then recurses until a round finds nothing.
        String stoppedItself = services.keySet().stream().filter(n -> shadowOf(services.get(n).get()).isStoppedBySelf()).findAny().orElse(null);
        if ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            // Only the first start creates the service, so onCreate runs once per instance and
            // later starts reuse its controller.
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            services.get(name).withIntent(intent).startCommand(0, 0);
            events.add("started " + simple(name));
        } else if ((intent = shadowOf(app).getNextStoppedService()) != null) {
            stop(intent.getComponent().getClassName(), "stopped ");
        } else if (stoppedItself != null) {
            stop(stoppedItself, "stopped itself: ");
        } else if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // setup runs create, start and resume, so main's onResume refreshes its label before
            // the line reads it.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            events.add("launched " + activity.getLocalClassName());
        } else {
            return;
        }
        settle();
    }

    private void stop(String name, String how) {
        events.add(how + simple(name));
        // A stop for a service settle never created logs only the first event.
        if (services.containsKey(name)) {
            services.remove(name).destroy();
            events.add("destroyed " + simple(name));
        }
    }

    private static String simple(String className) {
        // "zentario.com_widget_voyagers.sound" gives "sound".
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /** A view of the widget as shown, by its name in the code. */
    View view(String name) {
        // Resource names are lowercase, so "labDist" looks up "labdist".
        int id = app.getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "id", app.getPackageName());
        return shadowOf(widgets).getViewFor(1).findViewById(id);
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** Lets 1 s pass, then tells what the widget shows and what happened since the last line. */
    String line(String step) throws Exception {
        // The second passing first lets a tick apply the step's effect before the widget is read.
        pass(1);
        List<String> hidden = new ArrayList<>();
        walk(shadowOf(widgets).getViewFor(1), v -> {
            // Views without an id are skipped, since they have no resource name to report.
            if (v.getId() != View.NO_ID && v.getVisibility() != View.VISIBLE) {
                hidden.add(app.getResources().getResourceEntryName(v.getId()));
            }
        });
        // Newlines in labDist are escaped so each step stays on one printed line.
        String line = step + ": labDist=\"" + text("labDist").replace("\n", "\\n") + "\" labLighttime=\"" + text("labLighttime") + "\" hidden=" + hidden + " " + events;
        List<String> texts = new ArrayList<>();
        if (activity != null) {
            walk(activity.findViewById(android.R.id.content), v -> {
                if (v instanceof TextView) {
                    texts.add("\"" + ((TextView) v).getText() + "\"");
                }
            });
            line += " " + activity.getLocalClassName() + " shows " + texts;
        }
        events.clear();
        return line;
    }

    private static void walk(View view, Consumer<View> visit) {
        visit.accept(view);
        // Depth first, parent before children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            walk(((ViewGroup) view).getChildAt(i), visit);
        }
    }

    /** Writes the widget as drawn at 400 x 200 px to a PNG file. */
    void shot(String file) throws Exception {
        View widget = shadowOf(widgets).getViewFor(1);
        // The widget view has not been laid out yet, so it is measured and placed at exactly 400 x
        // 200 before drawing.
        widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
