package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerEnquiryModel;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity;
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

    /** The enquiry of NUMBER by the owner, from the M_ENQY_CUST tile to the number's enquiry screen. */
    private CustomerEnquiryActivity enquire(String number) {
        HomeActivity home = open("M_ENQY_CUST");
        CustomerEnquiryActivity enquiry = Journey.next(home, CustomerEnquiryActivity.class);
        ((EditText) enquiry.findViewById(R.id.subscriber_number_clear_edit_text)).setText(number);
        enquiry.findViewById(R.id.done_button).performClick();
        return enquiry;
    }

    /** The tile of service CODE in the enquiry's service list, once the list has drawn it. */
    private static View tile(Activity enquiry, String code) {
        return Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = enquiry.findViewById(R.id.serviceList);
            if (list == null || !(list.getAdapter() instanceof ServiceListAdapter)) return null;
            for (int i = 0; i < list.getChildCount(); i++) {
                View tile = list.getChildAt(i);
                ServiceList item = itemAt(list, list.getChildAdapterPosition(tile));
                if (item != null && code.equals(item.getScreenCode()) && item.getSetActiveMenu()) return tile;
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static ServiceList itemAt(RecyclerView list, int position) {
        try {
            java.lang.reflect.Field f = ServiceListAdapter.class.getDeclaredField("items");
            f.setAccessible(true);
            List<ServiceList> items = (List<ServiceList>) f.get(list.getAdapter());
            return position >= 0 && position < items.size() ? items.get(position) : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the tile of service CODE in the enquiry's service list and confirms its dialog; returns the screen it opens. */
    private static <T extends Activity> T startFromServiceList(CustomerEnquiryActivity enquiry, String code, Class<T> screen) {
        tile(enquiry, code).performClick();
        Dialog confirm = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? d : null;
        });
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return Journey.next(enquiry, screen);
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
        // The enquiry's service list: its change-of-package tile opens the change of package for the number.
        tile(enquiry, "M_CHNG_PACK");
        Journey.snap(enquiry, "j40-3-services");
        ChangePackActivity job = startFromServiceList(enquiry, "M_CHNG_PACK", ChangePackActivity.class);
        Journey.settle();
        Journey.snap(job, "j40-4-change-pack");
        assertEquals("085-111-2222", job.getIntent().getStringExtra("subs_numb"));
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
    }
}
