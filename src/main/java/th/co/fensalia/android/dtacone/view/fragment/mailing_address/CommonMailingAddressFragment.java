/*
 * Collects a customer's mailing address and invoice channel, checks them, and passes them with the
 * values given at creation to a summary navigator. The address either comes from the ID card in
 * the arguments or is picked step by step (province, district, sub-district, postcode) in a
 * dialog. Each picked item is stored as the tag of its text view, and later steps read those tags
 * to open the next dialog or to look up postcodes. The presenter is attached in onAttach, looks up
 * the ID card address and postcodes, and reports back through the view callbacks here. Tags are
 * saved into a nested bundle and replayed through onAddressSelected when the activity is created
 * again.
 */
package th.co.fensalia.android.dtacone.view.fragment.mailing_address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.address.AddressItemData;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse;
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;
import th.co.fensalia.android.dtacone.model.p2post.CustomAddressCollection;
import th.co.fensalia.android.dtacone.model.p2post.FormCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet;
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse;
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton;


import unnamed.AddressFormatter;
import unnamed.AddressValidator;
import unnamed.BaseFragment;
import unnamed.DistrictValidator;
import unnamed.EmailValidator;
import unnamed.ErrorDialog2;
import unnamed.FragmentComponent;
import unnamed.Injector;
import unnamed.PostcodeValidator;
import unnamed.PostpaidFragmentComponent;
import unnamed.PostpaidSummaryNavigator;
import unnamed.ProvinceValidator;
import unnamed.SubDistrictValidator;

