/*
 * Drives the retailer account screens under Robolectric, from the launcher or sign-in screen
 * through the app's activities, fragments and dialogs, against the backend that the
 * Journey.Backend rule holds. Tests type into and click views, move between screens with
 * Journey.next, wait with Journey.waitFor on lambdas that give null until ready, and let posted
 * work run with Journey.settle. Outcomes are checked on screen and in server.store(), whose users,
 * sessions, retailers, OTPs and charges the flows change. Helpers sign the owner in through the
 * OTP step, tap Other-tab rows by label, step the online registration fragment by fragment, and
 * force layout so list rows exist before being clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity;
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity;
import th.co.fensalia.android.dtacone.view.activity.forgot_password.ForgotPasswordActivity;
import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineIdCardCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlinePreviewImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineRegistCollectionImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineSetNewPasswordFragment;
import th.co.fensalia.android.dtacone.widget.dialog.online_register.BusinessTypeDialog;
import th.co.fensalia.android.dtacone.widget.dialog.online_register.OnlineRegisterAddressDialog;
import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;
import th.co.fensalia.android.dtacone.view.activity.profilePicture.ChangeProfilePictureActivity;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity;
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity;
import th.co.fensalia.android.dtacone.view.activity.other.SubOtherMenuActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;
import th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity;

/** The retailer account jobs (sign-in, registration, the Other tab) from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsFromLaunchTest {

    /**
     * A fresh backend for each test, as a JUnit rule; server.store() is both the data the app
     * reads and the record the assertions inspect, and server.lastOtp gives the last code issued
     * for a number.
     */
    @Rule
    public final Journey.Backend server = new Journey.Backend();

    /** Opens the Other tab and taps the row titled TITLE. */
    static void tapOther(HomeActivity home, int title) {
        home.findViewById(R.id.bb_other).performClick();
        Journey.settle();
        RecyclerView list = home.findViewById(R.id.rv_other_menu);
        // A tall 1080 by 8000 layout is forced by hand so the RecyclerView attaches the rows far
        // down the menu as children; only attached rows can be searched and clicked below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // The row is found by its shown label, read from the string resource, not by position.
        String text = home.getString(title);
        // A section title may carry the same text as its row: the row is the last match.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case, so a
            // longer label holding it also counts; the scan runs bottom up and the first hit wins.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.performClick();
                Journey.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " on the Other tab");
    }

    /** The owner U1001 signs in with the second factor: the OTP texted to the shop's number. */
    HomeActivity owner() {
        // Set on the Store's user before signing in, so the login for U1001 answers with the
        // second-factor step instead of going straight home.
        server.store().userByLogin("U1001").require2Factor = true;
        SigninActivity signin = Journey.toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1001");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Owner#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        OtpV3Activity otp = Journey.next(signin, OtpV3Activity.class);
        // The code goes to the shop's number, not to the login name typed; waitFor keeps asking
        // until lastOtp returns a code.
        String code = Journey.waitFor(() -> server.lastOtp("0812345678"));
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        // One digit per box, from the code's first four characters; a code shorter than four
        // throws here. Filling the boxes, with no button, is what leads on to HomeActivity.
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));
        HomeActivity home = Journey.next(otp, HomeActivity.class);
        return home;
    }

    @Test
    public void j01OwnerSignsInWithOtpLogsOutFromOtherTabAndSignsInAgain() {
        HomeActivity home = owner();
        tapOther(home, R.string.category_logout);
        SigninActivity signin = Journey.next(home, SigninActivity.class);
        // Every session that belonged to U1001 is gone from the Store after logout; sessions with
        // no user are skipped by the null check.
        assertTrue(server.store().sessions.values().stream().noneMatch(s -> s.user != null && "U1001".equals(s.user.userCode)));
        // Signing in again from the screen the logout left.
        signin.findViewById(R.id.introduction_login_btn).performClick();
        // The login button of the introduction is pressed first, and settle lets the login form
        // show before its fields are filled.
        Journey.settle();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1002");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Staff#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        Journey.next(signin, HomeActivity.class);
        // The new sign-in left an ACTIVE session for U1002, so the logout did not block a later
        // sign-in from the same screen.
        assertTrue(server.store().sessions.values().stream().anyMatch(s -> s.user != null
                && "U1002".equals(s.user.userCode) && s.state == Store.State.ACTIVE));
    }

    @Test
    public void j02ExpiredPasswordIsChangedWithAnOtpThenSignsIn() {
        SigninActivity signin = Journey.toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1003");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Expired#2023");
        // U1003's password is expired, so signing in opens ForgotPasswordActivity rather than
        // home, and that screen has an OTP sent to the user's number.
        signin.findViewById(R.id.btnLogIn).performClick();
        ForgotPasswordActivity change = Journey.next(signin, ForgotPasswordActivity.class);
        ((EditText) change.findViewById(R.id.edtOtp)).setText(Journey.waitFor(() -> server.lastOtp("0834567890")));
        change.findViewById(R.id.btnVerifyOtp).performClick();
        Journey.settle();
        ((EditText) change.findViewById(R.id.edtNewPassword)).setText("Fresh#2026");
        ((EditText) change.findViewById(R.id.edtConfirmPassword)).setText("Fresh#2026");
        change.findViewById(R.id.btnChangePassword).performClick();
        // After the change the app goes back to SigninActivity; the Store then holds the new
        // password with the force-change flag cleared.
        Journey.next(change, SigninActivity.class);
        Store.User user = server.store().userByLogin("U1003");
        assertEquals("Fresh#2026", user.password);
        assertFalse(user.forceChangePassword);
    }

    /** J03 from the launcher to the OTP step: NUMBER for shop R100001, its OTP typed; the SIM-R form shows. */
    NewRegisterActivity registerUpToTheSimRForm(String number) {
        SplashScreenActivity splash = Journey.launch();
        // The main looper clock moves 2100 ms forward, so anything the splash screen posted with a
        // delay up to that long runs before SigninActivity is expected.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        signin.findViewById(R.id.introduction_register_btn).performClick();
        NewRegisterActivity register = Journey.next(signin, NewRegisterActivity.class);
        ((EditText) register.findViewById(R.id.edt_msisdn)).setText(number);
        ((EditText) register.findViewById(R.id.edt_rtr_code)).setText("R100001");
        register.findViewById(R.id.button_request_otp).performClick();
        Journey.settle();
        ((EditText) register.findViewById(R.id.edt_otp)).setText(Journey.waitFor(() -> server.lastOtp(number)));
        // Typing the OTP is enough to move on; settle lets the SIM-R form replace the OTP step
        // before the activity is returned.
        Journey.settle();
        return register;
    }

    @Test
    public void j03AppUserRegistersForTheShopWithItsSimR() {
        String number = "0899000111";
        NewRegisterActivity register = registerUpToTheSimRForm(number);
        // The shop has one SIM-R: its OTP confirms the owner's new password.
        assertEquals("R100001", ((EditText) register.findViewById(R.id.edt_rtr_code)).getText().toString());
        ((EditText) register.findViewById(R.id.edt_password)).setText("Regist#2026");
        ((EditText) register.findViewById(R.id.edt_confirm_password)).setText("Regist#2026");
        ((EditText) register.findViewById(R.id.edt_otp)).setText(Journey.waitFor(() -> server.lastOtp("0812345678")));
        // Register is pressed with the code read from the shop's number, a different code from the
        // one the new user received on the first page.
        register.findViewById(R.id.button_register).performClick();
        Journey.settle();
        Journey.snap(register, "p1-j03-registered");
        Store.User user = server.store().userByNumber(number);
        assertNotNull(user);
        // The Store now holds a user under the registered number, tied to shop R100001.
        assertEquals("R100001", user.rtrCode);
    }

    @Test
    public void j03BackToTheOtpStepAndTheFirstPageTheyStillLeadOn() {
        String number = "0899000111";
        NewRegisterActivity register = registerUpToTheSimRForm(number);
        // The password field shows that the SIM-R form is open.
        assertNotNull(register.findViewById(R.id.edt_password));
        // Back on the OTP step: a code sent again leads to the SIM-R form again.
        register.onBackPressed();
        // Counting the issued OTPs before the resend lets the wait below end only when a new code
        // exists, not on the old one.
        int issued = server.store().otps.size();
        register.findViewById(R.id.button_resend_otp).performClick();
        // The lambda gives true once the count grows and null before that, which is what waitFor
        // waits on.
        Journey.waitFor(() -> server.store().otps.size() > issued ? true : null);
        Journey.settle();
        ((EditText) register.findViewById(R.id.edt_otp)).setText(server.lastOtp(number));
        Journey.settle();
        assertNotNull(register.findViewById(R.id.edt_password));
        // Back on the first page: the OTP asked for again leads to the OTP step.
        register.onBackPressed();
        // From the SIM-R form, the first back returns to the OTP step and the second to the first
        // page, whose fields are filled again below.
        register.onBackPressed();
        ((EditText) register.findViewById(R.id.edt_msisdn)).setText(number);
        ((EditText) register.findViewById(R.id.edt_rtr_code)).setText("R100001");
        register.findViewById(R.id.button_request_otp).performClick();
        Journey.settle();
        // The resend button belongs to the OTP step, so finding it shows the new request moved on
        // from the first page.
        assertNotNull(register.findViewById(R.id.button_resend_otp));
    }

    @Test
    public void j04NewShopRegistersOnline() {
        // The device's own id, which the consent is accepted under.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SplashScreenActivity splash = Journey.launch();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        // The introduction's next button starts online registration for a new shop rather than a
        // sign-in.
        signin.findViewById(R.id.introduction_next_btn).performClick();
        MrtrOnlineRegistrationActivity reg = Journey.next(signin, MrtrOnlineRegistrationActivity.class);
        reg.findViewById(R.id.btnNext).performClick();
        Journey.settle();
        reg.findViewById(R.id.btnDown).performClick();
        // The first page, then the consent scrolled down and accepted under the device id set
        // above.
        reg.findViewById(R.id.btnAccept).performClick();
        Journey.settle();
        String number = "0891234567";
        ((EditText) reg.findViewById(R.id.etPhoneNumber)).setText(number);
        ((EditText) reg.findViewById(R.id.etSaleCode)).setText("S01");
        reg.findViewById(R.id.btnNext).performClick();
        Journey.settle();
        String code = Journey.waitFor(() -> server.lastOtp(number));
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        // The code fills four digit boxes as in owner(); the last digit leads on to the ID-card
        // camera step checked below.
        for (int i = 0; i < 4; i++) ((EditText) reg.findViewById(digits[i])).setText(code.substring(i, i + 1));
        Journey.settle();
        Journey.snap(reg, "p1-j04-idcard");
        assertTrue(shown(reg) instanceof MrtrOnlineIdCardCameraFragment);
        // The owner's ID card before the camera (the stand-in's picture shows a card with a face).
        reg.findViewById(R.id.btnTakePhoto).performClick();
        // Each until fails with the shown message if the expected step does not come: preview
        // after the photo, document collection after OK, personal details after Next.
        until(reg, MrtrOnlinePreviewImageFragment.class);
        Journey.settle();
        Journey.snap(reg, "p1-j04-preview");
        reg.findViewById(R.id.btnPhotoOk).performClick();
        until(reg, MrtrOnlineRegistCollectionImageFragment.class);
        Journey.settle();
        Journey.snap(reg, "p1-j04-documents");
        reg.findViewById(R.id.btnAllUserRegistCollectImageNext).performClick();
        until(reg, OnlineRegisterPersonalInfoFragment.class);
        Journey.settle();
        // The owner's own details.
        ((EditText) reg.findViewById(R.id.etIdCardNumber)).setText("1101700123456");
        ((EditText) reg.findViewById(R.id.edit_first_name)).setText("Suda");
        ((EditText) reg.findViewById(R.id.edit_last_name)).setText("Phanit");
        ((EditText) reg.findViewById(R.id.etContactPhone)).setText(number);
        reg.findViewById(R.id.edit_birth_date).performClick();
        // The birth date is chosen in a DatePickerDialog, the latest dialog shown after tapping
        // the field.
        android.app.DatePickerDialog birth = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog.updateDate counts months from zero, so 4 is the fifth month.
        birth.updateDate(1985, 4, 12);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        Journey.snap(reg, "p1-j04-owner");
        reg.findViewById(R.id.next_btn).performClick();
        until(reg, RetailerInformationFragment.class);
        Journey.settle();
        Journey.snap(reg, "p1-j04-shop");
        // The ID card number typed on the owner page has reached the registration view model's
        // profile, under its owner.
        assertEquals("1101700123456", reg.viewModel.getRetailerProfile().getPartnerOwner().getIdCardNumber());
        // The shop's address: its postcode looked up, its sub-district picked; the other three the same.
        reg.findViewById(R.id.llAddress).performClick();
        until(reg, AddressFragment.class);
        Journey.settle();
        ((EditText) reg.findViewById(R.id.edtShopPostcode)).setText("50200");
        // Typing the postcode starts a lookup; the wait ends when the province label shows the
        // looked-up name, with reg as the non-null signal.
        Journey.waitFor(() -> "Chiang Mai".contentEquals(((TextView) reg.findViewById(R.id.tvShopProvince)).getText()) ? reg : null);
        reg.findViewById(R.id.tvShopSubDistrict).performClick();
        // Row 1, the second entry of the sub-district dialog, is picked.
        pick(reg, OnlineRegisterAddressDialog.class, 1);
        ((EditText) reg.findViewById(R.id.edtShopHouseNo)).setText("12/3");
        // The three same-as toggles make the mail, tax and product addresses follow the shop's, so
        // only one address is typed.
        for (int same : new int[]{R.id.tvMailAddressSame, R.id.tvTaxAddressSame, R.id.tvProductAddressSame}) reg.findViewById(same).performClick();
        Journey.snap(reg, "p1-j04-address");
        reg.findViewById(R.id.btnConfirmAddress).performClick();
        until(reg, RetailerInformationFragment.class);
        Journey.settle();
        // The shop's name, business type and online number.
        ((EditText) reg.findViewById(R.id.etRetailerName)).setText("Suda Mobile");
        reg.findViewById(R.id.txtBusinessType).performClick();
        pick(reg, BusinessTypeDialog.class, 0);
        ((EditText) reg.findViewById(R.id.etDtacOnline)).setText("0898765432");
        Journey.snap(reg, "p1-j04-shop");
        reg.findViewById(R.id.btnNext).performClick();
        until(reg, OnlineCommissionInfoFragment.class);
        Journey.settle();
        // The commission is paid as airtime to the online number; the review; the password.
        reg.findViewById(R.id.layoutComToOnline).performClick();
        reg.findViewById(R.id.commission_submit_button).performClick();
        until(reg, MrtrOnlineRegisterReviewFragment.class);
        Journey.settle();
        Journey.snap(reg, "p1-j04-review");
        reg.findViewById(R.id.btnNext).performClick();
        until(reg, MrtrOnlineSetNewPasswordFragment.class);
        // The detour back from the password step and forward again runs mid-flow; the password is
        // set on the second opening of that step.
        backToReviewAndNextAgain(reg);
        Journey.settle();
        ((EditText) reg.findViewById(R.id.etSetNewPaasswordFirst)).setText("Suda#2024");
        ((EditText) reg.findViewById(R.id.etSetNewPaasswordLast)).setText("Suda#2024");
        reg.findViewById(R.id.btnSubmitSetNewPaassword).performClick();
        until(reg, MrtrOnlineRegisterSuccessFragment.class);
        Journey.settle();
        Journey.snap(reg, "p1-j04-success");
        // The stand-in recorded the shop (the code the success screen shows) and its owner.
        String rtrCode = ((TextView) reg.findViewById(R.id.tvRepCodeSuccess)).getText().toString();
        // The Store keys retailers by code, so the code read off the success page finds the new
        // shop.
        Store.Retailer shop = server.store().retailers.get(rtrCode);
        assertEquals("Suda Mobile", shop.rtrName);
        assertEquals("0898765432", shop.simR);
        // The registering number's user is tied to that shop and holds the password set on the
        // last step.
        assertEquals(rtrCode, server.store().userByNumber(number).rtrCode);
        assertEquals("Suda#2024", server.store().userByNumber(number).password);
    }

    /** Back from the password step: the review again, its view rebuilt; its Next opens the password step again. */
    private static void backToReviewAndNextAgain(MrtrOnlineRegistrationActivity reg) {
        reg.onBackPressed();
        until(reg, MrtrOnlineRegisterReviewFragment.class);
        Journey.settle();
        reg.findViewById(R.id.btnNext).performClick();
        until(reg, MrtrOnlineSetNewPasswordFragment.class);
    }

    /** Taps row ROW of the list in the registration's open TYPE dialog. */
    private static void pick(MrtrOnlineRegistrationActivity reg, Class<?> type, int row) {
        // Takes the first fragment of the activity that is an instance of type; waitFor retries
        // while none is attached.
        androidx.fragment.app.DialogFragment dialog = Journey.waitFor(() -> (androidx.fragment.app.DialogFragment) reg
                .getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null));
        Journey.settle();
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view_content);
        // The dialog's list is laid out by hand so its rows exist as children before one is taken
        // by index.
        layout(list);
        // row indexes the attached children top first; the click goes to the row's container view
        // when it has one, else to the row itself.
        View item = list.getChildAt(row);
        (item.findViewById(R.id.container) != null ? item.findViewById(R.id.container) : item).performClick();
        Journey.settle();
    }

    /** Waits for the registration's next screen, a TYPE; else fails with the message the screen showed. */
    private static void until(MrtrOnlineRegistrationActivity reg, Class<?> type) {
        try {
            // shown(reg) is read again on every try, since the fragment in the container changes
            // as the flow moves on.
            Journey.waitFor(() -> type.isInstance(shown(reg)) ? reg : null);
        } catch (AssertionError e) {
            // The replacement error names the expected and the current fragment and adds the
            // latest toast and the latest dialog's text, so a server refusal shows in the failure.
            throw new AssertionError("no " + type.getSimpleName() + " after " + shown(reg).getClass().getSimpleName()
                    + "; message: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " / " + texts(
                    ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
    }

    /**
     * Gathers the text of every TextView in a view tree, depth first, each followed by a space.
     * Any other view that is not a group, and null when no dialog was shown, gives an empty
     * string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * The fragment in container_online_registration is the current step, or null when none is
     * attached there.
     */
    private static androidx.fragment.app.Fragment shown(MrtrOnlineRegistrationActivity reg) {
        return reg.getSupportFragmentManager().findFragmentById(R.id.container_online_registration);
    }

    /** J05's first steps: the promoter signs in without a shop and gives its retailer code; the shop's confirmation opens. */
    private static androidx.fragment.app.DialogFragment promoterAtTheShopConfirmation(SigninActivity signin) {
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U2001");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Promo#2024");
        // Signing in as the promoter U2001, whose account has no shop, brings up the dialog tagged
        // retailerCode.
        signin.findViewById(R.id.btnLogIn).performClick();
        androidx.fragment.app.DialogFragment code = Journey.waitFor(() ->
                (androidx.fragment.app.DialogFragment) signin.getSupportFragmentManager().findFragmentByTag("retailerCode"));
        Journey.settle();
        ((EditText) code.getDialog().findViewById(R.id.retailerCode)).setText("R100001");
        // Confirming R100001 leads to the shop's confirmation dialog, tagged confirm_dialog, which
        // is returned still open.
        code.getDialog().findViewById(R.id.btnConfirm).performClick();
        androidx.fragment.app.DialogFragment confirm = Journey.waitFor(() ->
                (androidx.fragment.app.DialogFragment) signin.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
        Journey.settle();
        return confirm;
    }

    @Test
    public void j05PromoterChoosesAShopAndWorksForIt() {
        SigninActivity signin = Journey.toLogin();
        // Signed in without a shop: the retailer-code dialog, the shop's confirmation, then the shop choice.
        androidx.fragment.app.DialogFragment confirm = promoterAtTheShopConfirmation(signin);
        // Cancelling the confirmation leads to SellerIDActivity, where a shop is chosen by name
        // instead.
        confirm.getDialog().findViewById(R.id.btnCancel).performClick();
        SellerIDActivity seller = Journey.next(signin, SellerIDActivity.class);
        ((EditText) seller.findViewById(R.id.edtSearchBox)).setText("Chiang");
        // The clock moves 800 ms so work the search box posted with a delay up to that long runs
        // before the results are read.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Journey.settle();
        RecyclerView shops = seller.findViewById(R.id.searchListRecycler);
        layout(shops);
        Journey.snap(seller, "p1-j05-shops");
        // The first result is tapped and the alert that follows is accepted; the session check
        // shows it was R200002, not the R100001 typed earlier.
        shops.getChildAt(0).performClick();
        Journey.settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.next(seller, HomeActivity.class);
        assertTrue(server.store().sessions.values().stream().anyMatch(s -> s.user != null
                && "U2001".equals(s.user.userCode) && s.retailer != null && "R200002".equals(s.retailer.rtrCode)));
    }

    @Test
    public void j05WrongRetailerCodeThenTheRightOneShowsTheShopToConfirm() {
        SigninActivity signin = Journey.toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U2001");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Promo#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        androidx.fragment.app.DialogFragment code = Journey.waitFor(() ->
                (androidx.fragment.app.DialogFragment) signin.getSupportFragmentManager().findFragmentByTag("retailerCode"));
        Journey.settle();
        // A code no shop has: the dialog stays and shows the error.
        EditText field = code.getDialog().findViewById(R.id.retailerCode);
        // A code unknown to the backend; the wait below ends when the dialog's errorMessage view
        // turns visible, with the dialog still open.
        field.setText("R999999");
        code.getDialog().findViewById(R.id.btnConfirm).performClick();
        Journey.waitFor(() -> code.getDialog().findViewById(R.id.errorMessage).getVisibility() == View.VISIBLE ? true : null);
        // The right code: the shop's confirmation follows.
        field.setText("R100001");
        // The same dialog and field are reused: after the error, the right code still leads on to
        // confirm_dialog.
        code.getDialog().findViewById(R.id.btnConfirm).performClick();
        Journey.waitFor(() -> signin.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
    }

    @Test
    public void j05BackLeavesTheShopConfirmationToItsButtons() {
        androidx.fragment.app.DialogFragment confirm = promoterAtTheShopConfirmation(Journey.toLogin());
        // Back must not close the shop's confirmation without an answer: the promoter would be left
        // on the sign-in screen with neither the shop nor the shop choice.
        confirm.getDialog().onBackPressed();
        Journey.settle();
        assertTrue(confirm.getDialog() != null && confirm.getDialog().isShowing());
    }

    @Test
    public void j11RetailerProfileFromTheOtherTabHeader() {
        HomeActivity home = owner();
        home.findViewById(R.id.bb_other).performClick();
        Journey.settle();
        // The Other tab's header, profile_detail, opens RtrProfileActivity.
        home.findViewById(R.id.profile_detail).performClick();
        RtrProfileActivity profile = Journey.next(home, RtrProfileActivity.class);
        Journey.snap(profile, "p1-j11-profile");
        // The profile page shows the self-update title, the shop name and a code text containing
        // R100001, the owner's shop.
        assertEquals(home.getString(R.string.tab_title_SelfUpdate), ((TextView) profile.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("Somchai Mobile", ((TextView) profile.findViewById(R.id.tv_rtr_name)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_rtr_code)).getText().toString().contains("R100001"));
    }

    @Test
    public void j12StaffChangesPasswordFromTheOtherTab() {
        HomeActivity home = Journey.signIn("U1002", "Staff#2024");
        // The change-password form shows inside HomeActivity itself, so its fields are found on
        // home.
        tapOther(home, R.string.category_change_password);
        ((EditText) home.findViewById(R.id.change_password_old)).setText("Staff#2024");
        ((EditText) home.findViewById(R.id.change_password_new)).setText("Staff#2026");
        ((EditText) home.findViewById(R.id.change_password_confirm)).setText("Staff#2026");
        home.findViewById(R.id.btn_confirm_change_password).performClick();
        Journey.settle();
        Journey.snap(home, "p1-j12-changed");
        assertEquals("Staff#2026", server.store().userByLogin("U1002").password);
    }

    @Test
    public void j13OwnerChangesProfilePictureFromTheAlbum() throws Exception {
        // The cropped picture is saved as a new picture of the device's media store.
        org.robolectric.Robolectric.setupContentProvider(stubs.device.MediaStoreProvider.class, "media");
        HomeActivity home = owner();
        tapOther(home, R.string.category_change_profile_picture);
        android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser dialog is the album: it starts a chooser wrapping an
        // ACTION_GET_CONTENT intent.
        shadowOf(choose).clickOnItem(1);
        // The lambda gives the next activity started for a result, or null until there is one;
        // .intent takes its Intent.
        Intent pick = Journey.waitFor(() -> shadowOf(home).getNextStartedActivityForResult()).intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(home).getNextStartedActivity(); // the picker itself
        // A 300 by 200 PNG in the cache directory is the picked picture; its file Uri comes back
        // as the picker's result.
        File photo = new File(home.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ChangeProfilePictureActivity change = Journey.next(home, ChangeProfilePictureActivity.class);
        com.isseiaoki.simplecropview.CropImageView crop = change.findViewById(R.id.crop_view);
        // The crop screen has loaded the picture once the crop view has a drawable.
        Journey.waitFor(crop::getDrawable);
        Journey.snap(change, "p1-j13-crop");
        change.findViewById(R.id.iv_submit).performClick();
        // Cropped, saved, uploaded: the picture change goes back home with its success.
        Intent back = Journey.waitFor(() -> shadowOf(change).getNextStartedActivity());
        // After submit, the next activity started is HomeActivity with the upload success flag,
        // and the crop screen finishes.
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("EXTRA_UPLOAD_PROFILE_SUCCESS", false));
        assertTrue(change.isFinishing());
    }

    @Test
    public void j13CameraPictureTurnedAsTheMediaStoreRecordsIt() throws Exception {
        // The camera writes the picture; the media store records it turned by 90 degrees.
        org.robolectric.Robolectric.setupContentProvider(stubs.device.MediaStoreProvider.class, "media");
        HomeActivity home = owner();
        // CAMERA is granted before the menu tap; the test then expects the capture intent straight
        // after item 0 is chosen.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tapOther(home, R.string.category_change_profile_picture);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent capture = Journey.waitFor(() -> shadowOf(home).getNextStartedActivityForResult()).intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(home).getNextStartedActivity(); // the camera itself
        // EXTRA_OUTPUT is where the app asked the camera to write; the test writes a 300 by 200
        // JPEG at quality 90 there.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = home.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The media record for that Uri gets orientation 90 and the file's byte size, read through
        // UriUtils.getPath.
        android.content.ContentValues taken = new android.content.ContentValues();
        taken.put(android.provider.MediaStore.Images.ImageColumns.ORIENTATION, 90);
        taken.put(android.provider.MediaStore.Images.ImageColumns.SIZE, new File(UriUtils.getPath(home, output)).length());
        home.getContentResolver().update(output, taken, null, null);
        // The camera's result carries an empty Intent, so the picture can be reached only through
        // the output Uri the app chose.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent crop = Journey.waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(ChangeProfilePictureActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is asked to turn the picture 90 degrees, the orientation in the media
        // record; the default -1 fails the check if the extra is missing.
        assertEquals(90, crop.getIntExtra("EXTRA_ROTATE", -1));
    }

    @Test
    public void j15BranchUserDeletesAnOwnerOfItsShop() {
        HomeActivity home = Journey.signIn("U4001", "Branch#2024");
        // The branch user U4001 opens the owner list from the Other tab's owner row.
        tapOther(home, R.string.category_owner);
        InactiveOwnerActivity owners = Journey.next(home, InactiveOwnerActivity.class);
        assertEquals(home.getString(R.string.inactive_owner), ((TextView) owners.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Each try lays the list out again and returns it once it has rows, since rows may appear
        // only after the screen opens.
        RecyclerView list = Journey.waitFor(() -> {
            RecyclerView rv = owners.findViewById(R.id.recycler_view_user_list);
            layout(rv);
            return rv.getChildCount() > 0 ? rv : null;
        });
        Journey.snap(owners, "p1-j15-owners");
        list.getChildAt(0).findViewById(R.id.cv_owner).performClick();
        Journey.settle();
        // Waits until the delete button is both present and visible after the owner card is
        // opened.
        View delete = Journey.waitFor(() -> {
            View b = owners.findViewById(R.id.btn_delete);
            return b != null && b.getVisibility() == View.VISIBLE ? b : null;
        });
        Journey.snap(owners, "p1-j15-owner");
        delete.performClick();
        Journey.settle();
        // The confirmation is the first DialogFragment attached to the owner screen.
        androidx.fragment.app.DialogFragment confirm = Journey.waitFor(() -> (androidx.fragment.app.DialogFragment)
                owners.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof androidx.fragment.app.DialogFragment).findFirst().orElse(null));
        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        Journey.settle();
        // Confirming removed U3001, the first owner listed, from the Store; the alert that follows
        // is then accepted.
        assertEquals(null, server.store().userByLogin("U3001"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        Journey.snap(owners, "p1-j15-deleted");
    }

    @Test
    public void j19AboutAndFaqFromTheOtherTab() {
        HomeActivity home = Journey.signIn("U1002", "Staff#2024");
        tapOther(home, R.string.about_dtac_one);
        SubOtherMenuActivity about = Journey.next(home, SubOtherMenuActivity.class);
        Journey.snap(about, "p1-j19-about");
        // About opens SubOtherMenuActivity with the menu label passed as EXTRA_TOOLBAR and shown
        // as its title.
        assertEquals(home.getString(R.string.about_dtac_one), about.getIntent().getStringExtra("EXTRA_TOOLBAR"));
        assertEquals(home.getString(R.string.about_dtac_one), ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // home takes a second tap after About opened, and FAQ opens another SubOtherMenuActivity
        // with its own label.
        tapOther(home, R.string.faq);
        SubOtherMenuActivity faq = Journey.next(home, SubOtherMenuActivity.class);
        assertEquals(home.getString(R.string.faq), faq.getIntent().getStringExtra("EXTRA_TOOLBAR"));
    }

    @Test
    public void j16OwnerBuysDolFromTheShopsLinkedBankAccount() {
        HomeActivity home = Journey.owner();
        tapOther(home, R.string.category_buy_dol);
        // Tapping Buy DOL first shows a dialog; its okButton leads on to BuyDolActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Journey.settle();
        BuyDolActivity buy = Journey.next(home, BuyDolActivity.class);
        RecyclerView prices = buy.findViewById(R.id.priceRecyclerView);
        layout(prices);
        Journey.snap(buy, "p1-j16-prices");
        // The first price row's radio button picks the price; Next goes on to payment.
        prices.getChildAt(0).findViewById(R.id.rdbEpinPrice).performClick();
        buy.findViewById(R.id.nextButton).performClick();
        Journey.settle();
        // The payment: the bank-account tab and the shop's linked account.
        com.google.android.material.tabs.TabLayout tabs = Journey.waitFor(() -> buy.findViewById(R.id.view_tab));
        // Tab 1 is the bank-account tab; the card list fragment in fl_buy_dol holds both tabs'
        // fragments as its children.
        tabs.getTabAt(1).select();
        Journey.settle();
        BuyDolCardListFragment pay = (BuyDolCardListFragment) buy.getSupportFragmentManager().findFragmentById(R.id.fl_buy_dol);
        // Each try lays out the whole window and looks among the payment fragment's children for a
        // bank-account fragment whose view exists.
        BuyDolBankAccountFragment bankTab = Journey.waitFor(() -> {
            layout(buy.getWindow().getDecorView());
            for (androidx.fragment.app.Fragment f : pay.getChildFragmentManager().getFragments()) {
                if (f instanceof BuyDolBankAccountFragment && f.getView() != null) return (BuyDolBankAccountFragment) f;
            }
            return null;
        });
        Journey.snap(buy, "p1-j16-pay");
        RecyclerView accounts = Journey.waitFor(() -> {
            RecyclerView rv = bankTab.requireView().findViewById(R.id.recyclerViewListCard);
            layout(rv);
            return rv.getChildCount() > 0 ? rv : null;
        });
        // The first linked account is chosen and confirmed; the alert that follows is accepted,
        // and an OTP goes to the shop's number.
        accounts.getChildAt(0).performClick();
        bankTab.requireView().findViewById(R.id.btnConfirm).performClick();
        Journey.snap(buy, "p1-j16-bank");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String code = Journey.waitFor(() -> server.lastOtp("0812345678"));
        EditText otp = Journey.waitFor(() -> buy.findViewById(R.id.otpEditText));
        // Typing the OTP completes the payment with no button pressed; the wait below ends when
        // the summary shows a non-empty transaction id.
        otp.setText(code);
        TextView id = Journey.waitFor(() -> {
            TextView t = buy.findViewById(R.id.tv_transaction_id);
            return t != null && t.getText().length() > 0 ? t : null;
        });
        Journey.snap(buy, "p1-j16-summary");
        // The Store records each charge under buyDolCharges, keyed by transaction id; this one is
        // billed to R100001 for 500, the first price row.
        com.google.gson.JsonObject charge = server.store().data.getAsJsonObject("buyDolCharges")
                .getAsJsonObject(id.getText().toString());
        assertEquals("R100001", charge.get("rtrCode").getAsString());
        assertEquals(500, charge.getAsJsonObject("price").get("amount").getAsInt());
    }

    @Test
    public void j16OwnerOpensTheShopsDolHistory() {
        HomeActivity home = Journey.owner();
        tapOther(home, R.string.buy_dol_revenue_title);
        // The same dialog as for buying; its okButton opens BuyDolActivity on the history.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Journey.settle();
        BuyDolActivity history = Journey.next(home, BuyDolActivity.class);
        RecyclerView rows = Journey.waitFor(() -> history.findViewById(R.id.recycler_view_history));
        Journey.snap(history, "p1-j16-history");
        assertEquals(home.getString(R.string.buy_dol_history), ((TextView) history.findViewById(R.id.tvToolbar)).getText().toString());
        // The history list sits directly inside swipe_to_refresh, the view that wraps it for
        // pull-down refresh.
        assertTrue(rows.getParent() == history.findViewById(R.id.swipe_to_refresh));
    }

    @Test
    public void j16CardExpiryTypedKeyByKeyStaysAsTypedWithTheCursorAtItsEnd() {
        HomeActivity home = Journey.owner();
        tapOther(home, R.string.category_buy_dol);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Journey.settle();
        BuyDolActivity buy = Journey.next(home, BuyDolActivity.class);
        RecyclerView prices = buy.findViewById(R.id.priceRecyclerView);
        layout(prices);
        prices.getChildAt(0).findViewById(R.id.rdbEpinPrice).performClick();
        buy.findViewById(R.id.nextButton).performClick();
        // The credit-card tab opens first; the shop has no saved card, so the new card's form is shown.
        EditText expiry = Journey.waitFor(() -> {
            // The whole window is laid out on each try so the card form inside the tab's fragments
            // exists before etCardExpiryDate is looked up.
            layout(buy.getWindow().getDecorView());
            return buy.findViewById(R.id.etCardExpiryDate);
        });
        Journey.settle();
        for (char key : "12/25".toCharArray()) {
            // Each key is inserted at the cursor as a keyboard would; getSelectionStart is -1 when
            // the field has no selection, so Math.max keeps the index at 0.
            expiry.getText().insert(Math.max(0, expiry.getSelectionStart()), String.valueOf(key));
            // settle after each key lets the field's formatting run before the next key, as in
            // real typing.
            Journey.settle();
        }
        // Text and cursor are checked together so a failure shows both: typing 1, 2, /, 2, 5 gives
        // 12/25 with no extra slash and the cursor at 5, its end.
        assertEquals("12/25 at 5", expiry.getText() + " at " + expiry.getSelectionStart());
    }

    @Test
    public void j17OwnerActivatesTheShopsInactiveDolWallet() {
        HomeActivity home = Journey.signIn("U3001", "North#2024");
        tapOther(home, R.string.category_activate_buy_dol);
        ActivateDOLActivity dol = Journey.next(home, ActivateDOLActivity.class);
        RecyclerView sims = dol.findViewById(R.id.recycler_view_sim_list);
        layout(sims);
        Journey.snap(dol, "p1-j17-simr");
        // Choosing the first SIM card sends an OTP to the SIM-R number the Store holds for
        // R200002.
        sims.getChildAt(0).findViewById(R.id.card_view).performClick();
        Journey.settle();
        String simR = server.store().retailers.get("R200002").simR;
        ((EditText) dol.findViewById(R.id.edt_activate_dol_otp)).setText(Journey.waitFor(() -> server.lastOtp(simR)));
        dol.findViewById(R.id.btn_activate_dol_confirm).performClick();
        Journey.settle();
        Journey.snap(dol, "p1-j17-done");
        // Confirming the code leaves R200002's DOL status ACTIVE in the Store.
        assertEquals("ACTIVE", server.store().retailers.get("R200002").dolStatus);
    }

    /**
     * Forces a measure and layout at exactly 1080 by 4000, so a list or other view has its
     * children placed before they are taken by index or id; tapOther uses its own taller 8000 pass
     * for the long Other menu.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }
}
