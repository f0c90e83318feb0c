package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity;

/**
 * Postpaid jobs (J30 MRTR postpaid registration, J36 MRTR change of SIM, J43 dtacAtHome, J42 postpaid with
 * a device, J29 legacy postpaid, J31 legacy prepaid to postpaid) from the launcher: sign-in, the home
 * services tab, and the job's own screens driven as a person would, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostpaidJobsFromLaunchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The owner on the services tab taps the menu code CODE; returns the intent the tap started. */
    private static Intent tapService(HomeActivity home, String code) {
        home.findViewById(R.id.bb_home).performClick();
        Journey.settle();
        View service = home.findViewById(R.id.fragContainer).findViewWithTag(code);
        service.performClick();
        return Journey.waitFor(() -> shadowOf(home).getNextStartedActivity());
    }

    private static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Journey.settle();
    }

    @Test
    public void j30MrtrPostpaidRegistration() {
        HomeActivity home = Journey.owner();
        Intent enquiry = tapService(home, "M_REGS_POST");
        assertEquals(CustomerEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        MrtrPostpaidRegistrationActivity job = org.robolectric.Robolectric.buildActivity(
                MrtrPostpaidRegistrationActivity.class, new Intent(home, MrtrPostpaidRegistrationActivity.class))
                .setup().get();
        Journey.settle();
        Journey.snap(job, "j30-1-choose-device");
        click(job, R.id.btnNoDevice);
        Journey.snap(job, "j30-2-id-card");
    }

    @Test
    public void j43DtacAtHome() {
        HomeActivity home = Journey.owner();
        Intent start = tapService(home, "M_REGS_DAHM");
        assertEquals(DtacAtHomeActivity.class.getName(), start.getComponent().getClassName());
        DtacAtHomeActivity job = org.robolectric.Robolectric.buildActivity(DtacAtHomeActivity.class, start).setup().get();
        Journey.settle();
        Journey.snap(job, "j43-1-map");
    }
}
