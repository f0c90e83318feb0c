package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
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

    /** J25: a new prepaid SIM from the shop's stock is registered to the card the reader reads, by the MRTR flow. */
    @Test
    public void j25PrepaidSimIsRegisteredByTheMrtrFlow() {
        MrtrPrepaidRegistrationActivity job = mrtrRegistrationToPayment(true);
        androidx.fragment.app.Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Prepaid SIM 49", ((android.widget.TextView) step.requireView().findViewById(R.id.tvProductName)).getText().toString());
        // Paid in cash, no tax invoice: the summary; register only, the telco consent allowed: the registration is sent.
        step.requireView().findViewById(R.id.btnConfirm).performClick();
        step = stepAfter(job, R.id.container, MrtrPrepaidPaymentFragment.class);
        assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment);
        Journey.snap(job, "j25-5-summary");
        step.requireView().findViewById(R.id.btnRegister).performClick();
        step = stepAfter(job, R.id.container, step.getClass());
        assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidTelcoFragment);
        Journey.snap(job, "j25-6-consent");
        step.requireView().findViewById(R.id.btn_allow).performClick();
        step = stepAfter(job, R.id.container, step.getClass());
        Journey.snap(job, "j25-7-success");
        assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment);
        // The stand-in holds the SIM registered to the card the reader read.
        JsonObject sim = sim("8966000000000000001");
        assertEquals("REGISTERED", sim.get("status").getAsString());
        assertEquals("1103700123458", sim.get("idNumber").getAsString());
    }

    /** J25 up to its payment step: the SIM scanned, the reader's card read, the customer's photo taken and matched;
     *  the steps' pictures are taken when SNAP. */
    private MrtrPrepaidRegistrationActivity mrtrRegistrationToPayment(boolean snap) {
        HomeActivity home = Journey.owner();
        System.setProperty("barcode.scanner.data", "8966000000000000001");
        // The home tile opens the customer enquiry; the enquired number's service list starts the MRTR flow.
        CustomerEnquiryActivity enquiry = Journey.enquire(home, "M_REGS_PRE", "0851112222");
        MrtrPrepaidRegistrationActivity job = Journey.startFromServiceList(enquiry, "M_REGS_PRE", MrtrPrepaidRegistrationActivity.class);
        Journey.settle();
        if (snap) Journey.snap(job, "j25-1");
        // The scanned SIM was checked by the stand-in; the ID-card step offers the reader.
        job.findViewById(R.id.new_prepaid_read_card).performClick();
        Journey.settle();
        if (snap) Journey.snap(job, "j25-2");
        assertTrue(job.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment);
        // The reader stand-in's card is read, checked by the stand-in (ID limit, postcode of its district): the customer photo.
        androidx.fragment.app.Fragment step = stepAfter(job, R.id.container,
                th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment.class);
        assertTrue(step instanceof PrepaidAddressFragment);
        if (snap) Journey.snap(job, "j25-3-photo");
        step.requireView().findViewById(R.id.btnCapture).performClick();
        step = stepAfter(job, R.id.container, PrepaidAddressFragment.class);
        assertTrue(step instanceof PrepaidPhotoPreviewFragment);
        step.requireView().findViewById(R.id.btnSave).performClick();
        // The face step: the stand-in compares the card's photo with the customer's and they match.
        step = stepAfter(job, R.id.container, PrepaidPhotoPreviewFragment.class);
        if (step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment) {
            step = stepAfter(job, R.id.container, step.getClass());
        }
        if (snap) Journey.snap(job, "j25-4-payment");
        assertTrue(stoppedAt(step).getMessage(), step instanceof MrtrPrepaidPaymentFragment);
        return job;
    }

    /** J25: the registration's success opens the consent screen once and the success screen once. */
    @Test
    public void j25RegistrationOpensTheConsentAndSuccessScreensOnce() {
        MrtrPrepaidRegistrationActivity job = mrtrRegistrationToPayment(false);
        androidx.fragment.app.Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.container);
        step.requireView().findViewById(R.id.btnConfirm).performClick();
        step = stepAfter(job, R.id.container, MrtrPrepaidPaymentFragment.class);
        step.requireView().findViewById(R.id.btnRegister).performClick();
        step = stepAfter(job, R.id.container, step.getClass());
        step.requireView().findViewById(R.id.btn_allow).performClick();
        step = stepAfter(job, R.id.container, step.getClass());
        Journey.settle();
        List<String> screens = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : job.getSupportFragmentManager().getFragments()) screens.add(f.getClass().getSimpleName());
        assertEquals(screens.toString(), 1, java.util.Collections.frequency(screens, "MrtrPrepaidTelcoFragment"));
        assertEquals(screens.toString(), 1, java.util.Collections.frequency(screens, "MrtrPrepaidSuccessFragment"));
    }

    /** J25: Back from the payment step shows the matched face result again, and the screen stays. */
    @Test
    public void j25BackFromPaymentStaysOnTheFaceResult() {
        MrtrPrepaidRegistrationActivity job = mrtrRegistrationToPayment(false);
        job.onBackPressed();
        Journey.settle();
        Journey.settle();
        androidx.fragment.app.Fragment shown = job.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(stoppedAt(shown).getMessage(),
                shown instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment);
    }

    /** J25: Next on the keyboard in the card-id field of a credit payment leaves the payment step open. */
    @Test
    public void j25KeyboardNextInTheCardIdFieldKeepsThePaymentStep() {
        MrtrPrepaidRegistrationActivity job = mrtrRegistrationToPayment(false);
        androidx.fragment.app.Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.container);
        step.requireView().findViewById(R.id.rbCredit).performClick();
        EditText cardId = step.requireView().findViewById(R.id.edtInputIdCredit);
        cardId.setText("1234");
        cardId.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        Journey.settle();
        assertTrue(job.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MrtrPrepaidPaymentFragment);
    }

    /** J26 up to the face compare: two SIMs scanned for the card in the reader, the customer's photo taken. */
    private MrtrPrepaidMultiSimActivity j26ToTheCompare() {
        HomeActivity home = Journey.owner();
        // The first SIM is before the scanner when it starts.
        System.setProperty("barcode.scanner.data", "8966000000000000002");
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
        assertTrue(stoppedAt(step).getMessage(),
                step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment);
        // Two SIMs of the shop's stock are scanned, one after the other: each checked by the stand-in joins the list.
        android.widget.TextView total = step.requireView().findViewById(R.id.tvSubscriberTotal);
        scanned(job, total, "8966000000000000002", "1");
        scanned(job, total, "8966000000000000006", "2");
        Journey.snap(job, "j26-5-scanned");
        // Confirmed for the card: the customer's photo, compared by the stand-in with the card's.
        step.requireView().findViewById(R.id.btnConfirm).performClick();
        step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        Journey.snap(job, "j26-6-customer");
        assertTrue(stoppedAt(step).getMessage(), step instanceof MultiSimPaymentSummaryFragment);
        step.requireView().findViewById(R.id.captureLayout).performClick();
        step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        assertTrue(stoppedAt(step).getMessage(), step instanceof IdCardCompareFragment);
        return job;
    }

    /** J26: several SIMs are registered to one card (multi-SIM). */
    @Test
    public void j26SeveralSimsAreRegisteredToOneCard() {
        MrtrPrepaidMultiSimActivity job = j26ToTheCompare();
        androidx.fragment.app.Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The faces match; no more photos: the summary.
        Dialog more = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() ? d : null;
        });
        Journey.snap(job, "j26-7-compare");
        ((android.app.AlertDialog) more).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment);
        Journey.snap(job, "j26-8-summary");
        // Register only, the consent allowed: each SIM is registered, one after the other, then the success screen.
        step.requireView().findViewById(R.id.btnRegister).performClick();
        step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimConsentTelcoFragment);
        step.requireView().findViewById(R.id.btn_allow).performClick();
        step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        if (step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimInprogressFragment) {
            step = stepAfter(job, R.id.fragmentContainer, step.getClass());
        }
        Journey.snap(job, "j26-9-success");
        assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSuccessFragment);
        assertEquals("REGISTERED", sim("8966000000000000002").get("status").getAsString());
        assertEquals("REGISTERED", sim("8966000000000000006").get("status").getAsString());
        assertEquals("1103700123458", sim("8966000000000000006").get("idNumber").getAsString());
        // Reprint prints the receipts again: the job stays open.
        step.requireView().findViewById(R.id.btnReprint).performClick();
        Journey.settle();
        assertFalse(job.isFinishing());
    }

    /** J26 by a typed Thai ID: the number entered in the form's first tab is checked by the stand-in; the SIM scanner is next. */
    @Test
    public void j26TypedThaiIdGoesOnToTheSimScanner() {
        System.setProperty("barcode.scanner.data", "8966000000000000002");
        MrtrPrepaidMultiSimActivity job = openService(Journey.owner(), "M_MULT_PRE", MrtrPrepaidMultiSimActivity.class);
        Journey.settle();
        androidx.fragment.app.Fragment form = job.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ((EditText) form.requireView().findViewById(R.id.edtidIdEditText)).setText("1103700123458");
        form.requireView().findViewById(R.id.submit_button).performClick();
        androidx.fragment.app.Fragment step = stepAfter(job, R.id.fragmentContainer, form.getClass());
        assertTrue(stoppedAt(step).getMessage(),
                step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment);
    }

    /**
     * J26 when the card's photo shows no face: the compare fails and, with no attempt allowed past the first, the
     * manual check asks for the retailer's password. A wrong one is refused and the job stays in the dialog; the
     * owner's own password goes on to the summary.
     */
    @Test
    public void j26ManualCheckGoesOnOnlyWithTheRetailersPassword() throws Exception {
        server.store().data.getAsJsonObject("mobileConfig").addProperty("faceRecognition.attempt.max", "0");
        JsonObject card = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/id-card.json")), "UTF-8")).getAsJsonObject();
        java.io.ByteArrayOutputStream blank = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 150, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", blank);
        card.addProperty("photo", java.util.Base64.getEncoder().encodeToString(blank.toByteArray()));
        java.nio.file.Files.write(java.nio.file.Paths.get("target/faceless-card.json"), card.toString().getBytes("UTF-8"));
        System.setProperty("idcard.reader.data", "target/faceless-card.json");
        try {
            MrtrPrepaidMultiSimActivity job = j26ToTheCompare();
            th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog password = Journey.waitFor(() -> {
                for (androidx.fragment.app.Fragment f : job.getSupportFragmentManager().getFragments()) {
                    if (f instanceof th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog && f.getView() != null) {
                        return (th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog) f;
                    }
                }
                return null;
            });
            Dialog before = ShadowDialog.getLatestDialog();
            ((EditText) password.requireView().findViewById(R.id.edt_password)).setText("Owner#2023");
            password.requireView().findViewById(R.id.btn_ok).performClick();
            Dialog refused = Journey.waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != before && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
            });
            assertTrue(dialogText(), password.getDialog() != null && password.getDialog().isShowing());
            assertTrue(job.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof IdCardCompareFragment);
            refused.dismiss();
            ((EditText) password.requireView().findViewById(R.id.edt_password)).setText("Owner#2024");
            password.requireView().findViewById(R.id.btn_ok).performClick();
            androidx.fragment.app.Fragment step = stepAfter(job, R.id.fragmentContainer, IdCardCompareFragment.class);
            assertTrue(stoppedAt(step).getMessage(), step instanceof th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment);
        } finally {
            System.clearProperty("idcard.reader.data");
        }
    }

    /** Puts SERIAL before the scanner's next look and waits (clock moving) until the list counts COUNT. */
    private static void scanned(MrtrPrepaidMultiSimActivity job, android.widget.TextView total, String serial, String count) {
        System.setProperty("barcode.scanner.data", serial);
        for (int i = 0; i < 150 && !count.contentEquals(total.getText()); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        RecyclerView rows = job.findViewById(R.id.rvSubscriberList);
        assertEquals("SIMs listed after " + serial + " (kept " + job.getViewModel().getMultiSubscriberCount() + ", rows "
                + rows.getAdapter().getItemCount() + ", scan result " + job.getViewModel().getScanBarcode().getValue()
                + " observed " + job.getViewModel().getScanBarcode().hasActiveObservers() + ", screens "
                + job.getSupportFragmentManager().getFragments() + "); dialog: " + dialogText(), count, total.getText().toString());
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
