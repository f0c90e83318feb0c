package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
import th.co.fensalia.android.dtacone.view.activity.CameraActivity;
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity;
import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity;
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity;

/**
 * From the launcher: the device sales order, change of package, port-in (MRTR and
 * legacy) and prepaid-to-postpaid, each from the owner's home menu to what it records in the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesAndPortingFromLaunchTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    @Test
    public void j41SaleOrderFromTheServicesTab() {
        HomeActivity home = Journey.owner();
        Journey.tapService(home, "M_SALE_ORDR");
        SaleOrderActivity order = Journey.next(home, SaleOrderActivity.class);
        Journey.snap(order, "j41-1-number");
        ((EditText) order.findViewById(R.id.edt_phone_number)).setText("0861234567");
        order.findViewById(R.id.btn_request_otp).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0861234567"));
        Journey.settle();
        Journey.snap(order, "j41-2-otp");
        ((EditText) order.findViewById(R.id.otpInput)).setText(otp);
        Journey.settle();
        WithDeviceActivity device = Journey.next(order, WithDeviceActivity.class);
        Journey.snap(device, "j41-3-scan");
        device.findViewById(R.id.inputImeiButton).performClick();
        Journey.settle();
        ((EditText) device.findViewById(R.id.imei_input)).setText("356938035643809");
        device.findViewById(R.id.next).performClick();
        Journey.settle();
        Journey.snap(device, "j41-4-campaigns");
        androidx.recyclerview.widget.RecyclerView campaigns = device.findViewById(R.id.recyclerView);
        campaigns.getChildAt(1).performClick();
        Journey.settle();
        Journey.snap(device, "j41-5-campaign-detail");
        device.findViewById(R.id.btn_with_device_detail_buy).performClick();
        Journey.settle();
        Journey.snap(device, "j41-6-confirm");
        assertEquals("th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment", top(device, R.id.flMain));
        device.findViewById(R.id.frame_sign).performClick();
        Journey.settle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Journey.sign(sheet.findViewById(R.id.signature_pad));
        sheet.findViewById(R.id.btnSignConfirm).performClick();
        Journey.settle();
        Journey.snap(device, "j41-7-signed");
        device.findViewById(R.id.btn_confirm_with_device).performClick();
        Journey.waitFor(() -> top(device, R.id.flMain).endsWith("WithDeviceSuccessFragment") ? true : null);
        Journey.snap(device, "j41-8-success");
        com.google.gson.JsonObject sale = server.store().records("withDevice.orders").getAsJsonObject().entrySet()
                .iterator().next().getValue().getAsJsonObject();
        assertEquals("CONFIRMED 356938035643809 0861234567", sale.get("status").getAsString() + " "
                + sale.get("imei").getAsString() + " " + sale.get("subscriberNumber").getAsString());
    }

    private static String top(androidx.fragment.app.FragmentActivity a, int container) {
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentById(container);
        return f == null ? "none" : f.getClass().getName();
    }

    @Test
    public void j34PortInMrtrFromTheServicesTab() {
        MrtrMnpActivity mnp = portInToTheIdStep();
        assertEquals("unnamed.MrtrMnpSmartCardFragment", top(mnp, R.id.containerFragment));
        // The card in the reader stand-in (stubs/id-card.json) is read; its address is looked up, the
        // holder checked against the blacklist, and the photo of the card is asked for.
        confirm(mnp);
        report(mnp, "j34-5-card-read");
        // The stand-in found the card's postcode and no blacklisting: the photo of the card is asked for.
        org.robolectric.shadows.ShadowActivity.IntentForResult toCamera =
                Journey.waitFor(() -> org.robolectric.Shadows.shadowOf(mnp).getNextStartedActivityForResult());
        assertEquals(CameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        // The first reference document the port-in takes (the list laid out when the service type was chosen).
        assertEquals("refdoc1.jpg", toCamera.intent.getStringExtra("EXTRA_IMAGE_NAME"));
        CameraActivity camera = org.robolectric.Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        Journey.settle();
        camera.findViewById(R.id.btn_take_photo).performClick();
        Journey.waitFor(() -> camera.isFinishing() ? true : null);
        org.robolectric.Shadows.shadowOf(mnp).receiveResult(toCamera.intent,
                org.robolectric.Shadows.shadowOf(camera).getResultCode(), org.robolectric.Shadows.shadowOf(camera).getResultIntent());
        // The photo's review, then the package sets of the port-in.
        reach(mnp, R.id.containerFragment, "MrtrMnpOptionalImageFragment", "j34-6-photo");
        tap(mnp, R.id.containerFragment, R.id.btnNext);
        reach(mnp, R.id.containerFragment, "MrtrMnpPackageSetFragment", "j34-7-packages");
        RecyclerView packages = mnp.findViewById(R.id.rvMnpPackageSet);
        View firstPackage = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return packages.getChildCount() > 0 ? packages.getChildAt(0) : null;
        });
        // The card reader is unplugged (no SIM is written through it): the new SIM, one of the shop's
        // stock, is scanned by the scanner stand-in.
        System.setProperty("idcard.reader.data", "target/no-reader.json");
        System.setProperty("barcode.scanner.data", "8966000000000000006");
        try {
            firstPackage.performClick();
            reach(mnp, R.id.containerFragment, "MrtrMnpScanSimFragment", "j34-8-sim");
            // The stand-in checked the scanned SIM for the port-in (mrtrmnp/checkSIMInfo).
            assertEquals("8966000000000000006",
                    Journey.waitFor(() -> mnp.getMrtrMnpViewModel().getMnpCheckSimInfo()).getCardNumber());
            // A prepaid port-in then checks the SIM against the shop's stock: on to the mailing step.
            reach(mnp, R.id.containerFragment, "MrtrMnpMailingFragment", "j34-9-mailing");
        } finally {
            System.clearProperty("barcode.scanner.data");
            System.clearProperty("idcard.reader.data");
        }
        // The name and address come from the card (looked up in the address database); the review
        // shows them with the package, then the port-in consent and the personal-data consent.
        tap(mnp, R.id.containerFragment, R.id.btnNext);
        reach(mnp, R.id.containerFragment, "MrtrMnpReviewFragment", "j34-10-review");
        tap(mnp, R.id.containerFragment, R.id.btnConfirm);
        reach(mnp, R.id.containerFragment, "ConsentTelcoFragment", "j34-11-consent");
        tap(mnp, R.id.containerFragment, R.id.btnConfirm);
        reach(mnp, R.id.containerFragment, "MrtrMnpConsentNonTelcoFragment", "j34-12-consent");
        tap(mnp, R.id.containerFragment, R.id.btn_allow);
        // The customer allows: the photo is uploaded, the port-in submitted, the SIM cut from the
        // shop's stock and the stock result saved; the result screen shows the order.
        reach(mnp, R.id.containerFragment, "MrtrMnpResultFragment", "j34-13-result");
        com.google.gson.JsonObject request = server.store().records("mnp.requests").getAsJsonObject()
                .getAsJsonObject("0891230001");
        assertEquals("PENDING 8966000000000000006 1103700123458", request.get("state").getAsString() + " "
                + request.get("simcardNumber").getAsString() + " " + request.get("idNumber").getAsString());
        assertEquals("SOLD", server.store().records("prepaid.sims").getAsJsonObject()
                .getAsJsonObject("8966000000000000006").get("status").getAsString());
        assertEquals(mnp.getString(R.string.mrtr_mnp_result_order, request.get("crmOrderID").getAsString()),
                ((android.widget.TextView) mnp.findViewById(R.id.mrtrMnpResultOrder)).getText().toString());
    }

    /** No card reader: the card's number typed in the port-in's form, the camera for the card's photo runs. */
    @Test
    public void j34TypedCardStartsTheCardCamera() {
        System.setProperty("idcard.reader.data", "target/no-reader.json");
        try {
            MrtrMnpActivity mnp = portInToTheIdStep();
            th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment form =
                    (th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment)
                            mnp.getSupportFragmentManager().findFragmentById(R.id.containerFragment);
            form.getEditText(0, R.id.edt_idcard_id_number).setText("1103700123458");
            form.getCheckBox(0, R.id.mrtr_mnp_id_confirm).setChecked(true);
            tap(mnp, R.id.containerFragment, R.id.btnSubmit);
            reach(mnp, R.id.containerFragment, "CameraFragment", "j34t-camera");
            assertTrue(((com.google.android.cameraview.CameraView) mnp.findViewById(R.id.camera)).isCameraOpened());
        } finally {
            System.clearProperty("idcard.reader.data");
        }
    }

    /** The owner opens the MRTR port-in, chooses prepaid, verifies the number's OTP and gives its PIN; returns the port-in. */
    private MrtrMnpActivity portInToTheIdStep() {
        HomeActivity home = Journey.owner();
        Journey.tapService(home, "M_XNTL_MNP");
        MrtrMnpActivity mnp = Journey.next(home, MrtrMnpActivity.class);
        Journey.snap(mnp, "j34-1-service-type");
        mnp.findViewById(R.id.layoutPrepaid).performClick();
        Journey.settle();
        ((EditText) mnp.findViewById(R.id.phoneNumberEditText)).setText("0891230001");
        mnp.findViewById(R.id.requestOtpButton).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0891230001"));
        Journey.settle();
        Journey.snap(mnp, "j34-2-otp");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) ((EditText) mnp.findViewById(digits[i])).setText(otp.substring(i, i + 1));
        Journey.settle();
        Journey.snap(mnp, "j34-3-pin");
        ((EditText) mnp.findViewById(R.id.mnp_pin_code_mobile_phone)).setText("12345678");
        mnp.findViewById(R.id.mnp_pin_code_next).performClick();
        Journey.settle();
        Journey.snap(mnp, "j34-4-id-form");
        return mnp;
    }

    /** Taps the positive button of the confirm dialog the screen shows. */
    private static void confirm(androidx.fragment.app.FragmentActivity activity) {
        th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm dialog = Journey.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm && f.isResumed())
                    return (th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm) f;
            return null;
        });
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        Journey.settle();
    }

    @Test
    public void j33PortInLegacyWhereTheShopHasNoMergedFlow() {
        // A shop whose port-in authorization does not allow the merged (MRTR) flow ports in the legacy way.
        server.store().data.getAsJsonObject("mnp").getAsJsonObject("features").getAsJsonObject("M_XNTL_MNP")
                .addProperty("isAllowMergeFlow", false);
        HomeActivity home = Journey.owner();
        Journey.tapService(home, "M_XNTL_MNP");
        MnpActivity mnp = Journey.next(home, MnpActivity.class);
        Journey.snap(mnp, "j33-1-number");
        assertEquals(mnp.getString(R.string.mnp), ((android.widget.TextView) mnp.findViewById(R.id.tvToolbarTitle)).getText().toString());
        ((EditText) mnp.findViewById(R.id.portinMsisdnEt)).setText("0891230002");
        mnp.findViewById(R.id.requestOtpBt).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0891230002"));
        Journey.settle();
        report(mnp, "j33-2-otp");
        ((EditText) mnp.findViewById(R.id.mnp_verify_pin_input)).setText(otp);
        // From another operator: the number's SIM (IMSI digits after the operator's prefix) as well.
        ((EditText) mnp.findViewById(R.id.mnp_verify_imsi_network_input)).setText("1234567890");
        mnp.findViewById(R.id.mnp_verify_otp_next_btn).performClick();
        Journey.settle();
        report(mnp, "j33-3-type");
        mnp.findViewById(R.id.cardViewPrepaid).performClick();
        Journey.settle();
        report(mnp, "j33-4-packages");
        // The prepaid package sets the stand-in offers for a port-in (portin/packages/version=2).
        assertEquals("th.co.fensalia.android.dtacone.view.fragment.mnp.MnpPackageSetFragment", top(mnp, R.id.container));
        RecyclerView packages = mnp.findViewById(R.id.recyclerview_package);
        View firstPackage = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return packages.getChildCount() > 0 ? packages.getChildAt(0) : null;
        });
        report(mnp, "j33-4b-packages");
        firstPackage.performClick();
        // The card in the reader stand-in (stubs/id-card.json) is read half a second after the reader screen opens.
        reach(mnp, R.id.container, "MnpPreviewCardFragment", "j33-5-card");
        mnp.findViewById(R.id.btn_confirm_form).performClick();
        reach(mnp, R.id.container, "MnpSimCardFragment", "j33-6-sim");
        // The new SIM's barcode (the number's SIM prefix) under the scanner stand-in.
        System.setProperty("barcode.scanner.data", "8966059000000000017");
        try {
            mnp.findViewById(R.id.btn_open_camera).performClick();
            reach(mnp, R.id.container, "MnpSummaryFragment", "j33-7-summary");
        } finally {
            System.clearProperty("barcode.scanner.data");
        }
        mnp.findViewById(R.id.btn_confirm).performClick();
        // The customer accepts the port-in consent; the request goes with the card's photo.
        androidx.fragment.app.DialogFragment consent = Journey.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : mnp.getSupportFragmentManager().getFragments())
                if (f instanceof androidx.fragment.app.DialogFragment && f.isResumed()) return (androidx.fragment.app.DialogFragment) f;
            return null;
        });
        report(mnp, "j33-8-consent");
        consent.requireView().findViewById(R.id.btnOk).performClick();
        Journey.settle();
        report(mnp, "j33-9-submitted");
        com.google.gson.JsonObject request = server.store().records("mnp.requests").getAsJsonObject()
                .getAsJsonObject("0891230002");
        assertEquals("PENDING 8966059000000000017", request.get("state").getAsString() + " "
                + request.get("simcardNumber").getAsString());
    }

    @Test
    public void j33PostpaidPortInBillsGoToAnAddressTheCustomerGives() {
        MnpActivity mnp = legacyPortInVerified();
        // A postpaid port-in: its package set, the card in the reader, the new SIM's barcode, then the bills' address.
        mnp.findViewById(R.id.cardViewPostpaid).performClick();
        RecyclerView packages = Journey.waitFor(() -> mnp.findViewById(R.id.recyclerview_package));
        Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return packages.getChildCount() > 0 ? packages.getChildAt(0) : null;
        }).performClick();
        reach(mnp, R.id.container, "MnpPreviewCardFragment", "j33p-1-card");
        mnp.findViewById(R.id.btn_confirm_form).performClick();
        reach(mnp, R.id.container, "MnpSimCardFragment", "j33p-2-sim");
        System.setProperty("barcode.scanner.data", "8966059000000000017");
        try {
            mnp.findViewById(R.id.btn_open_camera).performClick();
            reach(mnp, R.id.container, "MnpMailingFragment", "j33p-3-mailing");
        } finally {
            System.clearProperty("barcode.scanner.data");
        }
        // Not the card's address: the customer's own, so the address fields open to input. (The legacy port-in's
        // address lists can't be picked yet: the address dialog has no injector under MnpActivity.)
        tap(mnp, R.id.container, R.id.mnp_rb_custom_location);
        View mailing = mnp.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        for (int id : new int[] {R.id.edtAddress, R.id.mnp_tv_province, R.id.mnp_tv_district, R.id.mnp_tv_sub_district, R.id.mnp_tv_post_code})
            assertTrue(mnp.getResources().getResourceEntryName(id) + " open to input", mailing.findViewById(id).isEnabled());
    }

    @Test
    public void j33IdCardPhotoTakenAgainAfterRetry() {
        // The legacy port-in with the ID card photographed instead of read: retry on the preview returns to the
        // camera, and the second photo opens the preview again.
        MnpActivity mnp = legacyPortInVerified();
        mnp.findViewById(R.id.cardViewPrepaid).performClick();
        RecyclerView packages = Journey.waitFor(() -> mnp.findViewById(R.id.recyclerview_package));
        Journey.waitFor(() -> packages.getChildCount() > 0 ? packages.getChildAt(0) : null).performClick();
        Journey.waitFor(() -> top(mnp, R.id.container).endsWith(".MnpSmartCardFragment") ? true : null);
        tap(mnp, R.id.container, R.id.btn_switch_mode);
        for (int photo = 1; photo <= 2; photo++) {
            reach(mnp, R.id.container, "MnpCameraFragment", "j33c-" + photo + "-camera");
            tap(mnp, R.id.container, R.id.btn_shutter);
            reach(mnp, R.id.container, "MnpPreviewCameraFragment", "j33c-" + photo + "-preview");
            if (photo == 1) tap(mnp, R.id.container, R.id.btn_retry);
        }
    }

    /** A shop without the merged flow ports 0891230002 in the legacy way: its OTP and SIM verified, the type to choose. */
    private MnpActivity legacyPortInVerified() {
        server.store().data.getAsJsonObject("mnp").getAsJsonObject("features").getAsJsonObject("M_XNTL_MNP")
                .addProperty("isAllowMergeFlow", false);
        HomeActivity home = Journey.owner();
        Journey.tapService(home, "M_XNTL_MNP");
        MnpActivity mnp = Journey.next(home, MnpActivity.class);
        ((EditText) mnp.findViewById(R.id.portinMsisdnEt)).setText("0891230002");
        mnp.findViewById(R.id.requestOtpBt).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0891230002"));
        Journey.settle();
        ((EditText) mnp.findViewById(R.id.mnp_verify_pin_input)).setText(otp);
        ((EditText) mnp.findViewById(R.id.mnp_verify_imsi_network_input)).setText("1234567890");
        mnp.findViewById(R.id.mnp_verify_otp_next_btn).performClick();
        Journey.settle();
        return mnp;
    }

    /** Taps the view ID of the screen shown in CONTAINER (screens added over others reuse ids). */
    private static void tap(androidx.fragment.app.FragmentActivity activity, int container, int id) {
        activity.getSupportFragmentManager().findFragmentById(container).requireView().findViewById(id).performClick();
    }

    /**
     * Moves the main looper's clock (the screens' delayed posts run) until the fragment in CONTAINER is a
     * NAME; prints each screen and dialog passed on the way.
     */
    private static void reach(androidx.fragment.app.FragmentActivity activity, int container, String name, String step) {
        String[] seen = {""};
        Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String now = top(activity, container);
            Dialog d = ShadowDialog.getLatestDialog();
            String state = now + (d != null && d.isShowing() ? " " + d : "");
            if (!state.equals(seen[0])) {
                seen[0] = state;
                report(activity, step);
            }
            return now.endsWith("." + name) ? true : null;
        });
        Journey.settle();
        report(activity, step);
    }

    private static void report(android.app.Activity activity, String name) {
        Journey.snap(activity, name);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            android.widget.TextView text = dialog.findViewById(android.R.id.message);
            System.out.println("[" + name + "] dialog: " + (text == null ? dialog : text.getText()));
        }
        System.out.println("[" + name + "] toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (activity instanceof androidx.fragment.app.FragmentActivity)
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
                System.out.println("[" + name + "] fragment: " + f.getClass().getName() + " resumed=" + f.isResumed());
    }

    private CustomerEnquiryActivity enquiry(String code, String number, String name) {
        HomeActivity home = Journey.owner();
        Journey.tapService(home, code);
        CustomerEnquiryActivity enquiry = Journey.next(home, CustomerEnquiryActivity.class);
        Journey.snap(enquiry, name + "-1-enquiry");
        ((EditText) enquiry.findViewById(R.id.subscriber_number_clear_edit_text)).setText(number);
        enquiry.findViewById(R.id.done_button).performClick();
        Journey.settle();
        Journey.snap(enquiry, name + "-2-subscriber");
        // Stops here: the number search does not yet open the subscriber's service list.
        assertEquals("unnamed.CustomerEnquiryInputFragment", top(enquiry, R.id.fragContainer));
        return enquiry;
    }

    @Test
    public void j38ChangePackageFromTheServicesTab() {
        HomeActivity home = Journey.owner();
        CustomerEnquiryActivity enquiry = Journey.enquire(home, "M_CHNG_PACK", "0851112222");
        Journey.serviceTile(enquiry, "M_CHNG_PACK").performClick();
        Dialog confirm = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? d : null;
        });
        Journey.snap(enquiry, "j38-1-services");
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChangePackActivity job = Journey.next(enquiry, ChangePackActivity.class);
        Journey.snap(job, "j38-2-number");
        assertEquals("085-111-2222", job.getIntent().getStringExtra("subs_numb"));
        job.findViewById(R.id.btn_request_otp).performClick();
        // The owner's last four ID digits after the mask, and the ID card's validity ticked.
        EditText id = Journey.waitFor(() -> job.findViewById(R.id.identityNumber));
        Journey.settle();
        id.setText(id.getText() + "3456");
        ((android.widget.CheckBox) job.findViewById(R.id.checkIdExpiration)).setChecked(true);
        Journey.snap(job, "j38-3-identity");
        job.findViewById(R.id.buttonSubmit).performClick();
        View choose = Journey.waitFor(() -> job.findViewById(R.id.textViewSelectPackage));
        Journey.settle();
        Journey.snap(job, "j38-4-package");
        choose.performClick();
        EditText search = Journey.waitFor(() -> job.findViewById(R.id.txtSearchMobileNumber));
        search.setText("200");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = job.findViewById(R.id.packageInfo);
            return list.getChildCount() > 0 ? list : null;
        });
        Journey.snap(job, "j38-5-search");
        found.getChildAt(0).performClick();
        Journey.settle();
        // A prepaid line's package opens the sheet: buy starts it now; back returns to the package step.
        job.findViewById(R.id.btnBuy).performClick();
        job.onBackPressed();
        Journey.settle();
        Journey.snap(job, "j38-6-chosen");
        job.findViewById(R.id.fragmentChangePackSelectPackageButtonConfirm).performClick();
        Dialog sure = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != confirm && d instanceof AlertDialog && d.isShowing() ? d : null;
        });
        Journey.snap(job, "j38-7-confirm");
        ((AlertDialog) sure).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View done = Journey.waitFor(() -> job.findViewById(R.id.textHeaderSuccess));
        Journey.settle();
        Journey.snap(job, "j38-8-success");
        assertEquals(job.getString(R.string.message_change_pack_success), ((android.widget.TextView) done).getText().toString());
        // The stand-in's line now has the new package in force.
        com.google.gson.JsonObject line = server.store().records("changePackage.lines").getAsJsonObject().getAsJsonObject("0851112222");
        assertEquals("PP200", line.get("packageCode").getAsString());
        assertEquals("Prepaid Value 200", line.get("packageName").getAsString());
    }

    /** J32 up to the owner's card read: the enquired prepaid number's MRTR prepaid-to-postpaid job, its OTP and the
     *  card in the reader; the steps' pictures are taken when SNAP. */
    private MrtrPre2PostActivity pre2PostToTheOwnersCard(boolean snap) {
        // The MRTR (merged) prepaid-to-postpaid flow is switched on in the settings the app reads at start.
        server.store().data.getAsJsonObject("mobileConfig").addProperty("toggle.prepaidToPostpaid.enable.merge", "true");
        HomeActivity home = Journey.owner();
        CustomerEnquiryActivity enquiry = Journey.enquire(home, "M_PRE2_POST", "0933333333");
        // The enquiry's service list: the tile asks the shop's authorization, then confirms the number.
        Journey.serviceTile(enquiry, "M_PRE2_POST").performClick();
        Dialog toJob = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? d : null;
        });
        if (snap) Journey.snap(enquiry, "j32-1-services");
        ((AlertDialog) toJob).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MrtrPre2PostActivity p2p = Journey.next(enquiry, MrtrPre2PostActivity.class);
        if (snap) Journey.snap(p2p, "j32-2-with-device");
        // The number from the enquiry: its OTP is asked for at once.
        p2p.findViewById(R.id.btnNormalRegistration).performClick();
        String otp = Journey.waitFor(() -> server.lastOtp("0933333333"));
        Journey.settle();
        if (snap) report(p2p, "j32-3-otp");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) ((EditText) p2p.findViewById(digits[i])).setText(otp.substring(i, i + 1));
        Journey.settle();
        if (snap) report(p2p, "j32-4-id-choice");
        // The owner's ID card (Somsak Jaidee's, who holds the prepaid number) in the reader stand-in.
        System.setProperty("idcard.reader.data", ownerCard("1101700123456", "Mr.#Somsak#Jaidee#25630101"));
        try {
            p2p.findViewById(R.id.btnSmartCard).performClick();
            Journey.settle();
            // The screen reads the card 500 ms after it shows.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Journey.settle();
            if (snap) report(p2p, "j32-5-card");
        } finally {
            System.clearProperty("idcard.reader.data");
        }
        return p2p;
    }

    @Test
    public void j32PrepaidToPostpaidFromTheServicesTab() {
        MrtrPre2PostActivity p2p = pre2PostToTheOwnersCard(true);
        // The stand-in checked the card against the number's owner: more photos, or on to the device's IMEI.
        assertEquals("th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSmartCardFragment",
                top(p2p, R.id.container));
        android.app.AlertDialog morePhotos = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() ? (android.app.AlertDialog) d : null;
        });
        morePhotos.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Journey.settle();
        report(p2p, "j32-6-imei");
        // No device with this move: the IMEI is skipped, the recommended packages come next.
        p2p.findViewById(R.id.tvSkipScanIMEI).performClick();
        Journey.settle();
        assertEquals("th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment",
                top(p2p, R.id.container));
        // The stand-in offers the postpaid packages whose voice covers the number's 350 minutes a month,
        // cheapest first: Postpaid 599 and 999 (299 gives 200 minutes).
        RecyclerView offers = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView r = p2p.findViewById(R.id.recyclerRecommendPackage);
            return r != null && r.getChildCount() > 0 ? r : null;
        });
        report(p2p, "j32-7-packages");
        assertEquals(2, offers.getAdapter().getItemCount());
        offers.getChildAt(0).performClick();
        // The package is checked against the catalogue and its details read; the bill address comes next.
        reach(p2p, R.id.container, "MrtrPre2PostMailingFragment", "j32-8-mailing");
        // The bills go to an address the customer gives: the house, then the province, district and
        // sub-district from the lists (the postcode follows from the stand-in).
        tap(p2p, R.id.container, R.id.mnp_rb_custom_location);
        View mailing = p2p.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ((android.widget.TextView) mailing.findViewById(R.id.edtAddress)).setText("99/1 Sukhumvit 21");
        mailing.findViewById(R.id.mnp_tv_province).performClick();
        pickAddress(p2p, 0, "Bangkok");
        pickAddress(p2p, 1, "Watthana");
        pickAddress(p2p, 2, "Khlong Toei Nuea");
        Journey.waitFor(() -> "10110".equals(((android.widget.TextView) mailing.findViewById(R.id.mnp_tv_post_code)).getText().toString()) ? true : null);
        report(p2p, "j32-8-mailing");
        tap(p2p, R.id.container, R.id.btnConfirm);
        reach(p2p, R.id.container, "MrtrPre2PostSummaryFragment", "j32-9-summary");
        tap(p2p, R.id.container, R.id.btnSummaryConfirm);
        reach(p2p, R.id.container, "MrtrPre2PostConsentTelcoFragment", "j32-10-consent");
        tap(p2p, R.id.container, R.id.btnConfirm);
        reach(p2p, R.id.container, "PostpaidRegistrationFragment", "j32-11-done");
        // The number is postpaid now, under an order with the chosen package.
        assertTrue(server.store().records("prepaidSims").toString().contains(
                "\"simType\":\"POSTPAID\",\"subscriberNumber\":\"0933333333\""));
        assertTrue(server.store().records("pre2post.orders").toString().contains(
                "\"subscriberNumber\":\"0933333333\",\"packageCode\":\"PS599\""));
    }

    @Test
    public void j32RecommendedPackagesStayWhenTheSellerComesBackFromTheAddress() {
        MrtrPre2PostActivity p2p = pre2PostToTheOwnersCard(false);
        android.app.AlertDialog morePhotos = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() ? (android.app.AlertDialog) d : null;
        });
        morePhotos.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Journey.settle();
        p2p.findViewById(R.id.tvSkipScanIMEI).performClick();
        Journey.settle();
        RecyclerView offers = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView r = p2p.findViewById(R.id.recyclerRecommendPackage);
            return r != null && r.getChildCount() > 0 ? r : null;
        });
        offers.getChildAt(0).performClick();
        reach(p2p, R.id.container, "MrtrPre2PostMailingFragment", "j32b-mailing");
        // Back from the address: the recommended packages show again, both offers.
        p2p.onBackPressed();
        reach(p2p, R.id.container, "MrtrPre2PostRecommendedPackageFragment", "j32b-back");
        report(p2p, "j32b-packages-again");
        RecyclerView again = p2p.findViewById(R.id.recyclerRecommendPackage);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    /** With offer tracking switched on, the recommended offers shown are reported as viewed. */
    @Test
    public void j32ShownOffersAreTrackedWithTrackingOn() {
        server.store().data.getAsJsonObject("mobileConfig").addProperty("toggle.prepaidToPostpaid.offerTracking", "true");
        MrtrPre2PostActivity p2p = pre2PostToTheOwnersCard(false);
        Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                ? (android.app.AlertDialog) ShadowDialog.getLatestDialog() : null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Journey.settle();
        p2p.findViewById(R.id.tvSkipScanIMEI).performClick();
        Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return server.store().records("pre2post.offerViews").getAsJsonObject().size() > 0 ? true : null;
        });
    }

    /** With the camera permission granted, the customer's photo step shows the camera's preview. */
    @Test
    public void j32CustomerCameraStartsWithThePermissionGranted() {
        server.store().data.getAsJsonObject("mobileConfig").addProperty("toggle.prepaidToPostpaid.enable.faceRecognition", "true");
        MrtrPre2PostActivity p2p = pre2PostToTheOwnersCard(false);
        reach(p2p, R.id.container, "MrtrPre2PostCameraCustomerFragment", "j32c-camera");
        assertTrue(((com.google.android.cameraview.CameraView) p2p.findViewById(R.id.camera)).isCameraOpened());
    }

    /** With the camera permission granted, the more-photos step shows the camera's preview. */
    @Test
    public void j32ReferenceDocCameraStartsWithThePermissionGranted() {
        MrtrPre2PostActivity p2p = pre2PostToTheOwnersCard(false);
        android.app.AlertDialog morePhotos = Journey.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() ? (android.app.AlertDialog) d : null;
        });
        morePhotos.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reach(p2p, R.id.container, "MrtrPre2PostTakeReferenceDocFragment", "j32d-camera");
        assertTrue(((com.google.android.cameraview.CameraView) p2p.findViewById(R.id.camera)).isCameraOpened());
    }

    /** Waits for the address dialog's list of PAGE (province 0, district 1, sub-district 2) to show NAME and taps it. */
    private static void pickAddress(androidx.fragment.app.FragmentActivity activity, int page, String name) {
        unnamed.AddressPickerFragment2 picker = Journey.waitFor(() -> {
            for (androidx.fragment.app.Fragment d : activity.getSupportFragmentManager().getFragments()) {
                if (!(d instanceof th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment)) continue;
                for (androidx.fragment.app.Fragment f : d.getChildFragmentManager().getFragments()) {
                    if (f instanceof unnamed.AddressPickerFragment2 && ((unnamed.AddressPickerFragment2) f).getPageId() == page) return (unnamed.AddressPickerFragment2) f;
                }
            }
            return null;
        });
        int position = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            android.widget.ListView list = picker.getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(((th.co.fensalia.android.dtacone.model.address.AddressItemData) list.getItemAtPosition(i)).getValue())) return i;
            }
            return null;
        });
        android.widget.ListView list = picker.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The reader stand-in's card (stubs/id-card.json) with another holder, written under target/. */
    private static String ownerCard(String idNumber, String name) {
        try {
            com.google.gson.JsonObject card = com.google.gson.JsonParser.parseString(new String(
                    java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/id-card.json")), "UTF-8")).getAsJsonObject();
            card.addProperty("idNumber", idNumber);
            card.addProperty("name", name);
            java.io.File file = new java.io.File("target/owner-card.json");
            java.nio.file.Files.write(file.toPath(), card.toString().getBytes("UTF-8"));
            return file.getPath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
