/*
 * Collects a card number, first and last name and birth day for the Pre2Post flow, on one of two
 * pager pages (an ID-card form and a passport form) chosen by tabs. On submit, the fragment reads
 * the four fields from the selected page and validates them. It then sends the number, birth day
 * and card type, with the activity's phone number, through the injected presenter's
 * validateUserInfo. When the presenter answers through showIdCard, otpPresenter is asked for an
 * OTP, and showOtp moves on to OTP verification using the config from the arguments.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection;
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostOtpPresenter;
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

import unnamed.BaseFragment;
import unnamed.BirthDayValidator;
import unnamed.CardPagerAdapter;
import unnamed.DatePresenter;
import unnamed.FirstNameValidator;
import unnamed.FragmentComponent;
import unnamed.ForgotPasswordPresenter;
import unnamed.IdCardNumberValidator;
import unnamed.Injector;
import unnamed.LastNameValidator;
import unnamed.PassportNumberValidator;
import unnamed.Pre2PostOtpVerifyFragment;
import unnamed.StringValidator;

public class Pre2PostFormFragment extends BaseFragment implements ForgotPasswordPresenter.ForgotPasswordView, Pre2PostOtpPresenter.Pre2PostOtpView {

    @BindView(R.id.tabLayout)
    public DtacTabLayout tabLayout;
    @BindView(R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;
    @BindView(R.id.viewPager)
    public WrapContentViewPager viewPager;

    /**
     * Card type code passed in the validation request: "01" when the first tab is submitted and
     * "15" otherwise. It starts as "01", and isIdCardForm reads it, so it must be set before
     * validation.
     */
    public String cardType = "01";
    public CardPagerAdapter pagerAdapter;
    public DatePresenter datePresenter;
    public InputMethodManager inputMethodManager;
    public ForgotPasswordPresenter presenter;
    public Pre2PostOtpPresenter otpPresenter;
    public EditText numberField, firstNameField, lastNameField, birthDayField;
    /**
     * Set only when StringValidator accepts the birth-day text. Otherwise it keeps the value from
     * an earlier submit, or null on the first, and BirthDayValidator checks that value.
     */
    public BirthDayCollection birthDay;

    /** The form the choose-device step opens; the Pre2Post config goes in its arguments. */
    public static Pre2PostFormFragment newInstance(th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse config) {
        Pre2PostFormFragment fragment = new Pre2PostFormFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_PRE2POST_CONFIG", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre2post_form_pager, container, false);
        // Binding must come first, because the lines below read tabLayout, viewPager and
        // tvPhoneNumber; setupPages also runs before setTabIcons so the tabs exist when they are
        // indexed.
        ButterKnife.bind(this, view);

        datePresenter = new DatePresenter();

        // getFormattedPhoneNumber already applies the Thai country-code format, and the result is
        // formatted once more for display.
        tvPhoneNumber.setText(PhoneNumberFormat.formatWithCountryCode(getFormattedPhoneNumber()
                , PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));

        setupPages();
        setTabIcons();
        return view;
    }

    /**
     * Reads the EXTRA_PHONE_NUMBER extra that the enquiry's service list puts in the activity's intent
     * (newInstance gives the fragment only the config).
     */
    public String getFormattedPhoneNumber() {
        return PhoneNumberFormat.formatWithCountryCode(getActivity().getIntent().getStringExtra("EXTRA_PHONE_NUMBER"), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
    }

    public final void setTabIcons() {
        // Treats the tab layout's first child as the container of tab views. Tab 0 gets the
        // ID-card icon and tab 1 the passport icon, matching the page order in setupPages.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        vg.getChildAt(0).setBackgroundResource(R.drawable.ic_card_stroke);
        vg.getChildAt(1).setBackgroundResource(R.drawable.ic_passport_stroke);
    }

    public final void setupPages() {
        // Uses the child fragment manager so the two form pages belong to this fragment.
        // setupWithViewPager then creates one tab per adapter page.
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        pagerAdapter.addPage(new Pre2PostIdCardFormFragment(), getString(R.string.card_type_id_card));
        pagerAdapter.addPage(new Pre2PostPassportFormFragment(), getString(R.string.card_type_passport));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection fills presenter and otpPresenter, so it must happen before attachView is
        // called on them; both presenters then report back to this fragment.
        FragmentComponent component = Injector.get(getActivity(), FragmentComponent.class);
        component.inject(this);
        presenter.attachView(this);
        otpPresenter.attachView(this);
    }

    public final EditText findFieldInPage(int position, int resId) {
        // The page at position is obtained through instantiateItem and its view is searched for
        // resId. The page's view must already exist and the id must name an EditText, or the call
        // fails.
        return (EditText) ((Fragment) pagerAdapter.instantiateItem(viewPager, position)).getView().findViewById(resId);
    }

    public final boolean isIdCardForm() {
        return cardType.equals("01");
    }

    /**
     * Checks run in order, and the first one that throws a ValidatedRuleException stops the rest,
     * so only one message is shown per submit. Which number check runs depends on cardType.
     */
    public final void validateFormFields(String number, String firstName, String lastName) {
        if (isIdCardForm()) {
            new IdCardNumberValidator().validate(number);
        } else {
            new PassportNumberValidator().validate(number);
        }

        new FirstNameValidator().validate(firstName);
        new LastNameValidator().validate(lastName);
        new BirthDayValidator().validate(birthDay);
    }

    @OnClick(R.id.buttonCancel)
    public void onCancel() {
        ((Pre2PostActivity) getActivity()).showConfirmDialog();
    }

    @OnClick(R.id.buttonSubmit)
    public void onClickConfirmForm() {
        // Tab 0 is the ID-card page and uses its field ids; any other tab uses the passport page's
        // ids. cardType is set here so validateFormFields picks the matching number validator.
        if(tabLayout.getSelectedTabPosition() == 0) {
            numberField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.edtPersonId);
            firstNameField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.edtName);
            lastNameField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.edtSureName);
            birthDayField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.edtBirthDay);
            cardType = "01";
        } else {
            numberField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.new_subscriber_form_positing_number);
            firstNameField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.new_subscriber_form_first_name);
            lastNameField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.new_subscriber_form_last_name);
            birthDayField = findFieldInPage(tabLayout.getSelectedTabPosition(), R.id.new_subscriber_form_birth_day);
            cardType = "15";
        }

        // formatBirthDay's result is split on spaces and its parts are passed in reverse order:
        // for "15 6 1990" the collection gets 1990, 6 and 15. This parsing runs outside the try,
        // so a NumberFormatException here is not shown as a message.
        if (StringValidator.isValid(birthDayField.getText().toString())) {
            String stringBirthDay = datePresenter.formatBirthDay(birthDayField.getText().toString());
            birthDay = new BirthDayCollection(
                    Integer.parseInt(stringBirthDay.split(" ")[2]),
                    Integer.parseInt(stringBirthDay.split(" ")[1]),
                    Integer.parseInt(stringBirthDay.split(" ")[0]));
        }

        // A ValidatedRuleException from the checks or the conversions below skips the request and
        // shows the exception's string resource instead.
        try {
            String cardNumber = numberField.getText().toString().trim();
            String firstName = firstNameField.getText().toString().trim();
            String lastName = lastNameField.getText().toString().trim();

            validateFormFields(cardNumber, firstName, lastName);

            String strBirthDay = datePresenter.convertToServerDate(birthDayField.getText().toString().trim());
            String phoneNumber = PhoneNumberFormat.formatForRegistration(getFormattedPhoneNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);

            Pre2PostValidateFormCollection collection = new Pre2PostValidateFormCollection(phoneNumber, cardNumber, strBirthDay, cardType);
            presenter.validateUserInfo(collection, null);

        } catch (ValidatedRuleException e) {
            showMessageRes(e.getResId());
        }
    }

    @OnClick(R.id.phoneNumberLabel)
    public void onClickHideKeyboard() {
        // Flags of 0 hide the keyboard whether it was shown implicitly or explicitly, but not if
        // it was forced open.
        inputMethodManager.hideSoftInputFromWindow(tvPhoneNumber.getWindowToken(), 0);
    }

    @OnPageChange(callback = OnPageChange.Callback.PAGE_SELECTED, value = R.id.viewPager)
    public void onMeasureViewPager(int position) {
        // Selecting a page requests a new layout pass, so the pager is measured again for the page
        // now shown.
        viewPager.requestLayout();
    }

    @Override
    public void showIdCard(IdCardInformationCollection idCardCollection) {
        String customerCode = numberField.getText().toString().trim();
        String idNumber = firstNameField.getText().toString().trim();
        String dateOfBirth = lastNameField.getText().toString().trim();
        // Once the presenter reports the ID-card result, an OTP is requested for the activity's
        // phone number under the flow name PRE2POST.
        otpPresenter.requestOtp(new RequestOtpBody(getFormattedPhoneNumber(), "PRE2POST"));
    }

    /**
     * Moves to the OTP verification step on the back stack. It passes the Pre2Post config from
     * this fragment's arguments, the phone number and the OTP response.
     */
    @Override
    public void showOtp(RequestOtpResponse response) {
        ((Pre2PostActivity) getActivity()).replaceFragmentWithBackStack(Pre2PostOtpVerifyFragment.Companion.newInstance(
                (Pre2PostConfigResponse) getArguments().getParcelable("EXTRA_PRE2POST_CONFIG"), getFormattedPhoneNumber(), response), null);
    }

    @Override
    public void hideLoading() {
        start3();
    }

    @Override
    public void showLoading() {
        stop();
    }

    @Override
    public String getScreenName() {
        return "Pre2Post : Form";
    }
}
