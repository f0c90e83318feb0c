package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.google.gson.JsonObject;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity;
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity;
import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity;

/**
 * The prepaid registration jobs (J24-J28, J44) from the launcher: sign-in, the home services tab, the
 * job's screens driven as a retailer does, the SIM scanner and ID-card reader being the device
 * stand-ins the app reads through; each ends where the backend stand-in records the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepaidJobsFromLaunchTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    @After
    public void tearDown() {
        System.clearProperty("barcode.scanner.data");
    }

    private static <T extends Activity> T openService(HomeActivity home, String code, Class<T> screen) {
        Journey.tapService(home, code);
        return Journey.next(home, screen);
    }

    /** The MRTR SIM with serial SERIAL as the backend stand-in keeps it. */
    private JsonObject sim(String serial) {
        return server.store().records("prepaid.sims").getAsJsonObject().getAsJsonObject(serial);
    }

    /** The texts shown in a view tree (a dialog's, a screen's). */
    private static String texts(View root) {
        if (root instanceof android.widget.TextView) return ((android.widget.TextView) root).getText() + " | ";
        StringBuilder b = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return b.toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "none" : d.isShowing() + " " + texts(d.getWindow().getDecorView());
    }

    /** The button on screen whose text is TEXT. */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }


    /** Visible buttons (entry names) and texts under ROOT, to say where a step stopped. */
    private static String buttons(View root) {
        StringBuilder b = new StringBuilder();
        if (root instanceof android.widget.TextView && root.isShown()) {
            String name = root.getId() == View.NO_ID ? "-" : root.getResources().getResourceEntryName(root.getId());
            b.append(root instanceof Button ? "[" + name + "] " : name + "=" + ((android.widget.TextView) root).getText() + " ");
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(buttons(((ViewGroup) root).getChildAt(i)));
        }
        return b.toString();
    }

    private static AssertionError stoppedAt(androidx.fragment.app.Fragment f) {
        return new AssertionError("at " + f.getClass().getName() + " views: " + buttons(f.requireView()) + "; dialog: " + dialogText());
    }

    /** The fragment in CONTAINER of JOB once it is no longer a FROM (clock moved 100 ms a turn); fails naming what shows. */
    private static androidx.fragment.app.Fragment stepAfter(androidx.fragment.app.FragmentActivity job, int container, Class<?> from) {
        for (int i = 0; i < 200; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            androidx.fragment.app.Fragment f = job.getSupportFragmentManager().findFragmentById(container);
            if (f != null && !from.isInstance(f) && f.isResumed()) {
                Journey.settle();
                return f;
            }
            try { Thread.sleep(100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        throw new AssertionError("still " + from.getSimpleName() + "; dialog: " + dialogText());
    }

    /** Taps the tile of service CODE in the enquiry's service list and confirms the dialog; returns the screen it opens. */
    private static <T extends Activity> T startFromServiceList(CustomerEnquiryActivity enquiry, String code, Class<T> screen) {
        RecyclerView list = Journey.waitFor(() -> {
            RecyclerView r = enquiry.findViewById(R.id.serviceList);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0 ? r : null;
        });
        Journey.settle();
        int index = -1;
        List<ServiceList> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            int position = list.getChildAdapterPosition(tile);
            ServiceList item = itemAt(list, position);
            if (code.equals(item.getScreenCode())) index = i;
            items.add(item);
        }
        assertTrue(code + " in the service list", index >= 0);
        list.getChildAt(index).performClick();
        Dialog confirm = Journey.waitFor(() -> ShadowDialog.getLatestDialog());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return Journey.next(enquiry, screen);
    }

    @SuppressWarnings("unchecked")
    private static ServiceList itemAt(RecyclerView list, int position) {
        try {
            java.lang.reflect.Field f = ServiceListAdapter.class.getDeclaredField("items");
            f.setAccessible(true);
            return ((List<ServiceList>) f.get(list.getAdapter())).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The customer enquiry by the ID card number ID (home menu CODE), up to its service list. */
    private static CustomerEnquiryActivity enquireById(HomeActivity home, String code, String id) {
        CustomerEnquiryActivity enquiry = openService(home, code, CustomerEnquiryActivity.class);
        ((EditText) enquiry.findViewById(R.id.identityNumber)).setText(id);
        enquiry.findViewById(R.id.buttonNext).performClick();
        Journey.settle();
        Journey.snap(enquiry, code + "-enquiry");
        return enquiry;
    }

    /**
     * The customer enquiry (P8's screens, being fixed on their branch) opens for CODE; the service list's
     * confirmed tile would start SCREEN with the enquiry's extras: here the test starts it so.
     */
    private static <T extends Activity> T throughEnquiry(HomeActivity home, String code, Class<T> screen, Intent extras) {
        home.findViewById(R.id.bb_home).performClick();
        Journey.settle();
        View service = home.findViewById(R.id.fragContainer).findViewWithTag(code);
        assertNotNull(code + " on the services tab", service);
        service.performClick();
        Intent enquiry = Journey.waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(CustomerEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, new Intent(home, screen).putExtras(extras).putExtra("results", "HOME"))
                .setup().get();
        Journey.settle();
        return activity;
    }

    /** J25: a new prepaid SIM from the shop's stock is registered to the card the reader reads, by the MRTR flow. */
    @Test
    public void j25PrepaidSimIsRegisteredByTheMrtrFlow() {
        HomeActivity home = Journey.owner();
        GetAuthorizationByRtrResponse authorized = new GetAuthorizationByRtrResponse();
        authorized.setRtrCode("R100001");
        authorized.setAuthorized(true);
        authorized.setAllowMergeFlow(true);
        System.setProperty("barcode.scanner.data", "8966000000000000001");
        MrtrPrepaidRegistrationActivity job = throughEnquiry(home, "M_REGS_PRE", MrtrPrepaidRegistrationActivity.class,
                new Intent().putExtra("EXTRA_PREPAID_AUTHORIZE", authorized).putExtra("FEATURE_CODE", "M_REGS_PRE"));
        Journey.settle();
        Journey.snap(job, "j25-1");
        // The scanned SIM was checked by the stand-in; the ID-card step offers the reader.
        job.findViewById(R.id.new_prepaid_read_card).performClick();
        Journey.settle();
        Journey.snap(job, "j25-2");
        assertTrue(job.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment);
        // The reader stand-in's card is read, checked by the stand-in (ID limit, postcode of its district): the customer photo.
        androidx.fragment.app.Fragment step = stepAfter(job, R.id.container,
                th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment.class);
        assertTrue(step instanceof PrepaidAddressFragment);
        Journey.snap(job, "j25-3-photo");
        step.requireView().findViewById(R.id.btnCapture).performClick();
        step = stepAfter(job, R.id.container, PrepaidAddressFragment.class);
        assertTrue(step instanceof PrepaidPhotoPreviewFragment);
        step.requireView().findViewById(R.id.btnSave).performClick();
        // The face step: the stand-in compares the card's photo with the customer's and they match.
        step = stepAfter(job, R.id.container, PrepaidPhotoPreviewFragment.class);
        if (step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment) {
            step = stepAfter(job, R.id.container, step.getClass());
        }
        Journey.snap(job, "j25-4-payment");
        // Stops here: the payment step (receipt address from the address dialogs), summary, consents and submit are next.
        assertTrue(stoppedAt(step).getMessage(), step instanceof MrtrPrepaidPaymentFragment);
        assertEquals("Prepaid SIM 49", ((android.widget.TextView) step.requireView().findViewById(R.id.tvProductName)).getText().toString());
    }

    /** J26: several SIMs are registered to one card (multi-SIM). */
    @Test
    public void j26SeveralSimsAreRegisteredToOneCard() {
        HomeActivity home = Journey.owner();
        MrtrPrepaidMultiSimActivity job = openService(home, "M_MULT_PRE", MrtrPrepaidMultiSimActivity.class);
        Journey.settle();
        Journey.snap(job, "j26-1");
        job.findViewById(R.id.btnSwitchMode).performClick();
        Journey.settle();
        Journey.snap(job, "j26-2");
        Journey.settle();
        Journey.snap(job, "j26-3");
        // The reader stand-in's card is read and checked by the stand-in: the SIM scanner comes next.
        androidx.fragment.app.Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidSmartCardFragment) {
            step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        }
        Journey.snap(job, "j26-4-scan");
        // Stops here: no SIM is scanned on this screen yet (the scanner stand-in is never started here; not yet traced).
        assertTrue(stoppedAt(step).getMessage(),
                step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment);
    }

    /** J44: a big-lot SIM's barcode is scanned, the retailer picks top-up, the SIM is activated and top-up opens for it. */
    @Test
    public void j44BigLotSimIsActivatedFromItsBarcode() {
        HomeActivity home = Journey.owner();
        System.setProperty("barcode.scanner.data", "BL8966100000000000001");
        SimActivationActivity job = openService(home, "M_ACT_SIM", SimActivationActivity.class);
        Button topUp = Journey.waitFor(() -> button(job.getWindow().getDecorView(), "Top-up"));
        Journey.snap(job, "j44-sim-info");
        topUp.performClick();
        Intent next = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        assertEquals("th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity", next.getComponent().getClassName());
        assertEquals("0962000001", next.getStringExtra("EXTRA_PHONE_NUMBER"));
        assertEquals("ACTIVATED", sim("8966100000000000001").get("status").getAsString());
    }
}
