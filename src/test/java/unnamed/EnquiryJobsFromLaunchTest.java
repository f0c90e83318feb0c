package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerEnquiryModel;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment;

/**
 * Issues 11 and 12 from the launcher: the owner signs in, opens a service on the home tab's menu and drives it
 * as far as its screens go against the backend stand-in (customer enquiry J40, eSIM sale J37).
 */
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

    /** The owner on the services tab, the service of menu code CODE tapped. */
    private HomeActivity open(String code) {
        // The owner's second factor (the OTP screen) is another part's job; these jobs start after it.
        server.store().userByNumber("0812345678").require2Factor = false;
        HomeActivity home = Journey.owner();
        Journey.tapService(home, code);
        return home;
    }

    @Test
    public void customerEnquiryLooksUpAPrepaidNumber() {
        HomeActivity home = open("M_ENQY_CUST");
        CustomerEnquiryActivity enquiry = Journey.next(home, CustomerEnquiryActivity.class);
        Journey.snap(enquiry, "j40-1-number");

        ((EditText) enquiry.findViewById(R.id.subscriber_number_clear_edit_text)).setText("0851112222");
        enquiry.findViewById(R.id.done_button).performClick();
        Fragment shown = Journey.waitFor(() -> {
            Fragment f = enquiry.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
            return f instanceof PreEnquiryContainerFragment ? f : null;
        });
        Journey.settle();
        Journey.snap(enquiry, "j40-2-prepaid");
        // The stand-in's profile of the number, decrypted: its owner and telephone type.
        CustomerEnquiryModel model = enquiry.getSubscriberInfoViewModel().getEnquiryModel();
        assertEquals("0851112222", model.getSubscriberNumber());
        assertEquals("Somchai Jaidee", model.getCustomerName());
        assertEquals("PRE", model.getTelephoneType());
        assertTrue(shown.isResumed());
    }

    @Test
    public void sellESimPicksAPackageThenItsNumber() {
        HomeActivity home = open("M_ESIM");
        ESimActivity esim = Journey.next(home, ESimActivity.class);
        Journey.snap(esim, "j37-1-type");
        // A prepaid eSIM from the eSIM system: its packages (SKUs) first.
        esim.findViewById(R.id.btn_continue).performClick();
        View card = Journey.waitFor(() -> {
            RecyclerView list = esim.findViewById(R.id.packageCardRecyclerView);
            return list != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        Journey.snap(esim, "j37-2-packages");
        card.performClick();
        Journey.waitFor(() -> esim.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof ESimSelectNumberFragment ? true : null);
        Journey.settle();
        Journey.snap(esim, "j37-3-numbers");
        assertEquals("ESIMT8", esim.eSimViewModel.selectedPackage().getPackageCode());
        // The first free number, confirmed: the stand-in reserves its eSIM profile for the shop.
        View number = Journey.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            RecyclerView list = esim.findViewById(R.id.rvNumbers);
            return list != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        number.performClick();
        Journey.settle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.waitFor(() -> esim.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment ? true : null);
        Journey.snap(esim, "j37-4-in-progress");
        assertEquals("8966051000000000011", ((th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse)
                esim.eSimViewModel.getGetSimCardNumberResponse().getValue().getData()).getSimCardNumber());
        // The profile moves into the shop's SIM stock and is checked there as a SIM.
        th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse checked =
                Journey.waitFor(() -> esim.eSimViewModel.getValidateBarcodeResponse());
        assertEquals("0891110001", checked.getSubscriberNumber());
        // Stops here, before the QR code screen: it shows the number decrypted with the shop's key
        // (ESimViewModel.getMsisdn), and the stand-in's SIM check answers it in plain digits.
    }
}
