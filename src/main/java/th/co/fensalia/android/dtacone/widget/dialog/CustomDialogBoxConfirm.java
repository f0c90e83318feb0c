/*
 * Builds and runs a confirm dialog from a Bundle. Each builder setter writes one key: a text under
 * its name, a string resource under the name plus "Res", and an int or boolean under its own key.
 * build() makes the Bundle the dialog's arguments and passes on the builder's confirm data.
 * onCreateView reads the keys back through text(), which prefers a resource id over plain text.
 * The buttons call onConfirm or onCancel, which find the listener through listener(), close the
 * dialog, then call every matching ConfirmListener method in a fixed order with the target request
 * code and the response data.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import th.co.fensalia.android.dtacone.R;

/**
 * The app's confirm dialog: its layout (dialog_box_confirm unless the builder names another, with
 * btnOk and btnCancel) shows a title, a message, an icon and an error code, and a positive and a
 * negative button. Who asked for it (the target fragment, else the parent fragment, else the
 * activity) hears the answer through ConfirmListener, with the target's request code. The builder
 * takes each text as a string resource or as text, under the names the screens use.
 */
public class CustomDialogBoxConfirm extends DialogFragment {

    /**
     * Told the answer. The screens take it under several names; each defaults to nothing, so the
     * ones a screen overrides are the ones it hears.
     */
    public interface ConfirmListener<T> {
        /**
         * Each default does nothing, so onConfirm and onCancel below can call every method and
         * only the ones a listener overrides act.
         */
        default void onConfirm() {}
        default void onConfirm(int requestCode, T data) {}
        default void onConfirm(int requestCode) {}
        /**
         * Called by the negative button and also by a system cancel (back press or outside touch).
         */
        default void onCancel(int requestCode, T data) {}
        default void onCancel(int requestCode) {}
        /**
         * This and the next three data-taking methods are called on confirm only, with
         * responseData.
         */
        default void onDialogResult(int requestCode, T data) {}
        default void onDialogConfirm(int requestCode, T data) {}
        default void onDialogConfirmed(int requestCode, T data) {}
        default void onDialogChoice(int requestCode, T data) {}
        /** The positive button where it takes a photo (the eSIM consent screen's "take more photos"). */
        default void onLaunchCamera(int requestCode) {}
        /** The negative button where it goes on without more photos (the eSIM consent screen). */
        default void onConfirmDialogResult(int requestCode, T data) {}
        default void onStepSelected(int requestCode) {}
        /** The positive button of a dialog built with setOption, with that option. */
        default void onOptionSelected(int selected) {}
        default void onDialogAction(int requestCode) {}
        /**
         * Called on confirm; onNegativeClick is its counterpart for the negative button and for a
         * system cancel.
         */
        default void onPositiveClick() {}
        default void onCancel() {}
        default void onDialogCancel() {}
        default void onDialogCancel(int requestCode) {}
        default void onDialogCancelled(int requestCode) {}
        default void onNegativeClick() {}
        /**
         * The three dismiss methods are called from onDismiss, so they follow either button as
         * well as a system cancel.
         */
        default void onDialogDismissed(int requestCode) {}
        default void onDialogDismissed(int requestCode, T data) {}
        default void onDialogDismiss(int requestCode) {}
        default void onDeleteCancelled(int requestCode) {}
        /** Either button, with DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
        default void onDialogButtonClick(int buttonId, T data) {}
        /** A listener handed to the dialog itself (see newInstance with a listener) hears the answer with the dialog. */
        default void onConfirm(androidx.fragment.app.DialogFragment dialog) {}
        /**
         * Called with this dialog for the negative button only; a system cancel does not reach it.
         */
        default void onCancel(androidx.fragment.app.DialogFragment dialog) {}
    }

    /**
     * Collects the settings in args. Setters with different names write the same key, and a later
     * call on a key replaces the earlier value. For example, setTitle(R.string.x) followed by
     * title("Hi") keeps both titleRes and title, and text() shows the resource.
     */
    public static class CustomDialogBoxConfirmBuilder {
        /**
         * Keys read by onCreateView: title, message, info, code, checkbox, positive, negative and
         * neutral (each with a Res twin), plus layout, header, icon, cancelable and option.
         */
        final Bundle args = new Bundle();

