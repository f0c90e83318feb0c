package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A yes / no question as an alert dialog (ReLoginFragment asks it before requesting the OTP of a
 * forced password change): the listener hears only the confirm button.
 */
public class ConfirmDialog {

    /** Told when the user confirms. */
    public interface Listener {
        void onConfirm();
    }

    private final Context context;
    private final Listener listener;
    private String title;
    private String message;

    public ConfirmDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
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
