package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    /** The owner on the services tab taps the menu code CODE; returns the intent the tap started. */
    private static Intent tapService(HomeActivity home, String code) {
        Journey.tapService(home, code);
        return Journey.waitFor(() -> shadowOf(home).getNextStartedActivity());
    }

    private static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Journey.settle();
    }

    /** Snaps the screen and prints the dialog it shows, if any (where a job stops). */
    private static void report(Activity activity, String name) {
        Journey.snap(activity, name);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            android.widget.TextView text = dialog.findViewById(android.R.id.message);
            System.out.println("[" + name + "] dialog: " + (text == null ? dialog : text.getText()));
        }
    }

    /** The owner; the stand-in's seed asks it for an OTP at sign-in, which these jobs don't test. */
    private HomeActivity owner() {
        server.store().userByNumber("0812345678").require2Factor = false;
        return Journey.owner();
    }

    private <T> T seed(String area, String key, Class<T> type) {
        return new com.google.gson.Gson().fromJson(server.store().data.getAsJsonObject(area).get(key), type);
    }

    @Test
    public void j30MrtrPostpaidRegistration() {
        HomeActivity home = owner();
        Intent enquiry = tapService(home, "M_REGS_POST");
        assertEquals(CustomerEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        // The enquiry's service list (P8) hands over as ServiceListFragment's M_REGS_POST does.
        Intent start = new Intent(home, MrtrPostpaidRegistrationActivity.class).putExtra("EXTRA_POSTPAID_AUTHORIZATION_DATA",
                seed("mrtr", "postpaidAuthorization", th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse.class));
        MrtrPostpaidRegistrationActivity job = org.robolectric.Robolectric.buildActivity(MrtrPostpaidRegistrationActivity.class, start)
                .setup().get();
        Journey.settle();
        Journey.snap(job, "j30-1-choose-device");
        // No device: the ID card in the reader (stubs/id-card.json) is read and checked, then the face step.
        click(job, R.id.btnNoDevice);
        Journey.waitFor(() -> shown(job, R.id.rl_outerFrame) instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-2"));
        report(job, "j30-2-face");
        // The new number's SIM waits under the scanner (a SIM of the shop's stock), for the step after the face.
        System.setProperty("barcode.scanner.data", "8966051234567890123");
        try {
            j30FaceAndSim(job);
        } finally {
            System.clearProperty("barcode.scanner.data");
        }
    }

    private void j30FaceAndSim(MrtrPostpaidRegistrationActivity job) {
        // The customer's face: the face camera takes the picture, which is compared with the card's photo.
        click(job, R.id.face_preview);
        Intent camera = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        Activity face = org.robolectric.Robolectric.buildActivity(
                th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity.class, camera).setup().get();
        Journey.settle();
        click(face, R.id.onTakePhoto);
        Journey.waitFor(() -> face.isFinishing() ? Boolean.TRUE : null);
        shadowOf(job).receiveResult(camera, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        // The faces match (the stand-in's compare): the face step gives way to the SIM scan.
        Journey.waitFor(() -> !(shown(job, R.id.rl_outerFrame) instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment)
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-3"));
        report(job, "j30-3-sim");
        // Where the job stops: the stand-in answers the SIM's barcode check, but the scan screen keeps its
        // progress and asks for no package sets.
        assertTrue(shown(job, R.id.rl_outerFrame) instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment);
    }

    private static Object debugSeen;

    /**
     * Not there yet: moves the main looper's clock a tenth of a second (the screens' delayed posts, such as the
     * card reader's start, then run) and prints the fragment and dialog shown when they change.
     */
    private static Boolean pending(FragmentActivity activity, int container, String step) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Object now = shown(activity, container);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String seen = step + " " + now + " " + (dialog != null && dialog.isShowing() ? dialog : "");
        if (!seen.equals(debugSeen)) {
            debugSeen = seen;
            System.out.println("[debug] " + seen);
            report(activity, step + "-debug");
        }
        return null;
    }

    @Test
    public void j36MrtrChangeSim() {
        HomeActivity home = owner();
        Intent enquiry = tapService(home, "M_CHNG_SIM");
        assertEquals(CustomerEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse authorization =
                new th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse();
        authorization.setSuccess(true);
        authorization.setValid(true);
        authorization.setAgreed("Y");
        java.util.List<th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.ReasonsItem> reasons = new java.util.ArrayList<>();
        reasons.add(new th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.ReasonsItem("DAMAGED", "SIM damaged"));
        Intent start = new Intent(home, MrtrChangeSimActivity.class)
                .putExtra("EXTRA_AUTHORIZATION_CHANGE_SIM", authorization)
                .putExtra("EXTRA_REASON_CHANGE_SIM", new th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse(reasons))
                .putExtra("subs_numb", "086-123-0001");
        // The owner of 086-123-0001 (Malee Srisuk, 1103700456783) puts her ID card in the reader.
        com.google.gson.JsonObject card = com.google.gson.JsonParser.parseString(read("stubs/id-card.json")).getAsJsonObject();
        card.addProperty("idNumber", "1103700456783");
        card.addProperty("name", "Mrs.#Malee#Srisuk#25630101");
        System.setProperty("idcard.reader.data", write("target/owner-card.json", card.toString()));
        try {
            j36FromPhone(home, start);
        } finally {
            System.clearProperty("idcard.reader.data");
        }
    }

    private static String read(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String write(String path, String text) {
        try {
            java.nio.file.Files.write(java.nio.file.Paths.get(path), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return path;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void j36FromPhone(HomeActivity home, Intent start) {
        MrtrChangeSimActivity job = org.robolectric.Robolectric.buildActivity(MrtrChangeSimActivity.class, start).setup().get();
        Journey.settle();
        Journey.snap(job, "j36-1-phone");
        job.findViewById(R.id.tvReasonSelectText).performClick();
        Journey.settle();
        ((android.widget.TextView) job.findViewById(R.id.tvReasonSelectText)).setText("SIM damaged");
        click(job, R.id.btn_change_sim_next);
        Journey.snap(job, "j36-2-id");
        // The number and reason passed (its current SIM looked up); the owner's ID card in the reader is read and
        // her ownership of the number checked; then the customer's photo is taken.
        Journey.waitFor(() -> shown(job, R.id.changeSimContainer) instanceof CustomerCameraFragment2
                ? Boolean.TRUE : pending(job, R.id.changeSimContainer, "j36-3"));
        report(job, "j36-3-customer-camera");
        click(job, R.id.captureButton);
        // The picture shows a face: its preview comes next (where the test stops).
        Journey.waitFor(() -> shown(job, R.id.changeSimContainer) instanceof CustomerPreviewFragment
                ? Boolean.TRUE : pending(job, R.id.changeSimContainer, "j36-4"));
        report(job, "j36-4-preview");
    }

    @Test
    public void j43DtacAtHome() {
        HomeActivity home = owner();
        Intent start = tapService(home, "M_REGS_DAHM");
        assertEquals(DtacAtHomeActivity.class.getName(), start.getComponent().getClassName());
        DtacAtHomeActivity job = org.robolectric.Robolectric.buildActivity(DtacAtHomeActivity.class, start).setup().get();
        Journey.settle();
        Journey.snap(job, "j43-1-map");
        // The installation place: a search word, then the suggestion the backend offers for it.
        ((android.widget.EditText) job.findViewById(R.id.etSearchMap)).setText("Central World");
        androidx.recyclerview.widget.RecyclerView suggestions = job.findViewById(R.id.recyclerSuggestion);
        Journey.waitFor(() -> suggestions.getChildCount() > 0 ? Boolean.TRUE : null);
        suggestions.getChildAt(0).performClick();
        Journey.settle();
        Journey.snap(job, "j43-2-place");
        click(job, R.id.btnConfirm);
        Journey.snap(job, "j43-3-confirm");
        ((android.widget.EditText) job.findViewById(R.id.etContactNumber)).setText("0891234567");
        click(job, R.id.btnRequestOtp);
        Journey.snap(job, "j43-4-otp");
        ((android.widget.EditText) job.findViewById(R.id.otp)).setText(server.lastOtp("0891234567"));
        Intent postpaid = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        // The checked place goes on to the postpaid registration of the at-home number (J29).
        assertEquals(th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity.class.getName(),
                postpaid.getComponent().getClassName());
        th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse config = postpaid.getParcelableExtra("EXTRA_POSTPAID_CONFIG");
        assertTrue(config.getDtacAtHome());
        assertTrue(config.getDtacAtHomeConfig() != null);
    }

    @Test
    public void j29LegacyPostpaid() {
        HomeActivity home = owner();
        Intent enquiry = tapService(home, "M_REGS_POST");
        assertEquals(CustomerEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        Intent start = new Intent(home, th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity.class)
                .putExtra("EXTRA_POSTPAID_CONFIG", seed("postpaid", "postpaidConfig", th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse.class));
        Activity job = org.robolectric.Robolectric.buildActivity(
                th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity.class, start).setup().get();
        Journey.settle();
        Journey.snap(job, "j29-1-start");
        click(job, R.id.sell_with_contract);
        Journey.snap(job, "j29-2-contract");
        assertTrue(shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment);
        // Where the job stops: the card in the reader is read and the stand-in answers its check
        // (postpaid-registration/card/validate/v2), but the smart-card screen does not go on.
    }

    @Test
    public void j31LegacyPre2Post() {
        HomeActivity home = owner();
        Intent enquiry = tapService(home, "M_ENQY_CUST");
        assertEquals(CustomerEnquiryActivity.class.getName(), enquiry.getComponent().getClassName());
        Intent start = new Intent(home, th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity.class)
                .putExtra("EXTRA_PRE2POST_CONFIG", seed("postpaid", "pre2postConfig", th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse.class));
        Activity job = org.robolectric.Robolectric.buildActivity(th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity.class, start)
                .setup().get();
        Journey.settle();
        Journey.snap(job, "j31-1-start");
        click(job, R.id.btn_no);
        Journey.snap(job, "j31-2-form");
        assertTrue(shown((FragmentActivity) job, R.id.layout_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment);
    }

    @Test
    public void j42PostpaidWithDevice() {
        HomeActivity home = owner();
        Intent start = tapService(home, "M_SALE_ORDR");
        Activity job = org.robolectric.Robolectric.buildActivity(
                th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity.class, start).setup().get();
        Journey.settle();
        Journey.snap(job, "j42-1-sale-order");
        ((android.widget.EditText) job.findViewById(R.id.edt_phone_number)).setText("0861234567");
        click(job, R.id.btn_request_otp);
        Journey.snap(job, "j42-2-otp");
        ((android.widget.EditText) job.findViewById(R.id.otpInput)).setText(server.lastOtp("0861234567"));
        Intent withDevice = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        assertEquals(th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity.class.getName(),
                withDevice.getComponent().getClassName());
        Activity device = org.robolectric.Robolectric.buildActivity(
                th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity.class, withDevice).setup().get();
        Journey.settle();
        Journey.snap(device, "j42-3-with-device");
    }
}
