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

    /**
     * The owner taps the home tile CODE (it opens the customer enquiry), looks up NUMBER and taps the service
     * SERVICE in the enquiry's service list, confirming its dialog; returns the job screen it opens.
     */
    private <T extends Activity> T throughServiceList(String code, String number, String service, Class<T> screen) {
        T job = Journey.startFromServiceList(Journey.enquire(owner(), code, number), service, screen);
        Journey.settle();
        return job;
    }

    private <T> T seed(String area, String key, Class<T> type) {
        return new com.google.gson.Gson().fromJson(server.store().data.getAsJsonObject(area).get(key), type);
    }

    @Test
    public void j30MrtrPostpaidRegistration() {
        // The postpaid tile opens the customer enquiry; a prepaid customer's number looked up, its service list
        // hands over to the MRTR postpaid registration (the shop's authorization allows the merged flow).
        MrtrPostpaidRegistrationActivity job = throughServiceList("M_REGS_POST", "0851112222", "M_REGS_POST",
                MrtrPostpaidRegistrationActivity.class);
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

    /** The face step opened for a new picture (as the card step does when no card photo is kept): its camera runs. */
    @Test
    public void j30FaceCameraStartsWithThePermissionGranted() {
        MrtrPostpaidRegistrationActivity job = throughServiceList("M_REGS_POST", "0851112222", "M_REGS_POST",
                MrtrPostpaidRegistrationActivity.class);
        job.replaceFragmentWithBackStack(FaceRecognitionFragment.Factory.newInstance(), null);
        Journey.settle();
        report(job, "j30f-face-camera");
        assertTrue(((com.google.android.cameraview.CameraView)
                job.findViewById(R.id.fragment_mrtr_postpaid_sim_activation_cameraview)).isCameraOpened());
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
        // The SIM passes its check; the shop's SIM stock does not hold a postpaid SIM, which the retailer
        // confirms; the packages for its number come next.
        Journey.waitFor(() -> {
            if (!(shown(job, R.id.rl_outerFrame) instanceof
                    th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment)) return Boolean.TRUE;
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d instanceof android.app.AlertDialog && d.isShowing()) {
                report(job, "j30-4-stock");
                ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
            return pending(job, R.id.rl_outerFrame, "j30-4");
        });
        report(job, "j30-4-packages");
        // The shop's package sets for the number, its cheapest allowed set offered first, which the retailer takes.
        assertTrue(shown(job, R.id.rl_outerFrame) instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDefaultPackageFragment);
        Journey.waitFor(() -> job.findViewById(R.id.include).getVisibility() == View.VISIBLE ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-5"));
        click(job, R.id.package_list_btn_select);
        // The bills' mailing step shows the new number (the SIM check's msisdn, decrypted) and fills the
        // address from the ID card.
        Journey.waitFor(() -> shown(job, R.id.rl_outerFrame) instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-5"));
        Journey.waitFor(() -> ((android.widget.TextView) job.findViewById(R.id.tvPostcode)).length() > 0
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-5-address"));
        report(job, "j30-5-mailing");
        assertEquals("094-123-4567", ((android.widget.TextView) job.findViewById(R.id.tvMsisdn)).getText().toString());
        // Another address: its province field opens the address picker; the ID card's address is then taken back.
        click(job, R.id.rbCustomLocation);
        click(job, R.id.tvProvince);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker != null && picker.isShowing());
        picker.dismiss();
        click(job, R.id.rbLocationIdCard);
        Journey.waitFor(() -> ((android.widget.TextView) job.findViewById(R.id.tvPostcode)).length() > 0
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-5-address-again"));
        click(job, R.id.btnNext);
        // The summary; its confirmation registers the number, and the success screen follows.
        Journey.waitFor(() -> shown(job, R.id.rl_outerFrame) instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-6"));
        report(job, "j30-6-summary");
        assertEquals("0941234567", ((android.widget.TextView) job.findViewById(R.id.tvSummaryNumber)).getText().toString());
        click(job, R.id.btnSummaryConfirm);
        Journey.waitFor(() -> shown(job, R.id.rl_outerFrame) instanceof MrtrPostpaidSuccessFragment
                ? Boolean.TRUE : pending(job, R.id.rl_outerFrame, "j30-7"));
        report(job, "j30-7-success");
        com.google.gson.JsonObject line = server.store().records("mrtr.subscribers").getAsJsonObject().getAsJsonObject("0941234567");
        assertEquals("TEL", line.get("telephoneType").getAsString());
        assertEquals("8966051234567890123", line.get("simCardNumber").getAsString());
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
        // The shop uses the merged (MRTR) change of SIM; the owner of 085-111-2222 (Somchai Jaidee,
        // 1101700123456) puts his ID card in the reader.
        server.store().data.getAsJsonObject("mobileConfig").addProperty("toggle.changeSIM.enable.merge", "true");
        com.google.gson.JsonObject card = com.google.gson.JsonParser.parseString(read("stubs/id-card.json")).getAsJsonObject();
        card.addProperty("idNumber", "1101700123456");
        System.setProperty("idcard.reader.data", write("target/owner-card.json", card.toString()));
        // The new (blank) SIM waits in the SIM reader/writer.
        System.setProperty("sim.reader.data", "8966053000000000001");
        try {
            // The change-SIM tile opens the customer enquiry; the number's service list hands over to the MRTR change of SIM.
            j36FromPhone(throughServiceList("M_CHNG_SIM", "0851112222", "M_CHNG_SIM", MrtrChangeSimActivity.class));
        } finally {
            System.clearProperty("idcard.reader.data");
            System.clearProperty("sim.reader.data");
        }
        // The stand-in recorded the change: the number now runs on the new SIM, and the change names the old one.
        assertEquals("8966053000000000001", server.store().records("mrtr.subscribers").getAsJsonObject()
                .getAsJsonObject("0851112222").get("simCardNumber").getAsString());
        com.google.gson.JsonObject change = server.store().records("mrtr.simChanges").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("8966050000000001111 DAMAGED", change.get("oldSIMCardNumber").getAsString() + " "
                + change.get("changeReasonCode").getAsString());
    }

    /**
     * J36 when the card's photo shows no face: the compare fails and, with no attempt allowed past the first, the
     * manual check asks for the retailer's password. A wrong one is refused and the job stays in the dialog; the
     * owner's own password lets it go on to the extra photos.
     */
    @Test
    public void j36ManualCheckGoesOnOnlyWithTheRetailersPassword() throws Exception {
        com.google.gson.JsonObject settings = server.store().data.getAsJsonObject("mobileConfig");
        settings.addProperty("toggle.changeSIM.enable.merge", "true");
        settings.addProperty("faceRecognition.attempt.max", "0");
        com.google.gson.JsonObject card = com.google.gson.JsonParser.parseString(read("stubs/id-card.json")).getAsJsonObject();
        card.addProperty("idNumber", "1101700123456");
        java.io.ByteArrayOutputStream blank = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 150, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", blank);
        card.addProperty("photo", java.util.Base64.getEncoder().encodeToString(blank.toByteArray()));
        System.setProperty("idcard.reader.data", write("target/faceless-card.json", card.toString()));
        System.setProperty("sim.reader.data", "8966053000000000001");
        try {
            MrtrChangeSimActivity job = throughServiceList("M_CHNG_SIM", "0851112222", "M_CHNG_SIM", MrtrChangeSimActivity.class);
            j36ToTheFaceCompare(job);
            th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog password = Journey.waitFor(() -> {
                for (Fragment f : job.getSupportFragmentManager().getFragments()) {
                    if (f instanceof th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog && f.getView() != null) {
                        return (th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog) f;
                    }
                }
                return null;
            });
            String morePhotos = job.getString(R.string.prepaid_take_more_photo);
            android.app.Dialog refused = passwordAnswer(password, "Owner#2023");
            assertTrue(password.getDialog() != null && password.getDialog().isShowing());
            assertTrue(!morePhotos.contentEquals(((android.widget.TextView) refused.findViewById(android.R.id.message)).getText()));
            refused.dismiss();
            android.app.Dialog next = passwordAnswer(password, "Owner#2024");
            assertEquals(morePhotos, ((android.widget.TextView) next.findViewById(android.R.id.message)).getText().toString());
            assertTrue(password.getDialog() == null || !password.getDialog().isShowing());
        } finally {
            System.clearProperty("idcard.reader.data");
            System.clearProperty("sim.reader.data");
        }
    }

    /** Types TEXT in the password dialog and confirms it; returns the next dialog that shows (the wait aside). */
    private static android.app.Dialog passwordAnswer(th.co.fensalia.android.dtacone.widget.dialog.MrtrVerifyPasswordDialog password, String text) {
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) password.requireView().findViewById(R.id.edt_password)).setText(text);
        password.requireView().findViewById(R.id.btn_ok).performClick();
        return Journey.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != before && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
        });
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

    /** J36 from the number's screen up to the face compare of the customer's photo with the card's. */
    private void j36ToTheFaceCompare(MrtrChangeSimActivity job) {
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
        // The picture shows a face: its preview comes next, then the face compare screen.
        Journey.waitFor(() -> shown(job, R.id.changeSimContainer) instanceof CustomerPreviewFragment
                ? Boolean.TRUE : pending(job, R.id.changeSimContainer, "j36-4"));
        report(job, "j36-4-preview");
        click(job, R.id.buttonRetake);
        Journey.waitFor(() -> shown(job, R.id.changeSimContainer) instanceof MrtrFaceRecognitionFragment
                ? Boolean.TRUE : pending(job, R.id.changeSimContainer, "j36-5"));
        report(job, "j36-5-face-compare");
    }

    private void j36FromPhone(MrtrChangeSimActivity job) {
        j36ToTheFaceCompare(job);
        // The faces match; no more photos ("next"): the new SIM in the reader is read, checked for the number and
        // its IMSI written under the SIM's ADM key; then the customer signs.
        android.app.AlertDialog more = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        more.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Journey.waitFor(() -> shown(job, R.id.changeSimContainer) instanceof SignatureFragment
                ? Boolean.TRUE : pending(job, R.id.changeSimContainer, "j36-6"));
        report(job, "j36-6-signature");
        click(job, R.id.signature_preview_wrapper);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View pad = sheet.findViewById(R.id.signature_view);
        Journey.sign(pad);
        sheet.findViewById(R.id.layout_signature_sheet_button_select).performClick();
        Journey.settle();
        report(job, "j36-7-signed");
        // Submitted: the signature uploaded, the change of SIM sent; the result screen names the number and its new SIM.
        click(job, R.id.button_submit);
        Journey.waitFor(() -> shown(job, R.id.changeSimContainer) instanceof MrtrChangeSimInfoFragment
                ? Boolean.TRUE : pending(job, R.id.changeSimContainer, "j36-8"));
        report(job, "j36-8-changed");
        assertTrue(((android.widget.TextView) job.findViewById(R.id.tvChangeSimCard)).getText().toString().contains("8966053000000000001"));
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
        Activity job = legacyPostpaidRegistered();
        report(job, "j29-9-registered");
        // The stand-in holds the SIM's number as postpaid, registered to the card with the package taken.
        com.google.gson.JsonObject line = server.store().records("postpaid.subscribers").getAsJsonObject().getAsJsonObject("0941234567");
        assertEquals("8966051234567890123 1103700123458 PS299", line.get("simcardNumber").getAsString() + " "
                + line.get("idCardNumber").getAsString() + " " + line.get("packageSetId").getAsString());
    }

    @Test
    public void j29TypedCardStartsTheCardCamera() {
        // No card reader: the sale with a contract opens the typed form; the card's number typed and checked
        // (postpaid-registration/card/validate/v2), the camera for the card's photo opens and runs.
        server.store().data.getAsJsonObject("mrtr").getAsJsonObject("postpaidAuthorization").addProperty("isAllowMergeFlow", false);
        System.setProperty("idcard.reader.data", "target/no-reader.json");
        try {
            FragmentActivity job = throughServiceList("M_REGS_POST", "0851112222", "M_REGS_POST",
                    th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity.class);
            click(job, R.id.sell_with_contract);
            Fragment form = Journey.waitFor(() -> shown(job, R.id.replace_fragment_container).getChildFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidIdCardFormFragment)
                    .findFirst().orElse(null));
            ((android.widget.EditText) form.requireView().findViewById(R.id.edt_postpaid_id_card)).setText("1103700123458");
            ((android.widget.CheckBox) form.requireView().findViewById(R.id.check_postpaid_id_card_notify_expired)).setChecked(true);
            form.requireView().findViewById(R.id.btnNext).performClick();
            Journey.waitFor(() -> shown(job, R.id.replace_fragment_container) instanceof
                    th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment
                    ? Boolean.TRUE : pending(job, R.id.replace_fragment_container, "j29-typed"));
            Journey.settle();
            report(job, "j29-typed-camera");
            assertTrue(((com.google.android.cameraview.CameraView) job.findViewById(R.id.camera)).isCameraOpened());
        } finally {
            System.clearProperty("idcard.reader.data");
        }
    }

    /**
     * J29's path (the legacy postpaid registration from the enquiry's service list) to the number registered;
     * returns the registration screen, its success message showing.
     */
    private Activity legacyPostpaidRegistered() {
        // The shop's postpaid authorization keeps it on the legacy flow: the enquiry's service list loads the
        // postpaid settings and opens the legacy postpaid registration with them.
        server.store().data.getAsJsonObject("mrtr").getAsJsonObject("postpaidAuthorization").addProperty("isAllowMergeFlow", false);
        Activity job = throughServiceList("M_REGS_POST", "0851112222", "M_REGS_POST",
                th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity.class);
        Journey.snap(job, "j29-1-start");
        assertEquals(job.getString(R.string.new_postpaid), ((android.widget.TextView) job.findViewById(R.id.toolbar_title)).getText().toString());
        click(job, R.id.sell_with_contract);
        Journey.snap(job, "j29-2-contract");
        assertTrue(shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment);
        // The card in the reader is read and checked (postpaid-registration/card/validate/v2): the customer's
        // photo comes next.
        Journey.waitFor(() -> !(shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment)
                ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-3"));
        report(job, "j29-3-after-card");
        assertTrue(shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment);
        // The customer's photo shows a face; the stand-in's face compare passes it: the SIM scan. (Robolectric's
        // native graphics look their NIO classes up once; done here on the main thread, not first on a background one.)
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // The SIM's barcode is before the scanner: the stand-in gives its number and the number's package sets.
        System.setProperty("barcode.scanner.data", "8966051234567890123");
        try {
            click(job, R.id.takePhoto);
            Journey.waitFor(() -> shown((FragmentActivity) job, R.id.replace_fragment_container) != null
                    && shown((FragmentActivity) job, R.id.replace_fragment_container).getClass().getName().contains("Package")
                    ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-4"));
        } finally {
            System.clearProperty("barcode.scanner.data");
        }
        report(job, "j29-4-packages");
        assertTrue(shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof PostpaidPackageSetFragment);
        // The SIM's package sets from the stand-in, listed in the screen's tab.
        androidx.recyclerview.widget.RecyclerView packages = Journey.waitFor(() -> job.findViewById(R.id.recycler_view_package));
        assertTrue(packages.getAdapter().getItemCount() > 0);
        assertEquals(0, packages.getAdapter().getItemViewType(0));
        // The first set taken: its detail from the stand-in (postpaid-registration/getpackagedetail), then the
        // bills' mailing step with the new number; the bills go to the card's address, its postcode looked up.
        Journey.waitFor(() -> packages.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.cv_package).performClick();
        Journey.waitFor(() -> shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing.PostpaidMailingFragment
                ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-5"));
        Journey.settle();
        assertEquals("094-123-4567", ((android.widget.TextView) job.findViewById(R.id.tv_postpaid_mailing_msisdn)).getText().toString());
        click(job, R.id.rb_postpaid_mailing_address_in_idcard);
        Journey.waitFor(() -> ((android.widget.TextView) job.findViewById(R.id.tv_postpaid_postcode)).length() > 0
                ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-5-address"));
        report(job, "j29-5-mailing");
        // Next: the card checked again (postpaid-registration/card/validate), the summary.
        click(job, R.id.onClickNext);
        Journey.waitFor(() -> shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment
                ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-6"));
        report(job, "j29-6-summary");
        // The registration's consent, then the non-telco consent allowed: the registration is sent with the photos.
        click(job, R.id.nextButton);
        Journey.waitFor(() -> shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof PostpaidConsentTelcoFragment
                ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-7"));
        report(job, "j29-7-consent");
        click(job, R.id.btnConfirm);
        Journey.waitFor(() -> shown((FragmentActivity) job, R.id.replace_fragment_container) instanceof ConsentNonTelcoFragment4
                ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-8"));
        report(job, "j29-8-nontelco");
        click(job, R.id.btn_consent_allow);
        // The stand-in registered the number: the success message.
        Journey.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && job.getString(R.string.success).equals(String.valueOf(shadowOf(d).getTitle()))
                    ? Boolean.TRUE : pending((FragmentActivity) job, R.id.replace_fragment_container, "j29-9");
        });
        return job;
    }

    @Test
    public void j31LegacyPre2Post() {
        j31FromForm(j31Opened());
    }

    /** J31 with the face check bypassed and optional photos asked for: OK on the photo prompt opens the camera. */
    @Test
    public void j31PhotoPromptOkOpensTheCamera() {
        server.store().data.getAsJsonObject("postpaid").getAsJsonObject("pre2postConfig").getAsJsonObject("faceRecognition").addProperty("byPass", true);
        FragmentActivity job = j31Opened();
        j31ToPackages(job).cvPackage.performClick();
        androidx.fragment.app.DialogFragment prompt = Journey.waitFor(() -> job.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm).findFirst()
                .map(f -> (androidx.fragment.app.DialogFragment) f).orElseGet(() -> { pending(job, R.id.layout_container, "j31-prompt"); return null; }));
        prompt.getDialog().findViewById(R.id.btnOk).performClick();
        Intent camera = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        assertEquals(th.co.fensalia.android.dtacone.view.activity.CameraActivity.class.getName(), camera.getComponent().getClassName());
    }

    private FragmentActivity j31Opened() {
        // The app asks the shop's prepaid-to-postpaid authorization, which keeps the shop on the legacy flow:
        // the enquiry's service list loads its settings and opens the legacy screen with them.
        server.store().data.getAsJsonObject("mobileConfig").addProperty("toggle.prepaidToPostpaid.enable.merge", "true");
        server.store().data.getAsJsonObject("postpaid").getAsJsonObject("pre2postAuthorization").addProperty("isAllowMergeFlow", false);
        // The number's owner holds the card in the reader (stubs/id-card.json).
        server.store().data.getAsJsonObject("postpaid").getAsJsonArray("prepaidSubscribers").get(2).getAsJsonObject().addProperty("idCardNumber", "1103700123458");
        return (FragmentActivity) throughServiceList("M_ENQY_CUST", "0933333333", "M_PRE2_POST",
                th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity.class);
    }

    private th.co.fensalia.android.dtacone.adapter.package_set.PackageSetViewHolder j31ToPackages(FragmentActivity job) {
        Journey.snap(job, "j31-1-start");
        assertEquals(job.getString(R.string.toolbar_title_device_setup), ((android.widget.TextView) job.findViewById(R.id.toolbar_title)).getText().toString());
        // No device; the owner's ID number, names and birth date typed on the form's ID card page.
        click(job, R.id.btn_no);
        assertTrue(shown(job, R.id.layout_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment);
        ((android.widget.EditText) job.findViewById(R.id.edtPersonId)).setText("1103700123458");
        ((android.widget.EditText) job.findViewById(R.id.edtName)).setText("Somchai");
        ((android.widget.EditText) job.findViewById(R.id.edtSureName)).setText("Jaidee");
        ((android.widget.EditText) job.findViewById(R.id.edtBirthDay)).setText("15/04/1987");
        Journey.snap(job, "j31-2-form");
        click(job, R.id.buttonSubmit);
        // The stand-in finds the card the owner of the number: an OTP goes to the number.
        Journey.waitFor(() -> shown(job, R.id.layout_container) instanceof Pre2PostOtpVerifyFragment
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-3"));
        report(job, "j31-3-otp");
        ((android.widget.EditText) job.findViewById(R.id.f_otp_edit_text)).setText(server.lastOtp("0933333333"));
        // The OTP verified: the postpaid package sets for the number (the stand-in's packages) and its usage.
        Journey.waitFor(() -> shown(job, R.id.layout_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-4"));
        th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment packages =
                (th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment) shown(job, R.id.layout_container);
        androidx.recyclerview.widget.RecyclerView list = Journey.waitFor(() -> packages.getView().findViewById(R.id.recycler_view_package));
        th.co.fensalia.android.dtacone.adapter.package_set.PackageSetViewHolder first = Journey.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return (th.co.fensalia.android.dtacone.adapter.package_set.PackageSetViewHolder) list.findViewHolderForAdapterPosition(0);
        });
        report(job, "j31-4-packages");
        assertEquals("Usage of 0933333333", packages.tvUsageTitle.getText().toString());
        return first;
    }

    private void j31FromForm(FragmentActivity job) {
        th.co.fensalia.android.dtacone.adapter.package_set.PackageSetViewHolder first = j31ToPackages(job);
        // The cheapest package taken: the card in the reader (stubs/id-card.json) is read, then the customer's photo.
        first.cvPackage.performClick();
        Journey.waitFor(() -> shown(job, R.id.layout_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2postCustomerCameraFragment
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-5"));
        report(job, "j31-5-customer");
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        click(job, R.id.btn_take_photo);
        // The stand-in's face compare passes it; asked whether to take the photos again, the retailer goes on.
        androidx.fragment.app.DialogFragment again = Journey.waitFor(() -> job.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm).findFirst()
                .map(f -> (androidx.fragment.app.DialogFragment) f).orElseGet(() -> { pending(job, R.id.layout_container, "j31-6"); return null; }));
        report(job, "j31-6-face");
        again.getDialog().findViewById(R.id.btnOk).performClick();
        // The bills' mailing step, with the card's holder on it; the photos go up (pre2post/image).
        Journey.waitFor(() -> shown(job, R.id.layout_container) instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-7"));
        Journey.settle();
        report(job, "j31-7-mailing");
        assertEquals("1103700123458", ((android.widget.TextView) job.findViewById(R.id.edt_person_id)).getText().toString());
        // The bills go to the card's address (its postcode looked up); confirmed, the card is checked again: the summary.
        click(job, R.id.mnp_rb_location_id_card);
        assertEquals("10110", ((android.widget.TextView) job.findViewById(R.id.mnp_tv_post_code)).getText().toString());
        click(job, R.id.btnConfirm);
        Journey.waitFor(() -> job.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment)
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-8"));
        Journey.settle();
        report(job, "j31-8-summary");
        job.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof
                th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment).findFirst().get()
                .requireView().findViewById(R.id.buttonSubmit).performClick();
        // The consents (the stand-in's PRE2POST and NONTELCO texts), both given: the registration goes to the
        // stand-in, which moves the number to postpaid on its SIM, and the success message closes the screen.
        Journey.waitFor(() -> shown(job, R.id.layout_container) instanceof ConsentTelcoFragment2
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-9"));
        report(job, "j31-9-consent");
        shown(job, R.id.layout_container).requireView().findViewById(R.id.consentConfirmButton).performClick();
        Journey.waitFor(() -> shown(job, R.id.layout_container) instanceof ConsentNonTelcoFragment3
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-10"));
        Journey.settle();
        shown(job, R.id.layout_container).requireView().findViewById(R.id.btn_allow).performClick();
        Journey.waitFor(() -> server.store().records("postpaid.subscribers").getAsJsonObject().has("0933333333")
                ? Boolean.TRUE : pending(job, R.id.layout_container, "j31-11"));
        com.google.gson.JsonObject line = server.store().records("postpaid.subscribers").getAsJsonObject().getAsJsonObject("0933333333");
        assertEquals("PRE2POST", line.get("channel").getAsString());
        assertEquals("8966051000000000037", line.get("simcardNumber").getAsString());
        Journey.settle();
        report(job, "j31-11-done");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        assertTrue(job.isFinishing());
    }

    @Test
    public void j42PostpaidWithDevice() {
        // J42 starts at the end of the legacy postpaid registration (J29's path). The success message's OK looks
        // up the with-device campaigns only when the postpaid settings' nontelcoEnabled is set, which the settings
        // the app keeps (PostpaidConfigPresenter builds them anew from the answer) never are: the OK goes home.
        Activity job = legacyPostpaidRegistered();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
