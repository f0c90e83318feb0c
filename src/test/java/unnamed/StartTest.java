package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.MobileRTRApplication;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;
import th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment;
import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;
import th.co.fensalia.android.dtacone.widget.dialog.NotifyUpdateDialog;

/**
 * The program's start, as README's start command runs it: the real application class, the launcher,
 * sign-in with a seeded retailer against the backend stand-in, the home screen the login opens and its
 * service menu. A picture of each screen it passes is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    @Test
    public void launcherSignsInWithASeededRetailerAndOpensHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MobileRTRApplication);

        SplashScreenActivity splash = Journey.launch();
        Journey.snap(splash, "1-splash");
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        Journey.snap(signin, "2-introduction");
        signin.findViewById(R.id.introduction_login_btn).performClick();
        Journey.settle();
        Journey.snap(signin, "3-login");

        // A user code signs in with the full password (a phone number takes a six-digit PIN).
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1002");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Staff#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        // The backend stand-in opens the session; the app loads the profile with it and goes home.
        HomeActivity home = Journey.next(signin, HomeActivity.class);
        Store.Session session = server.store().sessions.values().stream()
                .filter(x -> "U1002".equals(x.user.userCode)).findFirst().orElseThrow();
        assertEquals(Store.State.ACTIVE, session.state);
        Journey.snap(home, "4-home");

        // The home tab: balance and the service menu the backend gives this user.
        home.findViewById(R.id.bb_home).performClick();
        Journey.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof HomeFragment);
        assertEquals("2,500.00", ((TextView) home.findViewById(R.id.tvHomeBalance)).getText().toString());
        assertNotNull(home.findViewById(R.id.fragContainer).findViewWithTag("M_TOPUP"));
        Journey.snap(home, "5-services");
    }

    @Test
    public void homeStartedWithoutExtrasOpensItsTabs() {
        Journey.signIn("U1002", "Staff#2024");
        // Home started by a bare intent (no retailer number, no goBackToHome) opens as the sign-in's does.
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        Journey.settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.fragContainer));
    }

    @Test
    public void anUpdatePublishedWhileTheAppIsAwayIsOfferedWhenItComesBack() {
        SplashScreenActivity splash = Journey.launch();
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ActivityController<SigninActivity> signin = Robolectric.buildActivity(SigninActivity.class,
                Journey.waitFor(() -> Shadows.shadowOf(splash).getNextStartedActivity())).setup();
        Journey.settle();
        // The app goes to the background, and meanwhile the backend publishes a newer build.
        signin.pause().stop();
        server.store().data.getAsJsonObject("mobileVersion").getAsJsonObject("android").addProperty("latestBuild", 231);
        signin.restart().start().resume();
        Journey.settle();
        assertNotNull(signin.get().getSupportFragmentManager().findFragmentByTag("WHAT_NEW"));
    }

    @Test
    public void aRequiredUpdateHasNoLaterAndStaysAfterBack() {
        // The backend's minimum (and latest) build is above the app's (230): the update is required.
        JsonObject android = server.store().data.getAsJsonObject("mobileVersion").getAsJsonObject("android");
        android.addProperty("minBuild", 231);
        android.addProperty("latestBuild", 231);

        SplashScreenActivity splash = Journey.launch();
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        NotifyUpdateDialog update = Journey.waitFor(
                () -> (NotifyUpdateDialog) signin.getSupportFragmentManager().findFragmentByTag("WHAT_NEW"));
        Journey.settle();
        Dialog dialog = update.requireDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_later_update).getVisibility());

        dialog.onBackPressed();
        Journey.settle();
        assertTrue(dialog.isShowing());
    }
}
