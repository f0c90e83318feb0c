package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The error dialog: a title, the message (or the server's description), the server's code and
 * system message, and an OK button; the listener hears when it is closed.
 */
public class ErrorDialog {

    /** Told when the dialog is closed. */
    public interface Listener {
        void onDismiss();
    }

    public interface Callback extends Listener {
    }

    public interface ErrorDialogListener extends Listener {
    }

    private final Context context;
    private Listener listener;
    private String title;
    private String message;
    private String code;
    private String systemMessage;
    private String additionalInfo;
    private String responseDateTime;
    private boolean singleButton = true;
    private int buttonText;
    private AlertDialog dialog;

    public ErrorDialog(Context context) {
        this(context, null);
    }

    public ErrorDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(Listener listener) { this.listener = listener; }
    /** Clears what an earlier error set, so a reused dialog shows only the next one. */
    public void reset() {
        title = null; message = null; code = null; systemMessage = null; additionalInfo = null; responseDateTime = null;
    }
    /** Starts the dialog's texts afresh before a screen sets them (same as reset). */
    public void setupViews() { reset(); }
    public void setTitle(String title) { this.title = title; }
    public void setErrorTitle(String title) { this.title = title; }
    public void setTitleText(String title) { this.title = title; }
    public ErrorDialog setMessage(String message) { this.message = message; return this; }
    public void setMessageText(String message) { this.message = message; }
    public void setErrorMessage(String message) { this.message = message; }
    public ErrorDialog setDescription(String message) { this.message = message; return this; }
    public void setDesc(String message) { this.message = message; }
    public void setMessageRes(int resId) { this.message = context.getString(resId); }
    public ErrorDialog setCode(String code) { this.code = code; return this; }
    public void setErrorCode(String code) { this.code = code; }
    public void setSystemMessage(String systemMessage) { this.systemMessage = systemMessage; }
    public void setDetail(String detail) { this.systemMessage = detail; }
    public void setAdditionalInfo(String additionalInfo) { this.additionalInfo = additionalInfo; }
    public void setResponseDateTime(String responseDateTime) { this.responseDateTime = responseDateTime; }
    public void setDateTime(String dateTime) { this.responseDateTime = dateTime; }
    // The values set, read back under the same names (so Kotlin screens set them as properties).
    public String getDesc() { return message; }
    public String getDescription() { return message; }
    public String getSystemMessage() { return systemMessage; }
    public String getAdditionalInfo() { return additionalInfo; }
    public String getResponseDateTime() { return responseDateTime; }
    public String getDateTime() { return responseDateTime; }
    public void setSingleButton(boolean singleButton) { this.singleButton = singleButton; }
    public void hideCancelButton() { this.singleButton = true; }
    /** Shows the dialog with no title line. */
    public void hideTitle() { this.titleHidden = true; }
    /** Back and taps outside do not close it; only its button does. */
    public void setNotCancelable() { this.cancelable = false; }
    private boolean cancelable = true;
    private boolean titleHidden;
    /** The label of the OK button. */
    public ErrorDialog setButtonText(int resId) { this.buttonText = resId; return this; }
    public void setSingleButton() { this.singleButton = true; }
    /** The error code shown with the message (the consent screen's name for setErrorCode). */
    public void addPositiveMessage(String code) { setErrorCode(code); }
    /** The one OK button, which closes the dialog and calls the listener. */
    public void addPositiveButton() { setSingleButton(); }

    /** The icon the dialog shows by its kind: done (success), failed (error) or a warning. */
    private int iconRes;
    public void setSuccessStyle() { this.iconRes = android.R.drawable.ic_dialog_info; }
    public void setErrorStyle() { this.iconRes = android.R.drawable.ic_dialog_alert; }
    public void setWarningStyle() { this.iconRes = android.R.drawable.ic_dialog_alert; }

    public String getMessage() { return message; }
    public String getCode() { return code; }

    /** The text shown: the message, then the code and system message when the server sent them. */
    public String text() {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (!TextUtils.isEmpty(code)) text.append(text.length() > 0 ? "\n" : "").append("(").append(code).append(")");
        if (!TextUtils.isEmpty(systemMessage) && !systemMessage.equals(message)) text.append("\n").append(systemMessage);
        if (!TextUtils.isEmpty(additionalInfo)) text.append("\n").append(additionalInfo);
        if (!TextUtils.isEmpty(responseDateTime)) text.append("\n").append(responseDateTime);
        return text.toString();
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleHidden ? null : title != null ? title : context.getString(th.co.fensalia.android.dtacone.R.string.error))
                .setMessage(text())
                .setPositiveButton(buttonText != 0 ? buttonText : android.R.string.ok, null)
                .setOnDismissListener(d -> {
                    if (listener != null) listener.onDismiss();
                });
        if (!singleButton) builder.setNegativeButton(android.R.string.cancel, null);
        if (iconRes != 0) builder.setIcon(iconRes);
        builder.setCancelable(cancelable);
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
