/*
 * Walks the app by simulated touches from the splash through the terms, login, home and its tabs,
 * and inspects every visible view on each screen. touch and type drive the UI through the window's
 * callback as a finger would, failing at once if the target is hidden or off screen. look saves a
 * picture and a text dump of the screen, and walk records each usability problem in the shared
 * faults list instead of failing, so one run reports all of them. topAt, deepest, behind and near
 * supply the overlap and contrast tests walk uses; faults is asserted empty only at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;

/**
 * The screens within three touches of the start on a 360 x 740 dp phone, walked by touch: the launcher, the
 * introduction and its terms, the login form, home and each of its tabs. On each screen every control (a clickable
 * view, a text with words, an image shown) must have a size, lie on the screen (or in a part that scrolls), not lie under another
 * view, and show its words in a colour apart from its background. Each screen's views, sizes and places are
 * written to target/screens/NAME.txt beside its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    /**
     * One line per problem found on any screen; filled by walk and checked only by the final
     * assertion.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void fromTheLauncherEachScreenWithinThreeTouchesShowsItsControlsOnThePhone() {
        // A phone has its own device id; the terms accepted on it are recorded under that id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0f3c9b7d2e41");
        SplashScreenActivity splash = Journey.launch();
        look(splash.getWindow(), "walk-1-splash");
        // Advances the main looper's clock by 2.1 s so timed work posted by the splash runs before
        // the sign-in screen is expected.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        look(signin.getWindow(), "walk-2-introduction");
        // A device that never signed in is asked to accept the terms first; the login waits for it.
        Dialog terms = Journey.waitFor(() -> {
            Fragment shown = signin.getSupportFragmentManager().findFragmentByTag("term&condition");
            return shown instanceof DialogFragment ? ((DialogFragment) shown).getDialog() : null;
        });
        Journey.settle();
        look(terms.getWindow(), "walk-2-terms");
        // Both taps go through touch, so each fails at once if its control is hidden or off the
        // phone's screen.
        touch(terms.getWindow(), terms.findViewById(R.id.chk_accept));
        touch(terms.getWindow(), terms.findViewById(R.id.btn_ok));
        Journey.settle();
        look(signin.getWindow(), "walk-2-accepted");

        touch(signin.getWindow(), signin.findViewById(R.id.introduction_login_btn));
        Journey.settle();
        look(signin.getWindow(), "walk-3-login");
        type(signin, R.id.etPhoneNumber, "U1001");
        type(signin, R.id.et_password, "Owner#2024");
        touch(signin.getWindow(), signin.findViewById(R.id.btnLogIn));
        // Robolectric records a started activity instead of launching it, so the test reads the
        // intent and builds HomeActivity from it itself.
        Intent toHome = Journey.waitFor(() -> shadowOf(signin).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Home is built only after the session saved by login holds permissions; the lambda gives
        // null until then.
        Journey.waitFor(() -> new RtrRepository().currentSession().getPermissions().isEmpty() ? null : true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        Journey.settle();
        look(home.getWindow(), "walk-4-home");

        // Each pair is a bottom-bar item's id name and the fragment tag the test expects to find
        // after touching it, visited in this order.
        String[][] tabs = {{"bb_top_up", "REPORTS_MENU"}, {"bb_reports_menu", "NEWS_FEED"}, {"bb_news_feed", "ONLINE_STORE"},
                {"bb_other", "OTHER"}, {"bb_home", "TOPUP"}};
        for (String[] tab : tabs) {
            // An id name that does not resolve finds no view, so an item absent from this layout
            // is skipped rather than failed.
            View item = home.findViewById(home.getResources().getIdentifier(tab[0], "id", home.getPackageName()));
            if (item == null) continue;
            touch(home.getWindow(), item);
            Journey.settle();
            assertTrue(tab[0] + " opened its screen", home.getSupportFragmentManager().findFragmentByTag(tab[1]) != null);
            look(home.getWindow(), "walk-5-" + tab[1].toLowerCase());
        }
        // Fails once, listing every problem recorded across all screens.
        assertTrue("controls that can't be used on the phone:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** A finger's tap on the middle of VIEW, which must be on the screen and the top view there. */
    private static void touch(Window window, View view) {
        View root = window.getDecorView();
        int[] at = place(view);
        // The tap lands on the view's centre in window coordinates: a 200x48 view at 80,600 is
        // tapped at 180,624; the assertion tests only that centre against the decor view's size.
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        assertTrue(name(view) + " is on the screen to be touched: " + box(view),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && x < root.getWidth() && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        // Sending through the window's callback (the activity or dialog) lets normal dispatch
        // choose which view receives the events.
        window.getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up at the same point 50 ms after the down makes a tap; idling 100 ms then runs click
        // handlers posted to the looper.
        window.getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void type(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        touch(activity.getWindow(), edit);
        // The field is tapped first for the on-screen check and focus; the text is then set
        // directly, with no key events.
        edit.setText(text);
    }

    /** Saves the screen's picture and its views' places, and notes each control that can't be used. */
    private void look(Window window, String screen) {
        // Idling first lets layout and posted work run, so the picture and dump match what is
        // drawn.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Journey.snap(window, screen);
        View root = window.getDecorView();
        // A failure to open the file, such as a missing target/screens folder, becomes an
        // AssertionError and stops the test.
        try (PrintWriter out = new PrintWriter(new File("target/screens", screen + ".txt"))) {
            walk(root, root, false, screen, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first over visible views; a view that is not VISIBLE is skipped with all its children.
     * Every visible view is dumped, but only controls with an id are checked, and scrolls turns
     * off the off-screen and overlap checks inside any scrolling ancestor.
     */
    private void walk(View root, View view, boolean scrolls, String screen, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.println(view.getClass().getSimpleName() + " " + name(view) + " " + box(view)
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        // A control is anything clickable, an image with a drawable, a text with words, or any
        // edit field even when empty.
        boolean control = view.isClickable() || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                || (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof EditText));
        if (control && view.getId() != View.NO_ID) {
            int[] at = place(view);
            View over = topAt(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, view);
            String fault = null;
            // The checks run in order and only the first that matches is recorded for a view. Off
            // screen allows 1 px past the root's edge: on a 1080 px wide root, a view at x 900
            // that is 181 px wide ends at 1081 and passes.
            if (view.getWidth() == 0 || view.getHeight() == 0) fault = "is 0 px";
            else if (!scrolls && (at[0] + view.getWidth() > root.getWidth() + 1 || at[1] + view.getHeight() > root.getHeight() + 1
                    || at[0] < 0 || at[1] < 0)) fault = "is off the screen";
            else if (!scrolls && over != null) fault = "is under " + name(over);
            else if (view instanceof TextView && !(view instanceof EditText) && view.isClickable()
                    && ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() == null
                    && ((TextView) view).getCompoundDrawables()[0] == null
                    && view.getBackground() == null) fault = "has no word";
            else if (view instanceof TextView && ((TextView) view).getText().length() > 0
                    && (view.getBackground() == null || view.getBackground() instanceof ColorDrawable) && near(((TextView) view).getCurrentTextColor(), behind(view))) fault = "has words in its background's colour";
            if (fault != null) faults.add(screen + ": " + view.getClass().getSimpleName() + " " + name(view) + " " + box(view) + " " + fault);
        }
        if (!(view instanceof ViewGroup)) return;
        // inner holds for this group's children if any ancestor scrolled, this group scrolls
        // either way, or it is an AdapterView; the scrolling view itself was checked with its
        // parent's value.
        boolean inner = scrolls || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1)
                || view.canScrollHorizontally(-1) || view instanceof android.widget.AdapterView;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) walk(root, group.getChildAt(i), inner, screen, out);
    }

    /** The clickable view drawn over the point X,Y above VIEW (not one of its own or its parents), or null. */
    private static View topAt(View root, int x, int y, View view) {
        // Null when nothing clickable is at the point, when the top view is VIEW or inside it
        // (first loop), or when it is one of VIEW's parents (second loop), since a touch there
        // still reaches VIEW or what holds it.
        View top = deepest(root, x, y);
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return null;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == top) return null;
        }
        return top;
    }

    /** The last-drawn clickable view under the point X,Y. */
    private static View deepest(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = place(view);
        // Bounds are in window coordinates, right and bottom edges excluded.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children are drawn on top, so they are tried first and the first hit wins; a
            // child with nothing clickable at the point returns null and the earlier siblings are
            // tried.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = deepest(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        // When no child matched, the group itself counts only if it is clickable.
        return view.isClickable() ? view : null;
    }

    /** The colour drawn behind VIEW: its own or its nearest parent's plain colour, else the window's white. */
    private static int behind(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A colour counts only with alpha above 200 of 255; fainter ones are passed over for a
            // parent's colour.
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) > 200) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        return Color.WHITE;
    }

    private static boolean near(int a, int b) {
        // Too close when the channel differences add up to under 60: grey 0xFF777777 on 0xFF888888
        // differs by 17 in each channel, 51 in all, so it is flagged.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    private static int[] place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    private static String box(View view) {
        int[] at = place(view);
        return view.getWidth() + "x" + view.getHeight() + "@" + at[0] + "," + at[1];
    }

    private static String name(View view) {
        // An id with no resource entry name falls back to "#" and its number.
        if (view.getId() == View.NO_ID) return "(no id)";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }
}
