package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;

/**
 * The program from its launcher, as a person runs it: splash, sign-in against the backend stand-in, and the
 * home screen the login opens; then whatever screen each step starts. Job tests begin here.
 */
public final class Journey {
    private Journey() {
    }

    /** A job test's backend stand-in: listens where assets/backend.properties points the app, and stops after the test. */
    public static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() throws Exception {
            server = BackendServer.start(8089);
        }

        @Override
        protected void after() {
            server.stop();
        }

        public Store store() {
            return server.store();
        }

        public String lastOtp(String msisdn) {
            return server.lastOtp(msisdn);
        }
    }

    /** The splash screen of a device that has granted the app what the introduction asks for. */
    public static SplashScreenActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.CAMERA);
        registerForPush(app);
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** Launcher to the sign-in screen's login form. */
    public static SigninActivity toLogin() {
        SplashScreenActivity splash = launch();
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        SigninActivity signin = next(splash, SigninActivity.class);
        signin.findViewById(R.id.introduction_login_btn).performClick();
        settle();
        return signin;
    }

    /** Launcher to the home screen: signs in with a seeded user and follows the login to HomeActivity. */
    public static HomeActivity signIn(String userCode, String password) {
        SigninActivity signin = toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText(userCode);
        ((EditText) signin.findViewById(R.id.et_password)).setText(password);
        signin.findViewById(R.id.btnLogIn).performClick();
        Intent toHome = waitFor(() -> shadowOf(signin).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The login starts the home screen while it still fetches the user's permissions in the background; the tabs read them.
        waitFor(() -> new RtrRepository().currentSession().getPermissions().isEmpty() ? null : true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        settle();
        return home;
    }

    /** The owner (every service on the menu) on the home screen. */
    public static HomeActivity owner() {
        return signIn("U1001", "Owner#2024");
    }

    /** The home tile CODE opens the customer enquiry; NUMBER is looked up, up to its service list. */
    public static CustomerEnquiryActivity enquire(HomeActivity home, String code, String number) {
        tapService(home, code);
        CustomerEnquiryActivity enquiry = next(home, CustomerEnquiryActivity.class);
        ((EditText) enquiry.findViewById(R.id.subscriber_number_clear_edit_text)).setText(number);
        enquiry.findViewById(R.id.done_button).performClick();
        return enquiry;
    }

    /** The tile of service CODE in the enquiry's service list (a row that scrolls), once the list has drawn it. */
    @SuppressWarnings("unchecked")
    public static View serviceTile(Activity enquiry, String code) {
        return waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = enquiry.findViewById(R.id.serviceList);
            if (list == null || !(list.getAdapter() instanceof ServiceListAdapter)) return null;
            List<ServiceList> items;
            try {
                java.lang.reflect.Field f = ServiceListAdapter.class.getDeclaredField("items");
                f.setAccessible(true);
                items = (List<ServiceList>) f.get(list.getAdapter());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            for (int position = 0; position < items.size(); position++) {
                if (!code.equals(items.get(position).getScreenCode()) || !items.get(position).getSetActiveMenu()) continue;
                list.scrollToPosition(position);
                RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
                return shown == null ? null : shown.itemView;
            }
            return null;
        });
    }

    /**
     * Taps the tile of service CODE in the enquiry's service list and confirms its dialog (the services that
     * start their screen at once show none); returns the screen it opens.
     */
    public static <T extends Activity> T startFromServiceList(CustomerEnquiryActivity enquiry, String code, Class<T> screen) {
        serviceTile(enquiry, code).performClick();
        waitFor(() -> {
            if (shadowOf(enquiry).peekNextStartedActivity() != null) return true;
            Dialog d = ShadowDialog.getLatestDialog();
            if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return true;
        });
        return next(enquiry, screen);
    }

    /** On the services tab of HOME, taps the service whose menu code is CODE. */
    public static void tapService(HomeActivity home, String code) {
        home.findViewById(R.id.bb_home).performClick();
        settle();
        View service = waitFor(() -> home.findViewById(R.id.fragContainer).findViewWithTag(code));
        service.performClick();
    }

    /** Builds and shows the screen that FROM started last, which must be a TYPE. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * A device with Google Play services has its push registration token cached where Firebase keeps it;
     * the login posts it to the backend before it opens home (GetProfileViewModel.saveFirebaseSessionId).
     */
    private static void registerForPush(Application app) {
        try {
            String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
            String token = new JSONObject().put("token", "push-" + app.getPackageName()).put("appVersion", version)
                    .put("timestamp", System.currentTimeMillis()).toString();
            app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                    .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", token).commit();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A stroke across the signature pad, as a finger draws it (the pad laid out first). */
    public static void sign(View pad) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return pad.getWidth() > 0 ? true : null;
        });
        long t = android.os.SystemClock.uptimeMillis();
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 20 + 30 * i, y + (i % 2) * 20, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, 320, y, 0));
    }

    /** Runs the main looper while the app's background requests finish (about two seconds). */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    /** Runs the main looper until FOUND gives a value (up to thirty seconds: a busy machine is slow). */
    public static <T> T waitFor(Supplier<T> found) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            T value = found.get();
            if (value != null) return value;
            sleep();
        }
        throw new AssertionError("nothing came within thirty seconds");
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the activity's window as it is now and saves it as target/screens/NAME.png. */
    public static void snap(Activity activity, String name) {
        snap(activity.getWindow(), name);
    }

    /** Draws WINDOW (an activity's or a dialog's) as it is now and saves it as target/screens/NAME.png. */
    public static void snap(android.view.Window window, String name) {
        View root = window.getDecorView();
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
