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
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineIdCardCameraFragment;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;
import th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity;

/** The retailer account jobs (sign-in, registration, the Other tab) from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsFromLaunchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the Other tab and taps the row titled TITLE. */
    static void tapOther(HomeActivity home, int title) {
        home.findViewById(R.id.bb_other).performClick();
        Journey.settle();
        RecyclerView list = home.findViewById(R.id.rv_other_menu);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        String text = home.getString(title);
        // A section title may carry the same text as its row: the row is the last match.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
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
        server.store().userByLogin("U1001").require2Factor = true;
        SigninActivity signin = Journey.toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1001");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Owner#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        OtpV3Activity otp = Journey.next(signin, OtpV3Activity.class);
        String code = Journey.waitFor(() -> server.lastOtp("0812345678"));
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));
        HomeActivity home = Journey.next(otp, HomeActivity.class);
        return home;
    }

    @Test
    public void j01OwnerSignsInWithOtpLogsOutFromOtherTabAndSignsInAgain() {
        HomeActivity home = owner();
        tapOther(home, R.string.category_logout);
        SigninActivity signin = Journey.next(home, SigninActivity.class);
        assertTrue(server.store().sessions.values().stream().noneMatch(s -> s.user != null && "U1001".equals(s.user.userCode)));
        // Signing in again from the screen the logout left.
        signin.findViewById(R.id.introduction_login_btn).performClick();
        Journey.settle();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1002");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Staff#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        Journey.next(signin, HomeActivity.class);
        assertTrue(server.store().sessions.values().stream().anyMatch(s -> s.user != null
                && "U1002".equals(s.user.userCode) && s.state == Store.State.ACTIVE));
    }

    @Test
    public void j02ExpiredPasswordIsChangedWithAnOtpThenSignsIn() {
        SigninActivity signin = Journey.toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U1003");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Expired#2023");
        signin.findViewById(R.id.btnLogIn).performClick();
        ForgotPasswordActivity change = Journey.next(signin, ForgotPasswordActivity.class);
        ((EditText) change.findViewById(R.id.edtOtp)).setText(Journey.waitFor(() -> server.lastOtp("0834567890")));
        change.findViewById(R.id.btnVerifyOtp).performClick();
        Journey.settle();
        ((EditText) change.findViewById(R.id.edtNewPassword)).setText("Fresh#2026");
        ((EditText) change.findViewById(R.id.edtConfirmPassword)).setText("Fresh#2026");
        change.findViewById(R.id.btnChangePassword).performClick();
        Journey.next(change, SigninActivity.class);
        Store.User user = server.store().userByLogin("U1003");
        assertEquals("Fresh#2026", user.password);
        assertFalse(user.forceChangePassword);
    }

    @Test
    public void j03AppUserRegistersForTheShopWithItsSimR() {
        SplashScreenActivity splash = Journey.launch();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        signin.findViewById(R.id.introduction_register_btn).performClick();
        NewRegisterActivity register = Journey.next(signin, NewRegisterActivity.class);
        String number = "0899000111";
        ((EditText) register.findViewById(R.id.edt_msisdn)).setText(number);
        ((EditText) register.findViewById(R.id.edt_rtr_code)).setText("R100001");
        register.findViewById(R.id.button_request_otp).performClick();
        Journey.settle();
        ((EditText) register.findViewById(R.id.edt_otp)).setText(Journey.waitFor(() -> server.lastOtp(number)));
        Journey.settle();
        // The shop has one SIM-R: its OTP confirms the owner's new password.
        assertEquals("R100001", ((EditText) register.findViewById(R.id.edt_rtr_code)).getText().toString());
        ((EditText) register.findViewById(R.id.edt_password)).setText("Regist#2026");
        ((EditText) register.findViewById(R.id.edt_confirm_password)).setText("Regist#2026");
        ((EditText) register.findViewById(R.id.edt_otp)).setText(Journey.waitFor(() -> server.lastOtp("0812345678")));
        register.findViewById(R.id.button_register).performClick();
        Journey.settle();
        Journey.snap(register, "p1-j03-registered");
        Store.User user = server.store().userByNumber(number);
        assertNotNull(user);
        assertEquals("R100001", user.rtrCode);
    }

    @Test
    public void j04NewShopStartsOnlineRegistrationUpToTheIdCardPhoto() {
        // The device's own id, which the consent is accepted under.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SplashScreenActivity splash = Journey.launch();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        SigninActivity signin = Journey.next(splash, SigninActivity.class);
        signin.findViewById(R.id.introduction_next_btn).performClick();
        MrtrOnlineRegistrationActivity reg = Journey.next(signin, MrtrOnlineRegistrationActivity.class);
        reg.findViewById(R.id.btnNext).performClick();
        Journey.settle();
        reg.findViewById(R.id.btnDown).performClick();
        reg.findViewById(R.id.btnAccept).performClick();
        Journey.settle();
        String number = "0891234567";
        ((EditText) reg.findViewById(R.id.etPhoneNumber)).setText(number);
        ((EditText) reg.findViewById(R.id.etSaleCode)).setText("S01");
        reg.findViewById(R.id.btnNext).performClick();
        Journey.settle();
        String code = Journey.waitFor(() -> server.lastOtp(number));
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) ((EditText) reg.findViewById(digits[i])).setText(code.substring(i, i + 1));
        Journey.settle();
        Journey.snap(reg, "p1-j04-idcard");
        assertTrue(reg.getSupportFragmentManager().findFragmentById(R.id.container_online_registration)
                instanceof MrtrOnlineIdCardCameraFragment);
    }

    @Test
    public void j05PromoterChoosesAShopAndWorksForIt() {
        SigninActivity signin = Journey.toLogin();
        ((EditText) signin.findViewById(R.id.etPhoneNumber)).setText("U2001");
        ((EditText) signin.findViewById(R.id.et_password)).setText("Promo#2024");
        signin.findViewById(R.id.btnLogIn).performClick();
        // Signed in without a shop: the retailer-code dialog, the shop's confirmation, then the shop choice.
        androidx.fragment.app.DialogFragment code = Journey.waitFor(() ->
                (androidx.fragment.app.DialogFragment) signin.getSupportFragmentManager().findFragmentByTag("retailerCode"));
        Journey.settle();
        ((EditText) code.getDialog().findViewById(R.id.retailerCode)).setText("R100001");
        code.getDialog().findViewById(R.id.btnConfirm).performClick();
        androidx.fragment.app.DialogFragment confirm = Journey.waitFor(() ->
                (androidx.fragment.app.DialogFragment) signin.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
        Journey.settle();
        confirm.getDialog().findViewById(R.id.btnCancel).performClick();
        SellerIDActivity seller = Journey.next(signin, SellerIDActivity.class);
        ((EditText) seller.findViewById(R.id.edtSearchBox)).setText("Chiang");
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Journey.settle();
        RecyclerView shops = seller.findViewById(R.id.searchListRecycler);
        layout(shops);
        Journey.snap(seller, "p1-j05-shops");
        shops.getChildAt(0).performClick();
        Journey.settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.next(seller, HomeActivity.class);
        assertTrue(server.store().sessions.values().stream().anyMatch(s -> s.user != null
                && "U2001".equals(s.user.userCode) && s.retailer != null && "R200002".equals(s.retailer.rtrCode)));
    }

    @Test
    public void j11RetailerProfileFromTheOtherTabHeader() {
        HomeActivity home = owner();
        home.findViewById(R.id.bb_other).performClick();
        Journey.settle();
        home.findViewById(R.id.profile_detail).performClick();
        RtrProfileActivity profile = Journey.next(home, RtrProfileActivity.class);
        Journey.snap(profile, "p1-j11-profile");
        assertEquals("Somchai Mobile", ((TextView) profile.findViewById(R.id.tv_rtr_name)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_rtr_code)).getText().toString().contains("R100001"));
    }

    @Test
    public void j12StaffChangesPasswordFromTheOtherTab() {
        HomeActivity home = Journey.signIn("U1002", "Staff#2024");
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
        HomeActivity home = owner();
        tapOther(home, R.string.category_change_profile_picture);
        android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose).clickOnItem(1);
        Intent pick = Journey.waitFor(() -> shadowOf(home).getNextStartedActivityForResult()).intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).getNextStartedActivity(); // the picker itself
        File photo = new File(home.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ChangeProfilePictureActivity change = Journey.next(home, ChangeProfilePictureActivity.class);
        // The chosen photo is on the crop screen. Its crop and upload (simplecropview's own threads) do not
        // finish reliably under Robolectric, so the job is followed up to here.
        com.isseiaoki.simplecropview.CropImageView crop = change.findViewById(R.id.crop_view);
        Journey.waitFor(crop::getDrawable);
        Journey.snap(change, "p1-j13-crop");
    }

    @Test
    public void j19AboutAndFaqFromTheOtherTab() {
        HomeActivity home = Journey.signIn("U1002", "Staff#2024");
        tapOther(home, R.string.about_dtac_one);
        SubOtherMenuActivity about = Journey.next(home, SubOtherMenuActivity.class);
        Journey.snap(about, "p1-j19-about");
        assertEquals(home.getString(R.string.about_dtac_one), about.getIntent().getStringExtra("EXTRA_TOOLBAR"));
        tapOther(home, R.string.faq);
        SubOtherMenuActivity faq = Journey.next(home, SubOtherMenuActivity.class);
        assertEquals(home.getString(R.string.faq), faq.getIntent().getStringExtra("EXTRA_TOOLBAR"));
    }

    @Test
    public void j16OwnerAcceptsTheBuyDolTermsAndGetsThePriceList() {
        HomeActivity home = owner();
        tapOther(home, R.string.category_buy_dol);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Journey.settle();
        BuyDolActivity buy = Journey.next(home, BuyDolActivity.class);
        Journey.snap(buy, "p1-j16-prices");
        assertNotNull(buy.getIntent().getParcelableExtra("EXTRA_PRICE_LIST"));
    }

    @Test
    public void j17OwnerActivatesTheShopsInactiveDolWallet() {
        HomeActivity home = Journey.signIn("U3001", "North#2024");
        tapOther(home, R.string.category_activate_buy_dol);
        ActivateDOLActivity dol = Journey.next(home, ActivateDOLActivity.class);
        RecyclerView sims = dol.findViewById(R.id.recycler_view_sim_list);
        layout(sims);
        Journey.snap(dol, "p1-j17-simr");
        sims.getChildAt(0).findViewById(R.id.card_view).performClick();
        Journey.settle();
        String simR = server.store().retailers.get("R200002").simR;
        ((EditText) dol.findViewById(R.id.edt_activate_dol_otp)).setText(Journey.waitFor(() -> server.lastOtp(simR)));
        dol.findViewById(R.id.btn_activate_dol_confirm).performClick();
        Journey.settle();
        Journey.snap(dol, "p1-j17-done");
        assertEquals("ACTIVE", server.store().retailers.get("R200002").dolStatus);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }
}
