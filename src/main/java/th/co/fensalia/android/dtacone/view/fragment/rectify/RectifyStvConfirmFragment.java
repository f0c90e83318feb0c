/*
 * Confirmation screen for one rectify item. It shows the amount, the SIM-R number, the market
 * description and the customer number, waits for a four-digit PIN, then asks for confirmation
 * before submitting. The item arrives as a Parcelable argument and is read again from the
 * arguments each time it is used. Typing the fourth digit stores the PIN and opens
 * CustomDialogRectifyConfirm with this fragment as its target. confirmRectify then passes the item
 * and the stored PIN to the presenter. The presenter replies through clearPin or resetPin, which
 * empty the field, or through showErrorDialog, which finishes the activity once the dialog's
 * action runs.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import javax.inject.Inject;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogRectifyConfirm;

import unnamed.BaseFragment;
import unnamed.ErrorDialog2;
import unnamed.Injector;
import unnamed.RectifyComponent;
import unnamed.RectifyConfirmPresenter;

public class RectifyStvConfirmFragment extends BaseFragment implements CustomDialogRectifyConfirm.Listener, RectifyConfirmPresenter.View {
    @Inject
    public RectifyConfirmPresenter  presenter;

    @BindView(R.id.tv_rectify_confirm_safe_amt)     public TextView    vTvAmount;
    @BindView(R.id.tv_rectify_confirm_phone_number) public TextView    vTvPhoneNumber;
    @BindView(R.id.tvRectifyDescription)            public TextView    vTvDescription;
    @BindView(R.id.tv_rectify_confirm_simr)         public TextView    vTvSimR;
    @BindView(R.id.edt_rectify_confirm_pin)         public EditText    vEdtPin;

    @Inject
    public InputMethodManager  inputMethodManager;
    /**
     * Holds the last four-character text typed into the PIN field. It stays null until that
     * happens, and confirmRectify reads it.
     */
    public String              pin;

    public static RectifyStvConfirmFragment newInstance(RectifyListCollection collection) {
        RectifyStvConfirmFragment fragment = new RectifyStvConfirmFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("RECTIFY", collection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void clearPin() {
        // Emptying the field triggers onAfterTextChanged with length 0, which opens no dialog.
        trackScreenName("Rectify : STV : Fail");
        vEdtPin.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
        // Hides the keyboard so it is not left open while the fragment is out of the foreground.
        inputMethodManager.hideSoftInputFromWindow(vEdtPin.getWindowToken(), 0);
    }

    @Override
    public void showErrorDialog(String title) {
        // The dialog is shown with success styling and is tracked as success, and its action
        // closes the whole activity through closeActivity.
        trackScreenName("Rectify : STV : Success");
        ErrorDialog2 errorDialog = new ErrorDialog2(requireContext(), this::closeActivity);
        errorDialog.setSuccessIcon();
        errorDialog.setMessage(title);
        errorDialog.setSuccessButton();
        errorDialog.show();
    }

    @Override
    public void confirmRectify() {
        // Sends the PIN stored when the dialog was opened, not the field's current text.
        presenter.submitRectify(getCollection(), pin);
    }

    @Override
    public void resetPin() {
        vEdtPin.setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come before attachView, because presenter stays null until the
        // component fills it.
        Injector.get(requireActivity(), RectifyComponent.class).inject(this);
        presenter.attachView(this);
    }

    public final RectifyListCollection getCollection() {
        // Reads back the Parcelable stored by newInstance under the same "RECTIFY" key.
        return (RectifyListCollection) requireArguments().getParcelable("RECTIFY");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rectify_stv_confirm, container, false);
        ButterKnife.bind(this, view);

        bindViews();

        return view;
    }

    public final void bindViews() {
        // Example: an amount of 50 is shown as "50", a space, then the baht string. The phone
        // numbers below are formatted with the Thailand calling code.
        vTvAmount.setText(String.format("%d %s", getCollection().getAmount(), getString(R.string.baht)));
        vTvSimR.setText(String.format("%s %s", getString(R.string.sim_r), PhoneNumberFormat.format(getCollection().getSimR(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)));
        vTvDescription.setText(getCollection().getMarketDescription());
        vTvPhoneNumber.setText(PhoneNumberFormat.format(getCollection().getCustomerNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }

    @OnTextChanged(value = R.id.edt_rectify_confirm_pin, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(CharSequence txt) {
        // This runs after every edit. Any edit that leaves exactly four characters stores them and
        // opens a new dialog, and other lengths do nothing.
        if(txt.toString().length() == 4) {
            trackScreenName("Rectify : STV : Confirm");
            this.pin = txt.toString();

            CustomDialogRectifyConfirm confirmDialog = CustomDialogRectifyConfirm.newInstance(getCollection());
            // Registers this fragment, which implements the dialog's Listener, as the dialog's
            // target fragment.
            confirmDialog.setTargetFragment(this, 0);
            confirmDialog.show(getParentFragmentManager(), null);
        }
    }

    private void closeActivity() {
        requireActivity().finish();
    }

    @OnClick(R.id.wrp_rectify_confirm)
    public void onHideKeyboard() {
        // Uses the PIN field's window token to close the keyboard when the wrapper is tapped.
        inputMethodManager.hideSoftInputFromWindow(vEdtPin.getWindowToken(), 0);
    }

    @Override
    public String getScreenName() {
        return "Rectify : Confirm";
    }
}
