package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerEnquiryModel;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity;
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity;
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity;
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity;
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity;
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment;

/**
 * From the launcher: the owner signs in, opens a service on the home tab's menu and drives it
 * as far as its screens go against the backend stand-in (customer enquiry J40, eSIM sale J37).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnquiryJobsFromLaunchTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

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
        server.store().userByNumber("0812345678").require2Factor = false;
        return Journey.enquire(Journey.owner(), "M_ENQY_CUST", number);
    }

    /** The enquiry of prepaid NUMBER, its service CODE started, which opens SCREEN. */
    private <T extends Activity> T service(String number, String code, Class<T> screen) {
        CustomerEnquiryActivity enquiry = enquire(number);
        T job = Journey.startFromServiceList(enquiry, code, screen);
        Journey.settle();
        return job;
    }

    /** Turns the MRTR flow of a service off (its legacy flow is used) in the settings the app reads at start. */
    private void legacy(String toggle) {
        server.store().data.getAsJsonObject("mobileConfig").addProperty(toggle, "false");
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
        Journey.serviceTile(enquiry, "M_CHNG_PACK");
        Journey.snap(enquiry, "j40-3-services");
        ChangePackActivity job = Journey.startFromServiceList(enquiry, "M_CHNG_PACK", ChangePackActivity.class);
        Journey.settle();
        Journey.snap(job, "j40-4-change-pack");
        assertEquals("085-111-2222", job.getIntent().getStringExtra("subs_numb"));
    }

    /** J40: pulling the prepaid number's enquiry down asks the stand-in again: the balance it shows is the new one. */
    @Test
    public void pullingTheEnquiryDownShowsTheNumbersNewBalance() throws Exception {
        CustomerEnquiryActivity enquiry = enquire("0851112222");
        Fragment shown = Journey.waitFor(() -> {
            Fragment f = enquiry.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
            return f instanceof PreEnquiryContainerFragment ? f : null;
        });
        CustomerEnquiryModel model = enquiry.getSubscriberInfoViewModel().getEnquiryModel();
        Journey.waitFor(() -> "35.50".equals(model.getBalance()) ? true : null);
        server.store().data.getAsJsonObject("customer").getAsJsonObject("subscribers")
                .getAsJsonObject("0851112222").addProperty("balance", "80.00");
        // The screen's pull-to-refresh listener, as a pull down the screen calls it.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = shown.requireView().findViewById(R.id.swipeRefresh);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Journey.waitFor(() -> "80.00".equals(model.getBalance()) ? true : null);
    }

    @Test
    public void sellESimFromPackageAndNumberToItsQrCodeSentToTheBuyer() {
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
        Journey.waitFor(() -> esim.eSimViewModel.getValidateBarcodeResponse());
        // The SIM check answers the number encrypted with the shared key; the QR screen shows it decrypted.
        assertEquals("0891110001", esim.eSimViewModel.getMsisdn());
        Fragment qr = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Fragment f = esim.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof EsimShowQrCodeFragment && esim.eSimViewModel.getQRCodeBitmap() != null ? f : null;
        });
        frames();
        Journey.snap(esim, "j37-5-qr-code");
        assertEquals("0891110001", ((android.widget.TextView) qr.requireView().findViewById(R.id.txtMsisdn)).getText().toString());
        // The QR code goes to the buyer by e-mail, then the sale's result screen.
        qr.requireView().findViewById(R.id.linear_email).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtInputEmailBottomSheet)).setText("buyer@example.com");
        sheet.findViewById(R.id.btnOkEmailBottomSheet).performClick();
        Journey.waitFor(() -> "SENT".equals(profile("8966051000000000011", "state")) ? true : null);
        assertEquals("buyer@example.com", profile("8966051000000000011", "sentTo"));
        Journey.settle();
        qr.requireView().findViewById(R.id.btn_success_modal).performClick();
        Journey.waitFor(() -> esim.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSuccessFragment ? true : null);
        frames();
        Journey.snap(esim, "j37-6-success");
    }

    /** Lets the paused clock run a few frames, so a new screen is laid out before its picture. */
    private static void frames() {
        Journey.settle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Field NAME of the stand-in's eSIM profile ICCID. */
    private String profile(String iccid, String name) {
        com.google.gson.JsonElement v = server.store().records("esim.profiles").getAsJsonObject().getAsJsonObject(iccid).get(name);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The fragment in CONTAINER of JOB once it is no longer a FROM (clock moved 100 ms a turn); fails naming it. */
    private static Fragment stepAfter(androidx.fragment.app.FragmentActivity job, int container, Class<?> from) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Fragment f = job.getSupportFragmentManager().findFragmentById(container);
            if (f != null && !from.isInstance(f) && f.isResumed()) {
                Journey.settle();
                return f;
            }
            try { Thread.sleep(100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        throw new AssertionError("still " + from.getSimpleName() + " in " + job.getClass().getSimpleName());
    }

    /**
     * J39: a prepaid SIM registered and activated by the MRTR flow (the enquiry's M_REGS_PRE: SIM scanned, card
     * read, customer photo, face compare, cash, summary, consents); its success screen's change-main-pack button
     * changes the new number's main package.
     */
    @Test
    public void j39ChangeMainPackFromTheActivatedSimsSuccessScreen() {
        System.setProperty("barcode.scanner.data", "8966000000000000001");
        try {
            server.store().userByNumber("0812345678").require2Factor = false;
            CustomerEnquiryActivity enquiry = Journey.enquire(Journey.owner(), "M_REGS_PRE", "0851112222");
            th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity job =
                    Journey.startFromServiceList(enquiry, "M_REGS_PRE",
                            th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity.class);
            Journey.settle();
            job.findViewById(R.id.new_prepaid_read_card).performClick();
            Journey.settle();
            Fragment step = stepAfter(job, R.id.container,
                    th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment.class);
            step.requireView().findViewById(R.id.btnCapture).performClick();
            step = stepAfter(job, R.id.container, PrepaidAddressFragment.class);
            step.requireView().findViewById(R.id.btnSave).performClick();
            step = stepAfter(job, R.id.container, PrepaidPhotoPreviewFragment.class);
            if (step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment) {
                step = stepAfter(job, R.id.container, step.getClass());
            }
            step.requireView().findViewById(R.id.btnConfirm).performClick();
            step = stepAfter(job, R.id.container, MrtrPrepaidPaymentFragment.class);
            // Registered and activated at once; the telco consent, then the non-telco one.
            step.requireView().findViewById(R.id.btnRegisterWithActivate).performClick();
            step = stepAfter(job, R.id.container, step.getClass());
            Journey.snap(job, "j39-1-consent");
            step.requireView().findViewById(R.id.btn_allow).performClick();
            step = stepAfter(job, R.id.container, step.getClass());
            if (!(step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment)) {
                Journey.snap(job, "j39-2-non-telco");
                step.requireView().findViewById(R.id.btn_allow).performClick();
                step = stepAfter(job, R.id.container, step.getClass());
            }
            frames();
            Journey.snap(job, "j39-3-activated");
            assertTrue(step.getClass().getName(),
                    step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment);
            View change = step.requireView().findViewById(R.id.btnChangeMainPack);
            assertTrue(change.isShown());
            change.performClick();
            th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity pack =
                    Journey.next(job, th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity.class);
            frames();
            Journey.snap(pack, "j39-4-main-pack");
            // The success screen hands on no number (its card collection has none): the retailer types it, then
            // picks another main package than the current one from the stand-in's list.
            ((EditText) pack.findViewById(R.id.mobile)).setText("0961000001");
            pack.findViewById(R.id.lblChangeMainPack).performClick();
            Journey.settle();
            th.co.fensalia.android.dtacone.widget.dialog.changeMainPack.MainPackDialogFragment picker = Journey.waitFor(() -> {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                for (Fragment f : pack.getSupportFragmentManager().getFragments()) {
                    if (f instanceof th.co.fensalia.android.dtacone.widget.dialog.changeMainPack.MainPackDialogFragment && f.isResumed()) {
                        return (th.co.fensalia.android.dtacone.widget.dialog.changeMainPack.MainPackDialogFragment) f;
                    }
                }
                return null;
            });
            View pp299 = Journey.waitFor(() -> {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                RecyclerView list = picker.recyclerViewContent;
                return list.getChildCount() > 1 ? list.getChildAt(1) : null;
            });
            pp299.performClick();
            Journey.settle();
            pack.findViewById(R.id.btnChangeProOnly).performClick();
            Journey.waitFor(() -> pack.getSupportFragmentManager().findFragmentById(R.id.changeMainPackFragmentContainer)
                    instanceof ChangeMainPackSuccessFragment ? true : null);
            frames();
            Journey.snap(pack, "j39-5-changed");
            // The stand-in's record of the number's main package: the one picked.
            assertEquals("PP299", server.store().records("customer.mainPacks").getAsJsonObject().get("0961000001").getAsString());
        } finally {
            System.clearProperty("barcode.scanner.data");
        }
    }

    /** The face camera JOB starts (for a result): it takes the picture, which goes back to JOB. */
    private static void faceCamera(Activity job) {
        faceCamera(job, false);
    }

    /** As faceCamera; when AWAY, the camera goes to the background and comes back before the picture. */
    private static void faceCamera(Activity job, boolean away) {
        android.content.Intent camera = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(job).getNextStartedActivity();
        });
        org.robolectric.android.controller.ActivityController<?> shown = org.robolectric.Robolectric.buildActivity(
                th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity.class, camera).setup();
        if (away) shown.pause().stop().restart().start().resume();
        Activity face = (Activity) shown.get();
        Journey.settle();
        face.findViewById(R.id.onTakePhoto).performClick();
        Journey.waitFor(() -> face.isFinishing() ? Boolean.TRUE : null);
        shadowOf(job).receiveResult(camera, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
    }

    /** J24: the legacy prepaid registration, from the enquiry's M_REGS_PRE tile when the MRTR flow is off. */
    @Test
    public void j24LegacyPrepaidRegistrationFromTheServiceList() {
        legacy("toggle.prepaidRegistration.enable.merge");
        System.setProperty("barcode.scanner.data", "8966051000000000011");
        try {
            PrepaidActivity job = service("0851112222", "M_REGS_PRE", PrepaidActivity.class);
            Journey.snap(job, "j24-1");
            assertEquals(job.getString(R.string.prepaid_name), ((android.widget.TextView) job.findViewById(R.id.tvToolbar)).getText().toString());
            assertTrue(job.getIntent().hasExtra("EXTRA_PREPAID_CONFIG"));
            // The scanner sees the SIM's barcode; the stand-in gives its number; the card reader is plugged in.
            Fragment step = stepAfter(job, R.id.container,
                    th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidScanBarcodeFragment.class);
            Journey.snap(job, "j24-2");
            assertTrue(step.getClass().getName(), step instanceof th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment);
            // The reader's card is read and checked by the stand-in; the face camera takes the customer's picture.
            faceCamera(job);
            step = stepAfter(job, R.id.container, step.getClass());
            Journey.snap(job, "j24-3");
            assertTrue(step.getClass().getName(), step instanceof
                    th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment);
            // The stand-in finds the customer's face like the card's; the retailer confirms the saved pictures.
            th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm saved = Journey.waitFor(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                for (Fragment f : job.getSupportFragmentManager().getFragments()) {
                    if (f instanceof th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm && f.isResumed()) {
                        return (th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm) f;
                    }
                }
                return null;
            });
            saved.requireView().findViewById(R.id.btnOk).performClick();
            step = stepAfter(job, R.id.container, step.getClass());
            Journey.snap(job, "j24-4-summary");
            assertTrue(step.getClass().getName(), step instanceof
                    th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment);
            // Register and activate: the stand-in's consent for the prepaid registration.
            step.requireView().findViewById(R.id.btnTransfer).performClick();
            step = stepAfter(job, R.id.container, step.getClass());
            Journey.snap(job, "j24-5-consent");
            assertTrue(step.getClass().getName(), step instanceof unnamed.ConsentNonTelcoFragment);
            // The telco consent is confirmed; the non-telco consent is allowed: registered and activated.
            step.requireView().findViewById(R.id.btnConfirmConsent).performClick();
            step = stepAfter(job, R.id.container, step.getClass());
            Journey.snap(job, "j24-6-nontelco");
            assertTrue(step.getClass().getName(), step instanceof unnamed.PrepaidDialogFragment);
            step.requireView().findViewById(R.id.btn_allow).performClick();
            step = stepAfter(job, R.id.container, step.getClass());
            Journey.snap(job, "j24-7-menu");
            com.google.gson.JsonObject sim = null;
            for (com.google.gson.JsonElement e : server.store().records("prepaidSims").getAsJsonArray()) {
                if ("8966051000000000011".equals(e.getAsJsonObject().get("simcardNumber").getAsString())) sim = e.getAsJsonObject();
            }
            assertEquals("ACTIVE", sim.get("status").getAsString());
            assertEquals("0911111111", sim.get("subscriberNumber").getAsString());
            assertTrue(step.getClass().getName(), step instanceof
                    th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidMenuActivationFragment);
            // J22: the menu's e-PIN button; the stand-in's prices open the e-PIN screen.
            androidx.recyclerview.widget.RecyclerView menu = step.requireView().findViewById(R.id.recyclerViewMenu);
            android.view.View ePinButton = Journey.waitFor(() -> {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                for (int i = 0; i < menu.getChildCount(); i++) {
                    android.widget.Button b = menu.getChildAt(i).findViewById(R.id.btn_menu);
                    if (b != null && "E-PIN".contentEquals(b.getText())) return b;
                }
                return null;
            });
            ePinButton.performClick();
            th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity epin =
                    Journey.next(job, th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity.class);
            Journey.snap(epin, "j22-1-prices");
            assertEquals(epin.getString(R.string.toolbar_e_pin), ((android.widget.TextView) epin.findViewById(R.id.tv_toolbar_title)).getText().toString());
            // The 100-baht price, the new SIM's number, confirm.
            androidx.recyclerview.widget.RecyclerView prices = epin.findViewById(R.id.rv_prices);
            android.view.View price = Journey.waitFor(() -> {
                for (int i = 0; i < prices.getChildCount(); i++) {
                    android.widget.TextView b = prices.getChildAt(i).findViewById(R.id.rdbEpinPrice);
                    if ("100".contentEquals(b.getText())) return b;
                }
                return null;
            });
            java.math.BigDecimal before = server.store().retailers.get("R100001").balance;
            price.performClick();
            ((EditText) epin.findViewById(R.id.edt_phone_number)).setText("0911111111");
            epin.findViewById(R.id.btn_confirm).performClick();
            Journey.settle();
            Journey.snap(epin, "j22-2-confirm");
            Fragment confirm = epin.getSupportFragmentManager().findFragmentById(R.id.container);
            android.app.AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(confirm + " " + (shown == null ? "" : shadowOf(shown).getMessage()), confirm instanceof
                    th.co.fensalia.android.dtacone.view.fragment.epin.EPinConfirmFragment);
            // The shop's sales PIN: the stand-in sells the e-PIN from the shop's balance; the sold message ends the sale.
            ((EditText) confirm.requireView().findViewById(R.id.edt_pin)).setText("1234");
            Journey.settle();
            Journey.snap(epin, "j22-3-sold");
            android.app.AlertDialog sold = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(100, server.store().userByNumber("0812345678").epinAmount);
            assertEquals(before.subtract(java.math.BigDecimal.valueOf(100)), server.store().retailers.get("R100001").balance);
            assertEquals(epin.getString(R.string.epin_sold), String.valueOf(shadowOf(sold).getMessage()));
            sold.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(epin.isFinishing());
        } finally {
            System.clearProperty("barcode.scanner.data");
        }
    }

    /** J27: the MRTR re-registration (change of owner) of a prepaid number, from its M_CHNG_OWNR_PRE tile. */
    @Test
    public void j27MrtrChangeOfOwnerFromTheServiceList() {
        MrtrPrepaidReRegistActivity job = service("0933333333", "M_CHNG_OWNR_PRE", MrtrPrepaidReRegistActivity.class);
        Journey.snap(job, "j27-1");
        assertEquals("093-333-3333", job.getIntent().getStringExtra("subs_numb"));
        // The number is prefilled: the stand-in texts it a transaction OTP, typed digit by digit.
        job.findViewById(R.id.nextButton).performClick();
        Fragment step = stepAfter(job, R.id.reregist_container, MrtrPrepaidReregistPhoneFragment.class);
        Journey.snap(job, "j27-2-otp");
        String otp = server.lastOtp("0933333333");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) ((EditText) step.requireView().findViewById(digits[i])).setText(otp.substring(i, i + 1));
        step = stepAfter(job, R.id.reregist_container, step.getClass());
        // The reader reads the new owner's card and the stand-in checks it: the customer's photo.
        if (step instanceof th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment) {
            step = stepAfter(job, R.id.reregist_container, step.getClass());
        }
        Journey.snap(job, "j27-3-photo");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment);
        step.requireView().findViewById(R.id.btnTakePhoto).performClick();
        step = stepAfter(job, R.id.reregist_container, step.getClass());
        Journey.snap(job, "j27-4-preview");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistPreviewImageFragment);
        // The photo is kept: the face compare with the card's photo.
        step.requireView().findViewById(R.id.btn_confirmPhoto).performClick();
        step = stepAfter(job, R.id.reregist_container, step.getClass());
        Journey.snap(job, "j27-5-face-compare");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment);
        // The stand-in finds a face on both pictures; no more photos: the summary.
        android.app.AlertDialog more = Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (android.app.AlertDialog) ShadowDialog.getLatestDialog() : null);
        more.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        step = stepAfter(job, R.id.reregist_container, step.getClass());
        Journey.snap(job, "j27-6-summary");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment);
        // Submitted: the stand-in records the new owner (the card in the reader); the result screen.
        step.requireView().findViewById(R.id.btConfirm).performClick();
        step = stepAfter(job, R.id.reregist_container, step.getClass());
        Journey.snap(job, "j27-7-result");
        com.google.gson.JsonObject sim = null;
        for (com.google.gson.JsonElement e : server.store().records("prepaidSims").getAsJsonArray()) {
            if (e.getAsJsonObject().has("subscriberNumber") && "0933333333".equals(e.getAsJsonObject().get("subscriberNumber").getAsString())) sim = e.getAsJsonObject();
        }
        assertEquals("1103700123458 Somchai", sim.getAsJsonObject("owner").get("identityNumber").getAsString() + " " + sim.getAsJsonObject("owner").get("firstName").getAsString());
        assertTrue(step.getClass().getName(), step instanceof MrtrPrepaidSuccessFragment);
    }

    /** J28's first steps, from M_CHNG_OWNR_PRE (MRTR flow off) up to the extra photos, after the face compare. */
    private UpdatePrepaidActivity j28ToTheMorePhotos() {
        legacy("toggle.prepaidReRegistration.enable.merge");
        UpdatePrepaidActivity job = service("0933333333", "M_CHNG_OWNR_PRE", UpdatePrepaidActivity.class);
        Journey.snap(job, "j28-1");
        assertTrue(job.getIntent().hasExtra("EXTRA_UPDATE_PREPAID_CONFIG"));
        // The number asks the stand-in for an OTP; the OTP it texted is typed.
        ((EditText) job.findViewById(R.id.id_edt_phone_number)).setText("0933333333");
        job.findViewById(R.id.id_btn_request_otp).performClick();
        Fragment step = stepAfter(job, R.id.fragment,
                th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidRequestOtpFragment.class);
        Journey.snap(job, "j28-2-otp");
        ((EditText) step.requireView().findViewById(R.id.id_edt_otp)).setText(server.lastOtp("0933333333"));
        step = stepAfter(job, R.id.fragment, step.getClass());
        Journey.snap(job, "j28-3");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card.UpdatePrepaidReadIdCardFragment);
        // The reader's card is read, checked and its picture uploaded: the customer's photo.
        step = stepAfter(job, R.id.fragment, step.getClass());
        Journey.snap(job, "j28-4");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraCustomerFragment);
        // The photo taken shows a face; the stand-in finds it like the card's: the extra photos.
        step.requireView().findViewById(R.id.take_picture).performClick();
        step = stepAfter(job, R.id.fragment, step.getClass());
        if (step instanceof th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFaceRecognitionFragment) {
            step = stepAfter(job, R.id.fragment, step.getClass());
        }
        Journey.snap(job, "j28-5-more-photos");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment);
        return job;
    }

    /** J28: the legacy update of a prepaid owner's profile, from M_CHNG_OWNR_PRE when the MRTR flow is off. */
    @Test
    public void j28LegacyOwnerUpdateFromTheServiceList() {
        UpdatePrepaidActivity job = j28ToTheMorePhotos();
        Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // No more photos: the summary of the new owner from the card.
        step.requireView().findViewById(R.id.id_button_confirm).performClick();
        step = stepAfter(job, R.id.fragment, step.getClass());
        Journey.snap(job, "j28-6-summary");
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidSubmitFragment);
        // Confirmed with the postcode the card check found: the stand-in records the card's holder; the success message.
        step.requireView().findViewById(R.id.id_button_confirm).performClick();
        android.app.AlertDialog done = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        Journey.snap(job, "j28-7-success");
        assertEquals(job.getString(R.string.identity_verification_result_success), String.valueOf(shadowOf(done).getMessage()));
        com.google.gson.JsonObject sim = null;
        for (com.google.gson.JsonElement e : server.store().records("prepaidSims").getAsJsonArray()) {
            if (e.getAsJsonObject().has("subscriberNumber") && "0933333333".equals(e.getAsJsonObject().get("subscriberNumber").getAsString())) sim = e.getAsJsonObject();
        }
        assertEquals("1103700123458", sim.getAsJsonObject("owner").get("identityNumber").getAsString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(job.isFinishing());
    }

    /** J28: back from the extra photos, the customer's photo taken again on the face compare leads on to them again. */
    @Test
    public void j28FacePhotoTakenAgainAfterGoingBackGoesOn() {
        UpdatePrepaidActivity job = j28ToTheMorePhotos();
        job.onBackPressed();
        Fragment face = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Fragment f = job.getSupportFragmentManager().findFragmentById(R.id.fragment);
            return f instanceof th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFaceRecognitionFragment
                    && f.isResumed() ? f : null;
        });
        face.requireView().findViewById(R.id.iv_id_card_compare).performClick();
        faceCamera(job);
        Fragment step = stepAfter(job, R.id.fragment, face.getClass());
        assertTrue(step.getClass().getName(), step instanceof
                th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment);
    }

    /** J35's first steps, from the enquiry's M_CHNG_SIM tile up to the face step (the owner's card read). */
    private ChangeSimActivity j35ToTheFaceStep() throws Exception {
        // The owner's own card waits in the ID card reader (the seeded card with the number's ID).
        com.google.gson.JsonObject owner = com.google.gson.JsonParser.parseString(new String(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/id-card.json")), "UTF-8")).getAsJsonObject();
        owner.addProperty("idNumber", "1101700123456");
        java.nio.file.Files.write(java.nio.file.Paths.get("target/j35-owner-card.json"), owner.toString().getBytes("UTF-8"));
        System.setProperty("idcard.reader.data", "target/j35-owner-card.json");
        ChangeSimActivity job = service("0851112222", "M_CHNG_SIM", ChangeSimActivity.class);
        Journey.snap(job, "j35-1");
        assertTrue(job.getIntent().hasExtra("EXTRA_REASON_CHANGE_SIM"));
        // The number and a reason picked from the stand-in's list; next checks them.
        ((EditText) job.findViewById(R.id.edtPhoneNumber)).setText("0851112222");
        job.findViewById(R.id.tvReason).performClick();
        Journey.settle();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(reasons.getListView()).performItemClick(0);
        Journey.settle();
        job.findViewById(R.id.btnNext).performClick();
        Fragment step = stepAfter(job, R.id.content_frame, ChangeSimFormFragment.class);
        Journey.snap(job, "j35-2");
        // The reader reads the owner's card.
        assertTrue(step.getClass().getName(), step instanceof SmartCardFragment);
        step.requireView().findViewById(R.id.btnChangeSimStepNext).performClick();
        android.content.Intent reader = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(job).getNextStartedActivity();
        });
        Activity card = org.robolectric.Robolectric.buildActivity(
                th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity.class, reader).setup().get();
        Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return card.isFinishing() ? Boolean.TRUE : null;
        });
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertTrue(shadowOf(card).getResultIntent().getParcelableExtra("EXTRA_CARD_INFO") != null);
        // The card handed back: the face step.
        shadowOf(job).receiveResult(reader, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        step = stepAfter(job, R.id.content_frame, SmartCardFragment.class);
        Journey.snap(job, "j35-3");
        assertTrue(step.getClass().getName(), step instanceof ChangeSimFaceFragment);
        return job;
    }

    /** J35: the legacy change of SIM, from the enquiry's M_CHNG_SIM tile. */
    @Test
    public void j35LegacyChangeSimFromTheServiceList() throws Exception {
        ChangeSimActivity job = j35ToTheFaceStep();
        Fragment step = job.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The customer's photo from the face camera; the stand-in compares it with the card's and keeps it.
        step.requireView().findViewById(R.id.ivCompareFace).performClick();
        faceCamera(job);
        step = stepAfter(job, R.id.content_frame, ChangeSimFaceFragment.class);
        Journey.snap(job, "j35-4");
        assertTrue(step.getClass().getName(), step instanceof ChangeSimSubmitFragment);
        // The postcode from the card and the customer's signature; next: the new (blank) SIM in the reader/writer.
        Journey.sign(step.requireView().findViewById(R.id.padChangeSimStep));
        System.setProperty("sim.reader.data", "8966059900000000011");
        step.requireView().findViewById(R.id.btnChangeSimStepNext).performClick();
        step = stepAfter(job, R.id.content_frame, ChangeSimSubmitFragment.class);
        Journey.snap(job, "j35-5");
        assertTrue(step.getClass().getName(), step instanceof ChangeSimFragment);
        // The stand-in checks the SIM under the change's transaction and hands its key; the IMSI is written and
        // the change submitted: the number is on the new SIM, and the success message shows.
        Journey.waitFor(() -> server.store().records("customer.sims").getAsJsonObject().get("0851112222"));
        assertEquals("8966059900000000011",
                server.store().records("customer.sims").getAsJsonObject().get("0851112222").getAsString());
        android.app.AlertDialog done = Journey.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (android.app.AlertDialog) ShadowDialog.getLatestDialog() : null);
        Journey.snap(job, "j35-6");
        assertEquals(job.getString(R.string.msg_complete_normal_mnp), shadowOf(done).getMessage().toString());
    }

    /** J35: back from the signature step, the customer's photo taken again leads on to it again. */
    @Test
    public void j35FacePhotoTakenAgainAfterGoingBackGoesOn() throws Exception {
        ChangeSimActivity job = j35ToTheFaceStep();
        job.findViewById(R.id.ivCompareFace).performClick();
        faceCamera(job);
        stepAfter(job, R.id.content_frame, ChangeSimFaceFragment.class);
        job.onBackPressed();
        Fragment face = Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Fragment f = job.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return f instanceof ChangeSimFaceFragment && f.isResumed() ? f : null;
        });
        face.requireView().findViewById(R.id.ivCompareFace).performClick();
        faceCamera(job);
        Fragment step = stepAfter(job, R.id.content_frame, ChangeSimFaceFragment.class);
        assertTrue(step.getClass().getName(), step instanceof ChangeSimSubmitFragment);
    }

    /** J35: the face camera taken to the background and back still takes the customer's photo, which goes on. */
    @Test
    public void j35FacePhotoTakenAfterTheCameraComesBackFromTheBackground() throws Exception {
        ChangeSimActivity job = j35ToTheFaceStep();
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        job.findViewById(R.id.ivCompareFace).performClick();
        faceCamera(job, true);
        Fragment step = stepAfter(job, R.id.content_frame, ChangeSimFaceFragment.class);
        assertTrue(step.getClass().getName(), step instanceof ChangeSimSubmitFragment);
    }

    @org.junit.After
    public void emptyTheReaders() {
        System.clearProperty("idcard.reader.data");
        System.clearProperty("sim.reader.data");
    }
}
