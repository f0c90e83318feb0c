package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A yes / no question as an alert dialog (ReLoginFragment asks it before requesting the OTP of a
 * forced password change): the listener hears only the confirm button. Built through newInstance
 * it is a dialog fragment (ChangeMainPackActivity asks before leaving the flow) whose
 * ConfirmListener hears either button.
 */
public class ConfirmDialog extends DialogFragment {

    /** Told when the user confirms. */
    public interface Listener {
        void onConfirm();
    }

    /** The fragment form's answer. */
    public interface ConfirmListener {
        default void onPositiveClick() {}
        default void onNegativeClick() {}
    }

    private Context context;
    private Listener listener;
    private String title;
    private String message;
    private ConfirmListener confirmListener;

    public ConfirmDialog() {
    }

    public ConfirmDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A dialog with an optional title, a message and an optional line under it, a positive button
     * and, unless singleButton, a negative one.
     */
    public static ConfirmDialog newInstance(String title, String message, String subMessage,
                                            String positiveText, String negativeText, boolean singleButton) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("subMessage", subMessage);
        args.putString("positiveText", positiveText);
        args.putString("negativeText", negativeText);
        args.putBoolean("singleButton", singleButton);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** Kept on this instance only: a recreated dialog answers nobody until set again. */
    public void setListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String text = args.getString("message");
        String subMessage = args.getString("subMessage");
        if (subMessage != null) text = text == null ? subMessage : text + "\n" + subMessage;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(text)
                .setPositiveButton(args.getString("positiveText"), (d, which) -> {
                    if (confirmListener != null) confirmListener.onPositiveClick();
                });
        if (!args.getBoolean("singleButton")) {
            builder.setNegativeButton(args.getString("negativeText"), (d, which) -> {
                if (confirmListener != null) confirmListener.onNegativeClick();
            });
        }
        return builder.create();
    }

    public void setTitle(String title) { this.title = title; }
    public void setMessage(String message) { this.message = message; }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title != null ? title : context.getString(th.co.fensalia.android.dtacone.R.string.confirm_text))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