public class CommonMailingAddressFragment extends BaseFragment implements QueryAddressPresenter.QueryAddressView,
        CustomDialogMailingAddress.AddressSelectListener {
    /**
     * Injected in onAttach from the component that matches the host activity. It must be injected
     * before attachView runs, because the field is still null until then.
     */
    @Inject
    public QueryAddressPresenter queryAddressPresenter;

    @BindView(R.id.rbLocationIdCard)
    public RadioButton rbLocationIdCard;

    @BindView(R.id.rbCustomLocation)
    public RadioButton rbCustomLocation;

    @BindView(R.id.rbbGroupAddress)
    public RadioGroup rbbGroupAddress;

    @BindView(R.id.locationBox)
    public LinearLayout locationBox;

    @BindView(R.id.edtAddress)
    public DtacClearableEditText edtAddress;

    @BindView(R.id.tvProvince)
    public DtacFontTextView tvProvince;

    @BindView(R.id.tvDistrict)
    public DtacFontTextView tvDistrict;

    @BindView(R.id.tvSubDistrict)
    public DtacFontTextView tvSubDistrict;

    @BindView(R.id.tvPostCode)
    public DtacFontTextView tvPostCode;

    @BindView(R.id.edtEmail)
    public EditText edtEmail;

    @BindView(R.id.tvMailingTitle)
    public TextView tvMailingTitle;

    @BindView(R.id.rdbEmail)
    public DtacRadioButton rdbEmail;

    @BindView(R.id.rdbPaper)
    public DtacRadioButton rdbPaper;

    @BindView(R.id.rdbSMS)
    public DtacRadioButton rdbSMS;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * A saved selection waiting to be replayed. onActivityCreated fills it from the saved state,
     * replays it, and then sets it back to null.
     */
    public Bundle stateBundle;
    /**
     * Result of the ID card address lookup. When the user switches to the ID card option, its
     * first three items are used by position as province, district and sub-district.
     */
    public List<AddressItemData> addressItems;
    /**
     * Built when the user confirms, then read by submitRequest when it builds the navigator. It is
     * null until a confirm passes validation.
     */
    public CustomAddressCollection customAddressCollection;

    /**
     * Records which location option was chosen last. It starts true, so the first tap on the ID
     * card option fills the fields from the card. A second tap on the custom option does not wipe
     * what the user typed.
     */
    public boolean customLocationSelected = true;
    /**
     * These two values are what getLocationType returns, and they are stored in
     * CustomAddressCollection.
     */
    public final String LOCATION_TYPE_OTHER = "OTHER";
    public final String LOCATION_TYPE_ID_CARD = "ID_CARD";

    /**
     * Argument keys written by newInstance and read back by the getters, submitRequest and
     * saveAddressAndSubmit.
     */
    private static final String EXTRA_ID_CARD = "EXTRA_ID_CARD";
    private static final String EXTRA_PACKAGE = "EXTRA_PACKAGE";
    private static final String EXTRA_SIM_CARD = "EXTRA_SIM_CARD";
    private static final String EXTRA_PERSON = "EXTRA_PERSON";
    private static final String EXTRA_ID_TYPE = "EXTRA_ID_TYPE";
    private static final String EXTRA_FACE_RECOGNITION = "EXTRA_FACE_RECOGNITION";
    private static final String EXTRA_COMPARE_FACE_RECOGNITION = "EXTRA_COMPARE_FACE_RECOGNITION";
    /**
     * STATE_BUNDLE holds the inner bundle inside outState. The four keys below it hold one
     * selection tag each.
     */
    private static final String STATE_BUNDLE = "STATE_BUNDLE";
    private static final String STATE_PROVINCE = "STATE_PROVINCE";
    private static final String STATE_POSTCODE = "STATE_POSTCODE";
    private static final String STATE_DISTRICT = "STATE_DISTRICT";
    private static final String STATE_SUBDISTRICT = "STATE_SUBDISTRICT";

    /**
     * Used to hide the soft keyboard, keyed on the address field's window token.
     */
    @Inject
    public InputMethodManager inputMethodManager;

    /**
     * Puts all seven values into the fragment arguments, so they survive recreation and are read
     * again on each use. A null ID card makes isIdCardMissing true, which hides the location
     * choice and forces the "OTHER" location type.
     */
    public static CommonMailingAddressFragment newInstance(IdCardInformationCollection idCardInformationCollection,
                                                           FormCollection postpaidRequestRootPerson,
                                                           PostpaidScanSimResponse simCardResponse,
                                                           PackageSet packageSet,
                                                           String idType,
                                                           FaceRecognitionByPass faceRecognitionByPass,
                                                           FaceCompareResponse faceCompareResponse) {

        Bundle args = new Bundle();
        CommonMailingAddressFragment commonMailingAddressFragment = new CommonMailingAddressFragment();
        args.putParcelable(EXTRA_ID_CARD, idCardInformationCollection);
        args.putParcelable(EXTRA_PACKAGE, packageSet);
        args.putParcelable(EXTRA_SIM_CARD, simCardResponse);
        args.putParcelable(EXTRA_PERSON, postpaidRequestRootPerson);
        args.putString(EXTRA_ID_TYPE, idType);
        args.putParcelable(EXTRA_FACE_RECOGNITION, faceRecognitionByPass);
        args.putParcelable(EXTRA_COMPARE_FACE_RECOGNITION, faceCompareResponse);
        commonMailingAddressFragment.setArguments(args);
        return commonMailingAddressFragment;
    }

    @Override
    public String getScreenName() {
        return "Pre2Post : Mailing Address";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // If a restored bundle has not been replayed yet, it is passed on unchanged. Otherwise the
        // current view tags are captured with buildStateBundle.
        outState.putBundle(STATE_BUNDLE, stateBundle == null ? buildStateBundle() : stateBundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showAddresses(List<AddressItemData> addresses) {
        // A null result leaves the old items in place. The enable call after this block then sets
        // the three fields from the custom radio in every case, so their final state always
        // follows rbCustomLocation.
        if (addresses != null) {
            this.addressItems = addresses;
            setLocationFieldsEnabled(hasAddressItems());
        }

        updateLocationFieldsEnabled();
    }

    @Override
    public void clearAddresses() {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSingleAddress(List<AddressItemData> addresses) {
        // Only the postcode text is set, from the first item. The postcode tag is left as it was.
        tvPostCode.setText(addresses.get(0).getValue());
    }

    @Override
    public void showLoadError() {
        // Stage 3 opens the dialog at the postcode step, using whatever tags are already set.
        showAddressDialog(3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is read only when no bundle is already pending.
        if (savedInstanceState != null && stateBundle == null) {
            stateBundle = savedInstanceState.getBundle(STATE_BUNDLE);
        }
        if (stateBundle != null) {
            // Replays the saved tags through the same callback the dialog uses. Nothing changes
            // unless province, district and sub-district were all saved.
            onAddressSelected(
                stateBundle.getParcelable(STATE_PROVINCE),
                stateBundle.getParcelable(STATE_DISTRICT),
                stateBundle.getParcelable(STATE_SUBDISTRICT),
                stateBundle.getParcelable(STATE_POSTCODE)
            );
        } else if (getIdCardInformation() != null) {
            // The ID card names are formatted before the lookup. The matching items arrive later
            // through showAddresses.
            String province = AddressFormatter.formatProvince(getIdCardInformation().getProvince());
            String district = AddressFormatter.formatDistrict(getIdCardInformation().getDistrict());
            String subDistrict = AddressFormatter.formatSubDistrict(getIdCardInformation().getSubDistrict());
            queryAddressPresenter.findAddress(province, district, subDistrict);
        }
        // Cleared so that the next save captures the tags in the views, not this old bundle.
        stateBundle = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Pre2PostActivity hosts inject through FragmentComponent. Every other host injects
        // through PostpaidFragmentComponent.
        if (isPre2PostActivity()) {
            Injector.getComponent(requireActivity(), FragmentComponent.class).inject(this);
        } else {
            Injector.getComponent(requireActivity(), PostpaidFragmentComponent.class).inject(this);
        }
        queryAddressPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_mailing_address, container, false);

        ButterKnife.bind(this, view);

        tvMailingTitle.setText(R.string.pre2post_mailing_address);
        rbLocationIdCard.setText(R.string.pre2post_address_location_id_card);
        rbCustomLocation.setText(R.string.pre2post_address_location_custom);

        // With no ID card, the option group is hidden and the ID card button is disabled. Only a
        // custom address can be entered.
        if (isIdCardMissing()) {
            rbbGroupAddress.setVisibility(View.GONE);
            rbLocationIdCard.setEnabled(false);
        }

        return view;
    }

    /**
     * The ID card is read from the arguments on every call, never cached. It returns null when
     * none was passed.
     */
    public final IdCardInformationCollection getIdCardInformation() {
        return requireArguments().getParcelable(EXTRA_ID_CARD);
    }

    public final PostpaidScanSimResponse getSimCardResponse() {
        return requireArguments().getParcelable(EXTRA_SIM_CARD);
    }

    /**
     * Needs customAddressCollection to be set first, which saveAddressAndSubmit does. The face
     * recognition values go straight from the arguments to the navigator.
     */
    public final void submitRequest(String idType, PackageSet packageSet, FormCollection formCollection) {
        Activity activity = requireActivity();

        FaceRecognitionByPass faceRecognitionByPass = requireArguments().getParcelable(EXTRA_FACE_RECOGNITION);
        FaceCompareResponse faceCompareResponse = requireArguments().getParcelable(EXTRA_COMPARE_FACE_RECOGNITION);

        PostpaidSummaryNavigator navigator = new PostpaidSummaryNavigator(activity,
                getIdCardInformation(),
                customAddressCollection,
                packageSet,
                formCollection,
                getSimCardResponse(),
                idType,
                faceRecognitionByPass,
                faceCompareResponse);
        navigator.execute();
    }

    public final boolean isIdCardMissing() {
        return getIdCardInformation() == null;
    }

    /**
     * With an ID card and the custom option checked, this returns "OTHER". With the ID card option
     * checked, it returns "ID_CARD". With no ID card, it is always "OTHER".
     */
    public final String getLocationType() {
        if (isIdCardMissing()) {
            return LOCATION_TYPE_OTHER;
        }

        return rbCustomLocation.isChecked() ? LOCATION_TYPE_OTHER : LOCATION_TYPE_ID_CARD;
    }

    /**
     * SMS is the fallback whenever neither email nor paper is checked, including when no invoice
     * button is checked at all.
     */
    public final String getInvoiceType() {
        if (rdbEmail.isChecked()) {
            return "EMAIL";
        } else if (rdbPaper.isChecked()) {
            return "MAIL";
        } else {
            return "SMS";
        }
    }

    @OnClick({R.id.rdbPaper, R.id.rdbEmail, R.id.rdbSMS})
    public void onClickCheckInvoice(RadioButton radioButton) {

        int id = radioButton.getId();

        // The email field is shown only for email invoices. onClickConfirm validates the email
        // only in that case.
        if (id == R.id.rdbEmail) {
            edtEmail.setVisibility(View.VISIBLE);
        } else if (id == R.id.rdbPaper || id == R.id.rdbSMS) {
            edtEmail.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.rbLocationIdCard, R.id.rbCustomLocation})
    public void onClickLocationChange(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.rbLocationIdCard: {
                // Refilling happens only when switching over from the custom option. Tapping the
                // ID card option again skips it but still asks for postcodes.
                if (customLocationSelected) {
                    inputMethodManager.hideSoftInputFromWindow(edtAddress.getWindowToken(), 0);
                    // At least three items are needed to take province, district and sub-district
                    // by position. The postcode is passed as null, so its text and tag are
                    // cleared.
                    if (hasAddressItems() && addressItems.size() > 2) {
                        onAddressSelected(addressItems.get(0), addressItems.get(1), addressItems.get(2), null);
                    }
                    setLocationFieldsEnabled(hasAddressItems());
                    // Overwrites the displayed text with the card's formatted names. The tags set
                    // just above still come from the lookup items.
                    fillFieldsFromIdCard();
                }
                // Starts a postcode lookup only if a sub-district tag is set, so nothing is loaded
                // when the lookup returned fewer than three items.
                onClickPostCode();
                customLocationSelected = false;
                break;
            }
            case R.id.rbCustomLocation: {
                edtAddress.setEnabled(true);
                edtAddress.setFocusable(true);
                edtAddress.requestFocus();
                // Typed text is wiped only when switching over from the ID card option.
                if (!customLocationSelected) {
                    resetFieldsForCustom();
                }
                // Runs on every tap, so the district and sub-district dialogs stay locked until a
                // province is picked again. The postcode tag is not cleared here.
                clearFieldTags();
                customLocationSelected = true;
                break;
            }
        }
        // Leaves province, district and sub-district enabled only while the custom option is
        // checked.
        updateLocationFieldsEnabled();
    }

    @OnClick(R.id.rootLayout)
    public void onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(edtAddress.getWindowToken(), 0);
    }

    @OnClick(R.id.tvProvince)
    public void onClickProvince() {
        showAddressDialog(0);
    }

    @OnClick(R.id.tvDistrict)
    public void onClickDistrict() {
        // The district dialog needs a chosen province. The sub-district dialog below needs a
        // chosen district in the same way.
        if (tvProvince.getTag() != null) {
            showAddressDialog(1);
        }
    }

    @OnClick(R.id.tvSubDistrict)
    public void onClickSubDistrict() {
        if (tvDistrict.getTag() != null) {
            showAddressDialog(2);
        }
    }

    @OnClick(R.id.tvPostCode)
    public void onClickPostCode() {
        // The request uses the district tag's id and the displayed district and province text.
        // isPre2PostScreen decides which presenter call loads the postcodes, and the results come
        // back through the view callbacks.
        if (tvSubDistrict.getTag() != null) {
            PostcodeRequestCollection postcodeItem = new PostcodeRequestCollection(tvDistrict.getText().toString(), tvProvince.getText().toString());
            if (isPre2PostScreen()) {
                queryAddressPresenter.loadPostcodeItemsRx(((AddressItemData) tvDistrict.getTag()).getId(), postcodeItem);
            } else {
                queryAddressPresenter.loadPostcodeInfoAddresses(((AddressItemData) tvDistrict.getTag()).getId(), postcodeItem);
            }
        }
    }

    @Override
    public void onAddressSelected(AddressItemData province,
                                  AddressItemData district,
                                  AddressItemData subDistrict,
                                  AddressItemData postcode) {
        // A partial selection is ignored entirely and every view is left unchanged.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.setTag(province);
            tvProvince.setText(province.getValue());

            tvDistrict.setTag(district);
            tvDistrict.setText(district.getValue());

            tvSubDistrict.setTag(subDistrict);
            tvSubDistrict.setText(subDistrict.getValue());

            // The tag is set even when postcode is null, which clears any earlier postcode.
            tvPostCode.setTag(postcode);

            if (postcode != null) {
                tvPostCode.setText(postcode.getValue());
            } else {
                // The empty text and the focus prompt the user to pick a postcode.
                tvPostCode.setText("");
                tvPostCode.requestFocus();
            }
        }
    }

    public final void updateLocationFieldsEnabled() {
        boolean enable = rbCustomLocation.isChecked();
        tvProvince.setEnabled(enable);
        tvDistrict.setEnabled(enable);
        tvSubDistrict.setEnabled(enable);
    }

    /**
     * Returns false for a null list and for an empty list.
     */
    public final boolean hasAddressItems() {
        return addressItems != null && addressItems.size() > 0;
    }

    public final void clearFieldTags() {
        tvProvince.setTag(null);
        tvDistrict.setTag(null);
        tvSubDistrict.setTag(null);
    }

    public final void setLocationFieldsEnabled(boolean enable) {
        tvProvince.setEnabled(enable);
        tvDistrict.setEnabled(enable);
        tvSubDistrict.setEnabled(enable);
    }

    /**
     * Stores the four tags as Parcelables. A tag that was never set is stored as null, and the
     * replay in onActivityCreated skips a selection whose first three entries are not all present.
     */
    public final Bundle buildStateBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_PROVINCE, (Parcelable) tvProvince.getTag());
        bundle.putParcelable(STATE_DISTRICT, (Parcelable) tvDistrict.getTag());
        bundle.putParcelable(STATE_SUBDISTRICT, (Parcelable) tvSubDistrict.getTag());
        bundle.putParcelable(STATE_POSTCODE, (Parcelable) tvPostCode.getTag());
        return bundle;
    }

    public final void fillFieldsFromIdCard() {
        // The address line is read-only while the ID card option is active. The custom option
        // makes it editable again.
        edtAddress.setEnabled(false);
        edtAddress.requestLayout();

        edtAddress.setText(AddressFormatter.formatAddressLine(getIdCardInformation()));
        tvProvince.setText(AddressFormatter.formatProvince(getIdCardInformation().getProvince()));
        tvDistrict.setText(AddressFormatter.formatDistrict(getIdCardInformation().getDistrict()));
        tvSubDistrict.setText(AddressFormatter.formatSubDistrict(getIdCardInformation().getSubDistrict()));

        tvPostCode.requestFocus();

        // For example, a 45-character card address gets two lines. resetFieldsForCustom sets it
        // back to one line.
        if (edtAddress.getText().toString().length() > 30) {
            edtAddress.setMaxLines(2);
        }
    }

    public final void resetFieldsForCustom() {
        edtAddress.setMaxLines(1);
        edtAddress.setText("");

        tvProvince.setHint(R.string.pre2post_address_province);
        tvProvince.setText("");

        tvDistrict.setHint(R.string.pre2post_address_district);
        tvDistrict.setText("");

        tvSubDistrict.setHint(R.string.pre2post_address_sub_district);
        tvSubDistrict.setText("");
        // Only the sub-district tag is cleared here. The caller clears the rest through
        // clearFieldTags.
        tvSubDistrict.setTag(null);

        tvPostCode.setHint(R.string.pre2post_address_post_code);
        tvPostCode.setText("");
    }

    // stage: 0 province, 1 district, 2 sub-district, 3 postcode
    public final void showAddressDialog(int stage) {
        // The dialog receives the current tags so it can narrow each step to the earlier choices.
        // The user's pick comes back through onAddressSelected, because this fragment is set as
        // the listener.
        CustomDialogMailingAddress customDialog = CustomDialogMailingAddress.newInstance(
                stage,
                (AddressItemData) tvProvince.getTag(),
                (AddressItemData) tvDistrict.getTag(),
                (AddressItemData) tvSubDistrict.getTag()
        );
        customDialog.setSelectListener(this);
        customDialog.show(getParentFragmentManager(), null);
    }

    @OnClick(R.id.btnConfirm)
    public void onClickConfirm() {

        // Every value is trimmed before validation, so " 10110 " is checked and stored as "10110".
        String address = edtAddress.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        String district = tvDistrict.getText().toString().trim();
        String subDistrict = tvSubDistrict.getText().toString().trim();
        String postCode = tvPostCode.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();

        // The validators run in a fixed order: address, province, district, sub-district,
        // postcode. The first one to fail throws ValidatedRuleException, its message resource is
        // shown, and nothing is submitted.
        try {
            hideKeyboard();

            AddressValidator addressValidator = new AddressValidator();
            addressValidator.validate(address);

            ProvinceValidator provinceValidator = new ProvinceValidator();
            provinceValidator.validate(province);

            DistrictValidator districtValidator = new DistrictValidator();
            districtValidator.validate(district);

            SubDistrictValidator subDistrictValidator = new SubDistrictValidator();
            subDistrictValidator.validate(subDistrict);

            PostcodeValidator postcodeValidator = new PostcodeValidator();
            postcodeValidator.validate(postCode);

            // Stays null unless the email invoice is chosen, so an email typed before switching to
            // paper or SMS is dropped.
            String emailString = null;
            if (rdbEmail.isChecked()) {
                // A bad email shows its message and returns without submitting.
                try {
                    EmailValidator emailValidator = new EmailValidator();
                    emailValidator.validate(email);
                } catch (ValidatedRuleException e) {
                    showMessageRes(e.getResId());
                    return;
                }
                emailString = email;
            }

            saveAddressAndSubmit(address,
                    province, district, subDistrict, postCode, emailString);

        } catch (ValidatedRuleException e) {
            int resId = e.getResId();
            showMessageRes(resId);
        }
    }

    /**
     * The collection must be built before submitRequest, because the navigator reads it from the
     * field rather than from a parameter.
     */
    public final void saveAddressAndSubmit(String address, String province, String district,
                                           String subDistrict, String postCode, String email) {

        customAddressCollection = new CustomAddressCollection(
                address,
                province, district,
                subDistrict, postCode,
                email,
                getLocationType(),
                getInvoiceType()
        );

        // The remaining pass-through values come from the arguments set in newInstance.
        String idType = requireArguments().getString(EXTRA_ID_TYPE);
        PackageSet packageSet = requireArguments().getParcelable(EXTRA_PACKAGE);
        FormCollection formCollection = requireArguments().getParcelable(EXTRA_PERSON);

        submitRequest(idType,
                packageSet,
                formCollection);
    }

    /**
     * Used by onAttach to choose the injection component.
     */
    public final boolean isPre2PostActivity() {
        Activity activity = requireActivity();
        return (activity instanceof Pre2PostActivity);
    }

    @Override
    public void showForbiddenError(ServerErrorException error) {
        // Closing the dialog finishes the whole activity, so a forbidden error ends the flow.
        ErrorDialog2 errorDialog2 = new ErrorDialog2(requireActivity(), () -> {
            finishActivity();
        });
        errorDialog2.setMessage(error.error().getMessage());
        errorDialog2.setTitle(error.error().getTitle());
        errorDialog2.show();
    }

    private void finishActivity() {
        requireActivity().finish();
    }

}
