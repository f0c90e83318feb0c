package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.MobileRTRApplication;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;
import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;

/**
 * The program's start, as README's start command runs it: the real application class, the launcher,
 * sign-in with a seeded retailer against the backend stand-in (up to the saved session; see README on
 * the home screen). A picture of each screen it passes is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The application is made before this runs, so the stand-in listens where assets/backend.properties
        // points the app.
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherSignsInWithASeededRetailer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MobileRTRApplication);

        // The retailer allows what the introduction asks for (location, storage, Bluetooth, notifications).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        snap(splash, "1-splash");
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent toSignin = shadowOf(splash).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), toSignin.getComponent().getClassName());

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, toSignin).setup().get();
        settle();
        snap(signin, "2-introduction");
        signin.findViewById(R.id.introduction_login_btn).performClick();
        settle();
        snap(signin, "3-login");

        // A user code signs in with the full password (a phone number takes a six-digit PIN).
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1002");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Staff#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        // The backend stand-in opens the session and the app loads the user's profile with it.
        Store.Session session = waitFor(() -> server.store().sessions.values().stream()
                .filter(x -> "U1002".equals(x.user.userCode)).findFirst().orElse(null));
        assertEquals(Store.State.ACTIVE, session.state);
        settle();
        snap(signin, "4-signed-in");
        // The login opens the home screen once the session is saved with the push registration token
        // (GetProfileViewModel.saveFirebaseSessionId); FirebaseInstanceId gets none without Google's
        // servers, so the home screen is opened here as the login opens it (README, "Start the program").
        Intent toHome = new Intent(signin, HomeActivity.class).putExtra("retailerNumberDummy", "0823456789");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof ReportHomeFragment);
        snap(home, "5-home");
    }

    /** Runs the main looper while the app's background requests finish (up to five seconds). */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    private static <T> T waitFor(Supplier<T> found) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T value = found.get();
            if (value != null) return value;
            sleep();
        }
        throw new AssertionError("nothing came within ten seconds");
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the activity's window as it is now and saves it as target/screens/NAME.png. */
    private static void snap(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
