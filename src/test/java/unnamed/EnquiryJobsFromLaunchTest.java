package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnquiryJobsFromLaunchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeActivity services() {
        server.store().userByNumber("0812345678").require2Factor = false; // PROBE
        HomeActivity home = Journey.owner();
        home.findViewById(R.id.bb_home).performClick();
        Journey.settle();
        return home;
    }

    private static void open(HomeActivity home, String code) { // PROBE until the menu is on main
        android.view.View v = home.findViewById(R.id.fragContainer).findViewWithTag(code);
        if (v != null) v.performClick();
        else ((th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragContainer)).openService(code);
    }

    @Test
    public void customerEnquiry() {
        HomeActivity home = services();
        Journey.snap(home, "p78-home");
        open(home, "M_ENQY_CUST");
        CustomerEnquiryActivity enquiry = Journey.next(home, CustomerEnquiryActivity.class);
        Journey.snap(enquiry, "p78-enquiry-1");
        ((android.widget.EditText) enquiry.findViewById(R.id.subscriber_number_clear_edit_text)).setText("0851112222");
        enquiry.findViewById(R.id.done_button).performClick();
        Journey.settle();
        Journey.snap(enquiry, "p78-enquiry-2");
        System.out.println("P78 current=" + enquiry.getSupportFragmentManager().findFragmentById(R.id.fragContainer));
    }

    @Test
    public void sellESim() {
        HomeActivity home = services();
        open(home, "M_ESIM");
        ESimActivity esim = Journey.next(home, ESimActivity.class);
        Journey.snap(esim, "p78-esim-1");
    }
}