        /**
         * Title setters: a resource id goes under titleRes and text under title; every title-named
         * setter here writes those two keys.
         */
        public CustomDialogBoxConfirmBuilder setTitle(int resId) { args.putInt("titleRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setTitle(CharSequence text) { args.putCharSequence("title", text); return this; }
        public CustomDialogBoxConfirmBuilder setTitleRes(int resId) { args.putInt("titleRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setTitleRes(CharSequence text) { args.putCharSequence("title", text); return this; }
        public CustomDialogBoxConfirmBuilder setTitleText(int resId) { args.putInt("titleRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setTitleText(CharSequence text) { args.putCharSequence("title", text); return this; }
        public CustomDialogBoxConfirmBuilder title(int resId) { args.putInt("titleRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder title(CharSequence text) { args.putCharSequence("title", text); return this; }
        public CustomDialogBoxConfirmBuilder setHeaderText(int resId) { args.putInt("titleRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setHeaderText(CharSequence text) { args.putCharSequence("title", text); return this; }
        /**
         * Message setters: description, detail, content, dialog text and footer all write
         * messageRes or message, so they fill one slot.
         */
        public CustomDialogBoxConfirmBuilder setMessage(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setMessage(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setMessageText(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setMessageText(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setMessageRes(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setMessageRes(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setDescription(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setDescription(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setDetailText(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setDetailText(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setDetail(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setDetail(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setContent(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setContent(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setDialogText(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setDialogText(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setFooterText(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setFooterText(CharSequence text) { args.putCharSequence("message", text); return this; }
        public CustomDialogBoxConfirmBuilder setFooter(int resId) { args.putInt("messageRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setFooter(CharSequence text) { args.putCharSequence("message", text); return this; }
        /**
         * Positive-label setters, all writing positiveRes or positive; ok, continue, retry and
         * right-button texts go to the same button.
         */
        public CustomDialogBoxConfirmBuilder setPositiveButton(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveButton(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setConfirmText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setConfirmText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveButtonText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveButtonText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveButtonRes(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveButtonRes(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setRightButtonText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setRightButtonText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveTextRes(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveTextRes(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveLabel(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositiveLabel(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setPositive(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setPositive(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setOkText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setOkText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setContinueText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setContinueText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setButtonText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setButtonText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder setRetryText(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setRetryText(CharSequence text) { args.putCharSequence("positive", text); return this; }
        public CustomDialogBoxConfirmBuilder positiveButton(int resId) { args.putInt("positiveRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder positiveButton(CharSequence text) { args.putCharSequence("positive", text); return this; }
        /**
         * Negative-label setters write negativeRes or negative; the list continues after
         * setOption.
         */
        public CustomDialogBoxConfirmBuilder setNegativeButton(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeButton(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeText(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeText(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setCancelText(int resId) { args.putInt("negativeRes", resId); return this; }
        /** The standard labels (DialogStrings) for the buttons the caller left unlabelled. */
        public CustomDialogBoxConfirmBuilder setStrings(unnamed.DialogStrings strings) {
            // Fills a label only when neither its Res nor its text key is set. Call it after any
            // explicit label: setStrings(s).setPositiveButton("Go") still shows s's label, because
            // text() prefers positiveRes.
            if (!args.containsKey("positiveRes") && !args.containsKey("positive")) args.putInt("positiveRes", strings.getPositiveRes());
            if (!args.containsKey("negativeRes") && !args.containsKey("negative")) args.putInt("negativeRes", strings.getNegativeRes());
            return this;
        }
        /**
         * Other names for setStrings; setDialogText(DialogStrings) differs from the message setter
         * of that name only by argument type.
         */
        public CustomDialogBoxConfirmBuilder setDialogStrings(unnamed.DialogStrings strings) { return setStrings(strings); }
        public CustomDialogBoxConfirmBuilder setStyle(unnamed.DialogStrings strings) { return setStrings(strings); }
        public CustomDialogBoxConfirmBuilder setDialogText(unnamed.DialogStrings strings) { return setStrings(strings); }
        /** The data handed back with the answer (see CustomDialogBoxConfirm.setResponseData). */
        public CustomDialogBoxConfirmBuilder setConfirmData(Object data) { confirmData = data; return this; }
        /**
         * Kept outside args and handed to the dialog by build(); null unless setConfirmData was
         * called.
         */
        private Object confirmData;
        /** The option index the positive button answers with (ConfirmListener.onOptionSelected). */
        public CustomDialogBoxConfirmBuilder setOption(int option) { args.putInt("option", option); return this; }
        public CustomDialogBoxConfirmBuilder setCancelText(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeButtonText(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeButtonText(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setLeftButtonText(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setLeftButtonText(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeTextRes(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeTextRes(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeButtonRes(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeButtonRes(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeLabel(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegativeLabel(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setNegative(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNegative(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder negativeButton(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder negativeButton(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setCancelButton(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setCancelButton(CharSequence text) { args.putCharSequence("negative", text); return this; }
        public CustomDialogBoxConfirmBuilder setClose(int resId) { args.putInt("negativeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setClose(CharSequence text) { args.putCharSequence("negative", text); return this; }
        /**
         * The neutral label is shown on the negative button only when no negative label is set
         * (see onCreateView).
         */
        public CustomDialogBoxConfirmBuilder setNeutralText(int resId) { args.putInt("neutralRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNeutralText(CharSequence text) { args.putCharSequence("neutral", text); return this; }
        public CustomDialogBoxConfirmBuilder setNeutralButtonRes(int resId) { args.putInt("neutralRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNeutralButton(int resId) { args.putInt("neutralRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setNeutralButtonRes(CharSequence text) { args.putCharSequence("neutral", text); return this; }
        /**
         * The error code text, shown in tvErrorCode and hidden when empty.
         */
        public CustomDialogBoxConfirmBuilder setCode(int resId) { args.putInt("codeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setCode(CharSequence text) { args.putCharSequence("code", text); return this; }
        public CustomDialogBoxConfirmBuilder setCodeText(int resId) { args.putInt("codeRes", resId); return this; }
        public CustomDialogBoxConfirmBuilder setCodeText(CharSequence text) { args.putCharSequence("code", text); return this; }
        /**
         * Inflated instead of dialog_box_confirm; setLayoutRes, setLayoutId, setContentLayout,
         * layout and setIconLayout write the same key.
         */
        public CustomDialogBoxConfirmBuilder setLayout(int resId) { args.putInt("layout", resId); return this; }
        /** A check box under the message (e.g. "do not show again"), with this text. */
        public CustomDialogBoxConfirmBuilder setCheckboxText(CharSequence text) { args.putCharSequence("checkbox", text); return this; }
        /** A line under the message (e.g. the shop's number a refusal concerns). */
        public CustomDialogBoxConfirmBuilder setAdditionalInfo(CharSequence text) { args.putCharSequence("info", text); return this; }
        /** The reference the check was made under, shown on the info line below the message. */
        public CustomDialogBoxConfirmBuilder setRefId(CharSequence refId) { args.putCharSequence("info", refId); return this; }
        /**
         * Writes the same info key as setAdditionalInfo and setRefId, so whichever of them is
         * called last wins.
         */
        public CustomDialogBoxConfirmBuilder setReference(CharSequence refId) { args.putCharSequence("info", refId); return this; }
        public CustomDialogBoxConfirmBuilder setLayoutRes(int resId) { args.putInt("layout", resId); return this; }
        public CustomDialogBoxConfirmBuilder setLayoutId(int resId) { args.putInt("layout", resId); return this; }
        public CustomDialogBoxConfirmBuilder setContentLayout(int resId) { args.putInt("layout", resId); return this; }
        public CustomDialogBoxConfirmBuilder layout(int resId) { args.putInt("layout", resId); return this; }
        public CustomDialogBoxConfirmBuilder setIconLayout(int resId) { args.putInt("layout", resId); return this; }
        /** A header (coloured band, icon) laid on top of the dialog's content. */
        public CustomDialogBoxConfirmBuilder setHeaderLayout(int resId) { args.putInt("header", resId); return this; }
        /**
         * Icon setters all write the icon key; setBackground sets that same icon image, not a
         * background.
         */
        public CustomDialogBoxConfirmBuilder setIcon(int resId) { args.putInt("icon", resId); return this; }
        public CustomDialogBoxConfirmBuilder setIconRes(int resId) { args.putInt("icon", resId); return this; }
        public CustomDialogBoxConfirmBuilder setImage(int resId) { args.putInt("icon", resId); return this; }
        public CustomDialogBoxConfirmBuilder setBackground(int resId) { args.putInt("icon", resId); return this; }
        /**
         * When never set, the dialog is cancelable (onCreateView reads it with a default of true).
         */
        public CustomDialogBoxConfirmBuilder setCancelable(boolean cancelable) { args.putBoolean("cancelable", cancelable); return this; }
        public CustomDialogBoxConfirmBuilder cancelable(boolean cancelable) { args.putBoolean("cancelable", cancelable); return this; }

        /**
         * Returns a dialog that is not shown yet; the caller may set a target or request code,
         * then show it with showDialog or show.
         */
        public CustomDialogBoxConfirm build() {
            CustomDialogBoxConfirm dialog = new CustomDialogBoxConfirm();
            dialog.setArguments(args);
            dialog.setResponseData(confirmData);
            return dialog;
        }
    }

    /** Shows the dialog in the given manager under the tag. */
    public void showDialog(androidx.fragment.app.FragmentManager manager, String tag) {
        // DialogFragment.show adds the dialog to the manager under the tag.
        show(manager, tag);
    }

    /** The builder under its short name. */
    public static class Builder extends CustomDialogBoxConfirmBuilder {
    }

    /**
     * Only the message is set: the buttons keep the layout's own labels and the dialog stays
     * cancelable.
     */
    public static CustomDialogBoxConfirm newInstance(CharSequence message) {
        return new CustomDialogBoxConfirmBuilder().setMessage(message).build();
    }

    /**
     * message goes in the title slot and detail in the message slot, so message appears in
     * tvMessage and detail in tvSubMessage.
     */
    public static CustomDialogBoxConfirm newInstance(CharSequence message, CharSequence detail, int icon) {
        return new CustomDialogBoxConfirmBuilder().setTitle(message).setMessage(detail).setIcon(icon).build();
    }

    /**
     * The message with the error code under it, a confirm and a cancel button; the answer goes to
     * the given listener (with the request code) rather than to the screen that shows the dialog.
     */
    public static CustomDialogBoxConfirm newInstance(int requestCode, CharSequence message, CharSequence confirmText,
                                                     CharSequence cancelText, boolean cancelable, CharSequence code,
                                                     ConfirmListener<?> listener) {
        // The code is set through setCode, so it appears in tvErrorCode.
        CustomDialogBoxConfirm dialog = new CustomDialogBoxConfirmBuilder().setMessage(message)
                .setPositiveButton(confirmText).setNegativeButton(cancelText).setCancelable(cancelable).setCode(code).build();
        // Sets no target fragment, only the request code that the listener's callbacks receive.
        dialog.setRequestCode(requestCode);
        // Set after build(), so it lives only in this instance's field.
        dialog.givenListener = listener;
        return dialog;
    }

    /** The listener newInstance was handed, if any; it comes before the target, parent and activity. */
    private ConfirmListener<?> givenListener;

    // Bound by CustomDialogBoxConfirm_ViewBinding; all but the two buttons are optional.
    public FrameLayout icLayout;
    public ImageView icAlert;
    /**
     * Shows the title, or the message when there is no title.
     */
    public TextView tvMessage;
    /**
     * Shows the message, but only when a title took tvMessage.
     */
    public TextView tvSubMessage;
    public Button btnOk;
    public Button btnCancel;
    public TextView tvTimestamp;
    public TextView tvErrorUser;
    public TextView alert_message_id_device;
    /**
     * Shows the code text; hidden when it is empty.
     */
    public TextView tvErrorCode;
    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;

    /** Handed back with the confirmation (onConfirm(code, data), onDialogResult(code, data)); null unless set. */
    private Object responseData;

    /**
     * setData, setResponseData, setObject, setValue, setCardInformation, setPayload and setResult
     * all write responseData; the last call wins.
     */
    public void setData(Object data) {
        this.responseData = data;
    }

    public void setResponseData(Object data) {
        this.responseData = data;
    }

    public void setObject(Object data) {
        setResponseData(data);
    }

    public void setValue(Object data) {
        setResponseData(data);
    }

    public void setCardInformation(Object data) {
        setResponseData(data);
    }

    /** The data handed back with the confirmation, as a property (dialog.payload = ...). */
    public Object getPayload() { return responseData; }
    public void setPayload(Object data) { setResponseData(data); }

    public void setResult(Object data) {
        setResponseData(data);
    }

    /** The fragment that hears the answer, under the request code it hears it with. */
    @SuppressWarnings("deprecation")
    public void setConfirmListener(Fragment listener, int requestCode) {
        // The target fragment is second in listener(), after a listener handed to newInstance; its
        // request code is the code every callback receives.
        setTargetFragment(listener, requestCode);
    }

    /** The code the listener hears the answer with, for a dialog an activity shows (no target fragment). */
    @SuppressWarnings("deprecation")
    public void setRequestCode(int requestCode) {
        // Passing null clears any earlier target, so listener() moves on to the parent fragment or
        // the activity while keeping this code.
        setTargetFragment(null, requestCode);
    }

    /**
     * Resolves a text key. A nonzero resource under key plus "Res" beats the text under key: for
     * "title" with titleRes set and title "Hi", the resource's string is returned; with neither
     * set, null.
     */
    private CharSequence text(String key) {
        Bundle args = requireArguments();
        int res = args.getInt(key + "Res", 0);
        return res != 0 ? getString(res) : args.getCharSequence(key);
    }

    @SuppressWarnings("unchecked")
    private ConfirmListener<Object> listener() {
        // Order: the given listener, then the target fragment, then the parent fragment, then the
        // activity. The first that implements ConfirmListener is used; otherwise null, and the
        // answer goes unheard.
        if (givenListener != null) return (ConfirmListener<Object>) givenListener;
        Fragment target = getTargetFragment();
        if (target instanceof ConfirmListener) return (ConfirmListener<Object>) target;
        if (getParentFragment() instanceof ConfirmListener) return (ConfirmListener<Object>) getParentFragment();
        if (getActivity() instanceof ConfirmListener) return (ConfirmListener<Object>) getActivity();
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Re-applied from the arguments each time the view is created; true when unset.
        setCancelable(args.getBoolean("cancelable", true));
        // Without a layout key, dialog_box_confirm is inflated.
        View view = inflater.inflate(args.getInt("layout", R.layout.dialog_box_confirm), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The header is inserted at index 0 of the root so it sits above the content; a root that
        // is not a ViewGroup gets no header.
        if (args.getInt("header", 0) != 0 && view instanceof ViewGroup) {
            ((ViewGroup) view).addView(inflater.inflate(args.getInt("header"), (ViewGroup) view, false), 0);
        }
        // The title, when there is one, leads and the message follows under it.
        CharSequence title = text("title");
        CharSequence message = text("message");
        CharSequence info = text("info");
        // The info line follows the message after a newline, or stands alone with no message:
        // message "Refused" with info "Ref 42" gives "Refused\nRef 42".
        if (info != null && info.length() > 0) message = message == null ? info : message + "\n" + info;
        // With a title, the title goes in tvMessage and the message in tvSubMessage. Without one,
        // the message goes in tvMessage and tvSubMessage is hidden.
        show(tvMessage, title != null ? title : message);
        show(tvSubMessage, title != null ? message : null);
        show(tvErrorCode, text("code"));
        // An icon id of 0 (none set) leaves the layout's image in place.
        if (icAlert != null && args.getInt("icon", 0) != 0) icAlert.setImageResource(args.getInt("icon"));
        CharSequence checkbox = text("checkbox");
        // The check box is added as the root's last child; a root that is not a ViewGroup gets
        // none.
        if (checkbox != null && view instanceof ViewGroup) {
            android.widget.CheckBox box = new android.widget.CheckBox(requireContext());
            box.setText(checkbox);
            ((ViewGroup) view).addView(box);
        }
        CharSequence positive = text("positive");
        // A null label leaves the layout's own button text.
        if (positive != null) btnOk.setText(positive);
        CharSequence negative = text("negative");
        // The neutral label stands in when no negative label was set.
        if (negative == null) negative = text("neutral");
        if (negative != null) btnCancel.setText(negative);
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        // Optional views may be unbound (null) and are skipped; null or empty text hides the view.
        if (view == null) return;
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // The ButterKnife views are unbound after the base class tears the view down.
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /** The positive button: the listener hears the confirmation and the dialog closes. */
    public void onConfirm() {
        // The listener is found before dismiss(), so every callback below still runs while the
        // dialog closes.
        ConfirmListener<Object> listener = listener();
        // dismiss() also brings onDismiss, which calls the dismissed callbacks.
        dismiss();
        if (listener == null) return;
        // 0 when neither a target nor a request code was set.
        int code = getTargetRequestCode();
        // Every confirm-side method is called in this order, so a listener that overrides several
        // hears the answer several times.
        listener.onConfirm();
        listener.onConfirm(code, responseData);
        listener.onConfirm(code);
        listener.onDialogResult(code, responseData);
        listener.onDialogConfirm(code, responseData);
        listener.onDialogConfirmed(code, responseData);
        listener.onDialogChoice(code, responseData);
        listener.onLaunchCamera(code);
        listener.onPositiveClick();
        // The positive button is reported as DialogInterface.BUTTON_POSITIVE together with
        // responseData.
        listener.onDialogButtonClick(DialogInterface.BUTTON_POSITIVE, responseData);
        listener.onConfirm(this);
        // Only a dialog built with setOption calls onOptionSelected, after all the others.
        if (requireArguments().containsKey("option")) listener.onOptionSelected(requireArguments().getInt("option"));
    }

    /** The negative button, or the dialog cancelled: the listener hears the cancel. */
    public void onCancel() {
        // Same lookup and dismiss as onConfirm, followed by each cancel-side method.
        ConfirmListener<Object> listener = listener();
        dismiss();
        if (listener == null) return;
        int code = getTargetRequestCode();
        listener.onCancel();
        listener.onCancel(code, responseData);
        listener.onDialogCancel();
        listener.onDialogCancel(code);
        listener.onDialogCancelled(code);
        listener.onDeleteCancelled(code);
        listener.onConfirmDialogResult(code, responseData);
        listener.onNegativeClick();
        // The negative button is reported as BUTTON_NEGATIVE with null rather than responseData.
        listener.onDialogButtonClick(DialogInterface.BUTTON_NEGATIVE, null);
        listener.onCancel(this);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A back press or an outside touch on a cancelable dialog comes here, not to onCancel().
        // It calls a subset that leaves out onConfirmDialogResult, onDialogButtonClick and
        // onCancel(dialog).
        super.onCancel(dialog);
        ConfirmListener<Object> listener = listener();
        if (listener == null) return;
        int code = getTargetRequestCode();
        listener.onCancel();
        listener.onCancel(code, responseData);
        listener.onDialogCancel();
        listener.onDialogCancel(code);
        listener.onDialogCancelled(code);
        listener.onDeleteCancelled(code);
        listener.onNegativeClick();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after any close (a button, a cancel or a plain dismiss) and looks the listener up
        // again.
        super.onDismiss(dialog);
        ConfirmListener<Object> listener = listener();
        // All three dismissed callbacks receive the target request code; the second one also gets
        // responseData.
        if (listener != null) listener.onDialogDismissed(getTargetRequestCode());
        if (listener != null) listener.onDialogDismissed(getTargetRequestCode(), responseData);
        if (listener != null) listener.onDialogDismiss(getTargetRequestCode());
    }
}
