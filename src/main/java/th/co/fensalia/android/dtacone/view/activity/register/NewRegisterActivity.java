/*
 * Hosts the retailer registration flow in one activity that swaps registration pages inside the
 * container view. onCreate injects dependencies, attaches the login presenter and subscribes to
 * the login and profile view models before inflating the layout. On a fresh start it shows the
 * retailer-code form and stores a new transaction id. A finished page signs the new user in. A
 * successful login loads the profile, and a successful profile triggers a login-state check. The
 * login view model's seller-ID and home events then open the next screen. The presenter's
 * callbacks show loading, update notices and errors, and some of them send the user back to
 * sign-in.
 */
package th.co.fensalia.android.dtacone.view.activity.register;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Pair;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.Event;
import th.co.fensalia.android.dtacone.model.Resource;
import th.co.fensalia.android.dtacone.model.SimRInfoCollection;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.WhatNewCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterManySimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterMsisdnSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterNoSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterOneSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterRtrCodeFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterVerifyMsisdnFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterNonSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterOtpRequestFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterOtpVerifyFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterSimRFragment;
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel;
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.LoginMrtrViewModel;
import th.co.fensalia.android.dtacone.widget.dialog.NotifyUpdateDialog;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.ComponentProvider;
import unnamed.DialogUtils;
import unnamed.ErrorDialog2;
import unnamed.Injector;
import unnamed.LoginPresenter;
import unnamed.RegisterComponent;
import unnamed.StringValidator;
import unnamed.TemporaryCache;

/**
 * Acts as the presenter's LoginView. As a ComponentProvider it hands out the RegisterComponent
 * built in getComponent.
 */
