/*
 * JUnit tests of the widget, each driving a fresh Home. Most write PARAMS, place the widget and
 * clear the events, then tap views, pass time and check the texts, images and events. Values are
 * read back through voyager's statics and main._last_update, and images are compared pixel by
 * pixel with the app's assets.
 */
package zentario.com_widget_voyagers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** What the widget does, played through Home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    /**
     * Ten values in the order values() returns them; epochs are seconds since 1970 and distances
     * kilometres, going by the checks below.
     */
    static final String PARAMS = "let epoch_0 = 1700000000;\nlet epoch_1 = 1800000000;\n\n"
            + "let dist_0_v1 = 299792458;\nlet dist_1_v1 = 299792458;\n\n"
            + "let dist_0_v2 = 149597870.691;\nlet dist_1_v2 = 149597870.691;\n\n"
            + "let dist_0_v1s = 1000000;\nlet dist_1_v1s = 1000000;\n\n"
            + "let dist_0_v2s = 2000000;\nlet dist_1_v2s = 2000000;\n";
    /**
     * JUnit makes a new test instance per method, so each test gets a new Home and its constructor
     * resets the static state.
     */
    final Home home = new Home();

    static double[] values() {
        return new double[] {voyager._epoch_0, voyager._epoch_1, voyager._dist_0_v1, voyager._dist_1_v1, voyager._dist_0_v2,
                voyager._dist_1_v2, voyager._dist_0_v1s, voyager._dist_1_v1s, voyager._dist_0_v2s, voyager._dist_1_v2s};
    }

    void placed() throws Exception {
        home.params(PARAMS.getBytes());
        home.place();
        // Clearing here leaves only the events caused by the test's own steps.
        home.events.clear();
    }

    @Test
    public void placingShowsV1FromEarth() throws Exception {
        placed();
        // 299792458 / 149597870.691 gives 2.00398880 AU, and 299792458 km over 299792.458 km/s
        // gives 1000 s, shown as 00h16m40s.
        assertEquals("299,792,458 km\n2.00398880 AU\n\n", home.text("labDist"));
        assertEquals("00h16m40s", home.text("labLighttime"));
    }

    @Test
    public void timer1RecomputesFromTheClockEverySecond() throws Exception {
        // V1 moves 1000 km a second from 0 km at epoch_0.
        home.params(PARAMS.replace("= 299792458;\nlet dist_1_v1 = 299792458", "= 0;\nlet dist_1_v1 = 100000000000").getBytes());
        home.place();
        home.pass(1);
        String first = home.text("labDist");
        // A real sleep, because the distance follows the wall clock, not Robolectric's looper
        // clock.
        Thread.sleep(1100);
        home.pass(1);
        double km = Double.parseDouble(home.text("labDist").split(" ")[0].replace(",", ""));
        // The 2000 km allowance is two seconds of movement at 1000 km/s.
        assertEquals((System.currentTimeMillis() / 1000 - 1700000000) * 1000.0, km, 2000);
        assertNotEquals(first, home.text("labDist"));
    }

    @Test
    public void readsTheTenValuesAndTellsMain() throws Exception {
        long before = System.currentTimeMillis();
        placed();
        assertArrayEquals(new double[] {1.7e9, 1.8e9, 299792458, 299792458, 149597870.691, 149597870.691, 1e6, 1e6, 2e6, 2e6}, values(), 0);
        assertTrue(main._last_update >= before);
    }

    @Test
    public void aMissingShortOrUnparsableFileGivesAllTenBuiltInValues() throws Exception {
        // The values the code falls back to, as the assertion below checks.
        double[] builtIn = {1.6468416E09, 1.6467552E09, 2.32941455779473E10, 2.32948067647614E10, 1.94539615325759E10,
                1.94543703291991E10, 2.32973751156774E10, 2.32959153857204E10, 1.93904482036312E10, 1.9389149606887E10};
        home.place();
        assertArrayEquals(builtIn, values(), 0);
        // The first file stops before dist_0_v2, leaving four values; the second writes 2,000,000,
        // which does not parse.
        for (String bad : new String[] {PARAMS.substring(0, PARAMS.indexOf("let dist_0_v2 ")), PARAMS.replace("2000000;\nlet", "2,000,000;\nlet")}) {
            home.params(bad.getBytes());
            voyager._updateparameters();
            assertArrayEquals(builtIn, values(), 0);
        }
        // A fallback leaves main's read time at 0.
        assertEquals(0, main._last_update);
    }

    @Test
    public void mainRunningWhenTheWidgetReadsTheFileIsRefreshed() throws Exception {
        // Started first so main is running, with a live unpaused BA, when the widget reads the
        // file.
        home.app.startActivity(new Intent(home.app, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        home.settle();
        placed();
        String shown = ((TextView) home.activity.findViewById(R.id.labupdate)).getText().toString();
        assertEquals("Parameters read: " + DateFormat.getDateTimeInstance().format(main._last_update), shown);
    }

    @Test
    public void aPlainStartShowsTheLastText() throws Exception {
        placed();
        // A second widget that shows nothing yet gets the last text, before any tick.
        shadowOf(home.widgets).bindAppWidgetId(2, home.provider);
        // A start with no widget intent, as the system gives a plain restart.
        home.app.startService(new Intent(home.app, voyager.class));
        home.settle();
        assertEquals("00h16m40s", ((TextView) shadowOf(home.widgets).getViewFor(2).findViewById(R.id.lablighttime)).getText());
    }

    @Test
    public void hours2hhmmssSplitsANegativeValueWithoutItsSign() throws Exception {
        // -0.25 h is 15 minutes; the sign is kept only in front.
        assertEquals("-00h15m00s", voyager._hours2hhmmss(-0.25));
    }

    boolean shows(String view, String asset) throws Exception {
        // sameAs compares the pixels, not the objects.
        return ((BitmapDrawable) ((ImageView) home.view(view)).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(home.app.getAssets().open(asset)));
    }

    @Test
    public void labDistSwitchesKmAndMilesAtTheNextTick() throws Exception {
        placed();
        home.step("labDist");
        // The tap only sets the unit; the text stays in km until the next tick.
        assertEquals("299,792,458 km\n2.00398880 AU\n\n", home.text("labDist"));
        home.pass(1);
        assertEquals("186,282,331 mi\n2.00398880 AU\n\n", home.text("labDist"));
        home.step("labDist");
        home.pass(1);
        assertEquals("299,792,458 km\n2.00398880 AU\n\n", home.text("labDist"));
    }

    @Test
    public void imvHeadSwitchesV1AndV2AtOnce() throws Exception {
        placed();
        home.step("imvHead");
        assertTrue(shows("imvHead", "voy2.jpg"));
        assertEquals(View.INVISIBLE, home.view("imvSound").getVisibility());
        // 149597870.691 km is one AU, and the sound button is hidden for V2.
        assertEquals("149,597,871 km\n1.00000000 AU\n\n", home.text("labDist"));
        home.step("imvHead");
        assertTrue(shows("imvHead", "voy1.jpg"));
        assertEquals(View.VISIBLE, home.view("imvSound").getVisibility());
        assertEquals("00h16m40s", home.text("labLighttime"));
    }

    @Test
    public void imvWhichSwitchesEarthAndSunAtOnce() throws Exception {
        placed();
        home.step("imvWhich");
        assertTrue(shows("imvWhich", "sun.png"));
        assertEquals("1,000,000 km\n0.00668459 AU\n\n", home.text("labDist"));
        home.step("imvWhich");
        assertTrue(shows("imvWhich", "earth.png"));
        assertEquals("00h16m40s", home.text("labLighttime"));
    }

    @Test
    public void imvBackCyclesTheTwelveBackgrounds() throws Exception {
        placed();
        for (int i = 1; i <= 12; i++) {
            home.step("imvBack");
            // i % 12 runs back1 to back11, then wraps to back0 on the twelfth tap.
            assertTrue("back" + i % 12, shows("imvBack", "back" + i % 12 + ".jpg"));
        }
    }

    @Test
    public void imvSlideShowsANewBackgroundAtOnceAndEvery5s() throws Exception {
        placed();
        home.step("imvSlide");
        assertTrue(shows("imvSlide", "timer_on.png"));
        assertTrue(shows("imvBack", "back1.jpg"));
        // Five seconds after the tap showed back1, the next background, back2, is up.
        home.pass(5);
        assertTrue(shows("imvBack", "back2.jpg"));
        home.step("imvSlide");
        // With the slide show off, five seconds pass with no change of background.
        home.pass(5);
        assertTrue(shows("imvSlide", "timer_off.png"));
        assertTrue(shows("imvBack", "back2.jpg"));
    }

    @Test
    public void imvSoundStartsThenStopsTheSound() throws Exception {
        placed();
        home.step("imvSound");
        assertTrue(shows("imvSound", "pause.png"));
        assertTrue(home.events.contains("started sound"));
        home.step("imvSound");
        assertTrue(shows("imvSound", "play.png"));
        assertTrue(home.events.contains("destroyed sound"));
    }

    @Test
    public void aSoundThatEndsShowsPlayAndStopsItself() throws Exception {
        placed();
        home.step("imvSound");
        // Four seconds covers the 3 s length Home gives every sound.
        home.pass(4);
        assertTrue(shows("imvSound", "play.png"));
        assertTrue(home.events.contains("stopped itself: sound"));
    }

    @Test
    public void imvInfoOpensMainWithTheTimeOfTheRead() throws Exception {
        placed();
        home.step("imvInfo");
        String line = home.line("imvInfo");
        assertTrue(line, line.contains("launched main") && line.contains(DateFormat.getDateTimeInstance().format(main._last_update)));
    }

    @Test
    public void removingTheWidgetStopsTheServiceItself() throws Exception {
        placed();
        home.step("remove");
        // The exact list shows the service stopped itself rather than being stopped from outside.
        assertEquals(List.of("started voyager", "stopped itself: voyager", "destroyed voyager"), home.events);
    }
}
