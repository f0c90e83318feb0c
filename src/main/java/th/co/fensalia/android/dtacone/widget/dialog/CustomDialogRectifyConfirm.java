/*
 * Confirmation dialog for one RectifyListCollection. It shows a title and description chosen by
 * the feature code, the customer number formatted as a Thai phone number, and the amount with a
 * currency label. The item arrives through the arguments set in newInstance and is rendered once
 * in onCreateView. The target fragment hears back through Callback: the confirm button calls
 * confirmRectify, and every dismissal, whether by cancel, confirm, back or an outside touch, calls
 * resetPin.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;

import unnamed.BaseDialogFragment;

/**
 * Confirmation dialog for one rectify item. The target fragment must implement Callback, or the
 * casts in onConfirm and onDismiss fail.
 */
public class CustomDialogRectifyConfirm extends BaseDialogFragment {
    /**
     * Bound by ButterKnife in onCreateView, and populateViews writes all four.
     */
    @BindView(R.id.dialog_title) public TextView tvTitle;
    @BindView(R.id.tv_rectify_phone_number) public TextView tvRectifyPhoneNumber;
    @BindView(R.id.tv_rectify_description) public TextView tvRectifyDescription;
    @BindView(R.id.tv_rectify_amount) public TextView tvRectifyAmount;

    /**
     * confirmRectify runs only from the confirm button, while resetPin runs from onDismiss.
     */
    public interface Callback {
        void confirmRectify();
        void resetPin();
    }

    /**
     * Adds no methods, so implementing Listener is the same as implementing Callback, and the
     * casts in this class only need Callback.
     */
    public interface Listener extends Callback {
    }

    public static CustomDialogRectifyConfirm newInstance(RectifyListCollection rectifyListCollection) {
        CustomDialogRectifyConfirm dialogFragment = new CustomDialogRectifyConfirm();
        Bundle args = new Bundle();
        args.putParcelable("RECTIFY", rectifyListCollection);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Falls back to an empty RectifyListCollection when no item was stored, so populateViews
     * always has an object to read. requireArguments still throws IllegalStateException if the
     * fragment has no arguments at all.
     */
    public final RectifyListCollection getCollection() {
        if (requireArguments().getParcelable("RECTIFY") != null) {
            return requireArguments().getParcelable("RECTIFY");
        } else {
            return new RectifyListCollection();
        }
    }

    public final void populateViews() {
        RectifyListCollection collection = getCollection();

        // A feature code that matches no case leaves the title and description as the layout sets
        // them. For example, "M_STV" sets the stv title and a two-line description: the bill
        // product string, a newline, then the market description.
        switch (collection.getFeatureCode()) {
            case "M_TOPUP":
                tvTitle.setText(getString(R.string.mrtr_promotion_top_up));
                tvRectifyDescription.setText(getString(R.string.mrtr_promotion_topup_desc));
                break;
            case "M_STV":
                tvTitle.setText(getString(R.string.mrtr_promotion_mobile_stv));
                tvRectifyDescription.setText(getString(R.string.mrtr_customer_bill_product) + "\n" + collection.getMarketDescription());
                break;
            case "E-PIN":
                tvTitle.setText(getString(R.string.mrtr_epin_title));
                tvRectifyDescription.setText(getString(R.string.mrtr_epin_desc));
                break;
        }

        // The amount is printed as stored, followed by a space and the currency string; an amount
        // of 50 gives "50" followed by the thb_currency text.
        tvRectifyPhoneNumber.setText(PhoneNumberFormat.format(collection.getCustomerNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
        tvRectifyAmount.setText(String.format("%s %s", collection.getAmount(), getString(R.string.thb_currency)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);
        // Window.requestFeature has to run before the dialog's content view is set, and
        // DialogFragment sets that content only after onCreateView returns.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Full size with a transparent background means only the inflated layout is visible,
        // without the default dialog frame.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialog = inflater.inflate(R.layout.dialog_rectify_confirm, container, true);
        // Binding must come before populateViews, which writes to the bound text views.
        ButterKnife.bind(this, dialog);
        populateViews();
        return dialog;
    }

    @OnClick(R.id.btn_rectify_cancel)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_rectify_confirm)
    public void onConfirm() {
        // Confirming also dismisses the dialog, so the target receives resetPin through onDismiss
        // as well as confirmRectify.
        dismiss();
        ((Callback) getTargetFragment()).confirmRectify();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The target fragment must be set and implement Callback, or this cast throws on every
        // close.
        super.onDismiss(dialog);
        ((Callback) getTargetFragment()).resetPin();
    }
}
