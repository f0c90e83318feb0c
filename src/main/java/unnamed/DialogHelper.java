package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Message dialogs and toasts of the screens: plain message and warning dialogs with one OK
 * button, short toasts, and confirm/icon dialog fragments that report to a Listener.
 * (The file DialogHelper.kt holds the Context.showDialog extension; this is the class.)
 */
public class DialogHelper {

    /** The answer of a dialog made by newConfirmDialog or newIconDialog. */
    public interface Listener {
        void onPositive(DialogFragment dialog);

        void onNegative(DialogFragment dialog);
    }

    private final Context context;

    public DialogHelper() {
        this(null);
    }

    public DialogHelper(Context context) {
        this.context = context;
    }

    /** A dialog with the message and an OK button that runs onOk (may be null). */
    public AlertDialog create(Context context, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk)
                .create();
    }

    public AlertDialog create(Context context, String message) {
        return create(context, message, null);
    }

    public AlertDialog show(String message, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = create(context, message, onOk);
        dialog.show();
        return dialog;
    }

    public AlertDialog show(String message) {
        return show(message, null);
    }

    public AlertDialog showMessage(String message, DialogInterface.OnClickListener onOk) {
        return show(message, onOk);
    }

    /** The same dialog with a warning icon. */
    public AlertDialog showWarning(String message, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = create(context, message, onOk);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.show();
        return dialog;
    }

    /** A long toast with the message; the caller shows it. */
    public Toast makeToast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    /** A dialog with the message, a confirm and a cancel button. */
    public static DialogFragment newConfirmDialog(int requestCode, String message, String confirm,
                                                  String cancel, boolean cancelable, Listener listener) {
        return MessageDialogFragment.create(requestCode, message, confirm, cancel, 0, cancelable, listener);
    }

    /** A dialog with an icon, the message and one button. */
    public static DialogFragment newIconDialog(int requestCode, String message, String ok, int iconRes,
                                               boolean cancelable, Listener listener) {
        return MessageDialogFragment.create(requestCode, message, ok, null, iconRes, cancelable, listener);
    }

    /** The dialog fragment behind newConfirmDialog and newIconDialog. */
    public static class MessageDialogFragment extends DialogFragment {
        private Listener listener;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            if (listener == null) {
                if (getParentFragment() instanceof Listener) {
                    listener = (Listener) getParentFragment();
                } else if (context instanceof Listener) {
                    listener = (Listener) context;
                }
            }
        }

        static MessageDialogFragment create(int requestCode, String message, String positive,
                                            String negative, int iconRes, boolean cancelable,
                                            Listener listener) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt("requestCode", requestCode);
            args.putString("message", message);
            args.putString("positive", positive);
            args.putString("negative", negative);
            args.putInt("icon", iconRes);
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.listener = listener;
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setMessage(args.getString("message"))
                    .setPositiveButton(args.getString("positive"), (d, which) -> {
                        if (listener != null) listener.onPositive(this);
                    });
            if (args.getString("negative") != null) {
                builder.setNegativeButton(args.getString("negative"), (d, which) -> {
                    if (listener != null) listener.onNegative(this);
                });
            }
            if (args.getInt("icon") != 0) {
                builder.setIcon(args.getInt("icon"));
            }
            return builder.create();
        }
    }
}