public class NewRegisterActivity extends BaseActivity implements
        ComponentProvider<RegisterComponent>,
        LoginPresenter.LoginView {

    @BindView(R.id.tv_toolbar)
    public TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Inject
    public LoginPresenter presenter;
    @Inject
    public TemporaryCache transactionIdStore;

    /**
     * Built on the first getComponent call and reused after that. It is null until then.
     */
    public RegisterComponent activityComponent;
    @Inject
    public LoginMrtrViewModel loginViewModel;
    @Inject
    public GetProfileViewModel profileViewModel;

    /**
     * Set by loginWithRetailerNumber and sent as retailerNumberDummy to the seller-ID and home
     * screens. It stays null if no login was started in this instance.
     */
    public String retailerNumber;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Fields marked @Inject are filled here. The next two lines read presenter and the view
        // models, so this call must come first.
        getComponent().inject(this);

        presenter.attachView(this);
        // The observers use this activity as lifecycle owner, so they deliver only while it is
        // started and are removed when it is destroyed.
        observeViewModels();

        setContentView(R.layout.activity_new_register);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_dtac));
        // Binding needs the inflated layout, so it follows setContentView. setupToolbar below
        // depends on the bound toolbar and title.
        ButterKnife.bind(this);

        setupToolbar();
        if (savedInstance == null) {
            showRootFragment(new RegisterRtrCodeFormFragment());
            // A fresh creation stores a new transaction id; recreation keeps the restored step.
            generateRequestId();
        }
        setStatusBarTransparent();
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate and runs before the base class tears down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Registration : Registration";
    }

    public final void observeViewModels() {
        loginViewModel.getLoginResult().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> data) {
                Resource<String> resource = data.getContent();
                // Only a SUCCESS status leads to a profile load. Other statuses and a null status
                // are ignored here, because errors and loading have their own observers.
                if (resource.getStatus() != null && StatusResource.SUCCESS == resource.getStatus()) {
                    profileViewModel.loadUserProfile();
                }
            }
        });

        profileViewModel.getLoginSuccess().observe(this, this::handleProfileResource);

        loginViewModel.getSellerIdEvent().observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> event) {
                String sessionId = event.getContentIfNotHandled();
                // When the event yields null content, nothing happens.
                if (sessionId != null) {
                    Intent intent = new Intent(NewRegisterActivity.this, SellerIDActivity.class);
                    intent.putExtra("goBackToLogin", true);
                    intent.putExtra("retailerNumberDummy", retailerNumber);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    // finish() takes this activity out of the back stack, so Back from the
                    // seller-ID screen does not return to registration.
                    finish();
                }
            }
        });

        loginViewModel.getHomeEvent().observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> event) {
                String msisdn = event.getContentIfNotHandled();
                if (msisdn != null) {
                    Intent intent = new Intent(NewRegisterActivity.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the current task, including this
                    // activity, so home becomes the task's root without a finish() call.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("retailerNumberDummy", retailerNumber);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });

        loginViewModel.getLoginError().observe(this, new Observer<Resource<Pair<String, ServerErrorException>>>() {
            @Override
            public void onChanged(Resource<Pair<String, ServerErrorException>> data) {
                Resource<Pair<String, ServerErrorException>> resource = data.getContent();
                // The dialog opens only when the status is SUCCESS and data is present. The title
                // and message come from the error of the pair's second item.
                if (StatusResource.SUCCESS == resource.getStatus() && resource.getData() != null) {
                    ErrorDialog2 errorDialog = new ErrorDialog2(NewRegisterActivity.this);
                    errorDialog.setErrorTitle(resource.getData().getSecond().error().getTitle());
                    errorDialog.setErrorMessage(resource.getData().getSecond().error().getMessage());
                    errorDialog.show();
                }
            }
        });

        loginViewModel.getLoading().observe(this, new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> isLoading) {
                Resource<Boolean> resource = isLoading.getContent();
                // A non-SUCCESS status or a null Boolean leaves the loading dialog as it is. True
                // shows it and false hides it.
                if (StatusResource.SUCCESS == resource.getStatus() && resource.getData() != null) {

                    if (resource.getData()) {
                        showLoading();
                    } else {
                        hideLoading();
                    }
                }
            }
        });
    }

    @Override
    public RegisterComponent getComponent() {
        // The first call builds the component from the application component with an
        // ActivityHelper for this activity. Later calls return that same instance.
        if (activityComponent == null) {
            activityComponent = Injector.getApplicationComponent(getApplication())
                    .plus(new ActivityHelper(this));
        }

        return activityComponent;
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvToolbarTitle.setText(getString(R.string.registration));
    }

    public final void showRootFragment(Fragment fragment) {
        // Replaces the page without a back-stack entry, so Back cannot return to the page it
        // replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    public final void showFragment(Fragment fragment, String tag) {
        // Records the replacement on the back stack under tag, so Back pops to the previous page.
        // Every caller in this class passes null as tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(tag)
                .commit();
    }

    public void showManySimRegisterFragment(String retailerCode, String phoneNumber, List<String> iccidList) {
        // Argument order differs here: this newInstance takes phoneNumber before retailerCode,
        // while the other new_register pages take retailerCode first.
        showFragment(RegisterManySimRFragment.newInstance(phoneNumber, retailerCode, iccidList), null);
    }

    public void showOneSimRegisterFragment(String retailerCode, String phoneNumber, String simNumber) {
        showFragment(RegisterOneSimRFragment.newInstance(retailerCode, phoneNumber, simNumber), null);
    }

    public void showNoSimRegisterFragment(String retailerCode, String phoneNumber) {
        showFragment(RegisterNoSimRFragment.newInstance(retailerCode, phoneNumber), null);
    }

    public void showMsisdnSimRegisterFragment(String retailerCode, String msisdn, String iccid) {
        showFragment(RegisterMsisdnSimRFragment.newInstance(retailerCode, msisdn, iccid), null);
    }

    public void showVerifyMsisdnFragment(String msisdn, String code, RequestOtpResponse reference) {
        showFragment(RegisterVerifyMsisdnFragment.newInstance(msisdn, code, reference), null);
    }

    // The register/ pages: the number's OTP, then the SIM-R form (the number is a SIM-R) or the
    // shop's SIM-R number (request page in SIM-R mode) and the owner form; each replaces the page
    // before it, except the SIM-R number page, which Back leaves.
    public void showOtpVerifyPage(String retailerNumber) {
        showRootFragment(RegisterOtpVerifyFragment.newInstance(retailerNumber));
    }

    public void showSimRPage(SimRInfoCollection simRInfo) {
        showRootFragment(RegisterSimRFragment.newInstance(simRInfo));
    }

    public void showOtpRequestPageWithBackStack(String retailerNumber) {
        showFragment(RegisterOtpRequestFragment.newInstance(retailerNumber, true), null);
    }

    public void showNonSimRPage(String retailerNumber, SimRInfoCollection simRInfo) {
        showRootFragment(RegisterNonSimRFragment.newInstance(retailerNumber, simRInfo));
    }

    /** Registered on a register/ page: signs in with the new user's number and password. */
    public void sendRegisterRequest(String userId, String password) {
        loginWithRetailerNumber(userId, password);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like Back: it pops the page back stack, or leaves the
            // activity when the stack is empty.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void generateRequestId() {
        // A random UUID string, 36 characters including four hyphens, replaces whatever
        // transaction id TemporaryCache held before.
        transactionIdStore.setTransactionId(UUID.randomUUID().toString());
    }

    public void loginWithRetailerNumber(String retailerNumber, String rtrPin) {
        // Stored for the seller-ID and home intents sent from the event observers.
        this.retailerNumber = retailerNumber;
        loginViewModel.login(retailerNumber, rtrPin, false);
    }

    private void handleProfileResource(Resource result) {
        Resource<String> resource = result.getContent();
        // Uses the same gate as the login observer. Non-null data goes to featureHandler.identify
        // first. A SUCCESS with null data still reloads the login state.
        if (resource.getStatus() != null && StatusResource.SUCCESS == resource.getStatus()) {
            if (resource.getData() != null) {
                featureHandler.identify(resource.getData());
            }

            reloadLoginState();
        }
    }

    public final void reloadLoginState() {
        loginViewModel.checkLoginState();
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideLoading(this);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void start3() {

    }

    @Override
    public void showWhatNew(WhatNewCollection whatNew) {
        // Only the Android part of the collection is passed to the update dialog.
        NotifyUpdateDialog.newInstance(whatNew.getAndroid())
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showError(String message) {
        // The callback passed here opens sign-in with a cleared task.
        ErrorDialog2 errorDialog2 = new ErrorDialog2(this, () -> {
            navigateToSignin();
        });
        errorDialog2.setErrorMessage(message);
        errorDialog2.setSingleButton();
        errorDialog2.setButtonText(R.string.yes);
        errorDialog2.show();
    }

    @Override
    public void stop() {

    }

    @Override
    public void showServerException(ServerErrorException error) {

    }

    @Override
    public void showLoginSuccess(String msisdn, SessionEntity entity) {
        // Unlike the home event, this path sends the presenter's msisdn, not retailerNumber, as
        // retailerNumberDummy.
        Intent intent = new Intent(NewRegisterActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("retailerNumberDummy", msisdn);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showServerError(String phoneNumber, ServerErrorException error) {
        // The callback reopens sign-in and passes on phoneNumber.
        ErrorDialog2 errorDialog2 = new ErrorDialog2(this, () -> {
            navigateToSigninWithPhone(phoneNumber);
        });
        errorDialog2.setSingleButton();
        errorDialog2.setButtonText(R.string.yes);
        errorDialog2.show();
    }

    @Override
    public void showForceChangePassword() {
        // A forced password change is not handled by a page here. The user is sent to sign-in
        // instead.
        navigateToSignin();
    }

    private void navigateToSignin() {
        Intent intent = new Intent(this, SigninActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXTRA_FORWARD_PAGE", "Login : Login");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void navigateToSigninWithPhone(String phoneNumber) {
        Intent intent = new Intent(this, SigninActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The phone extra is added only when StringValidator accepts the number. Otherwise sign-in
        // opens without it.
        if (StringValidator.isValid(phoneNumber)) {
            intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber);
        }
        intent.putExtra("EXTRA_FORWARD_PAGE", "Login : Login");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void setStatusBarTransparent() {
        // setStatusBarColor exists only from Lollipop (API 21) onward. Older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag must be cleared and system-bar backgrounds enabled, or the
            // color set below is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorTransparentGlobal));
        }
    }
}
