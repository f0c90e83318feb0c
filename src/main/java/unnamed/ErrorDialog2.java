package unnamed;

import android.content.Context;

/**
 * The error dialog under its second name: the same dialog as ErrorDialog, with the listener types
 * its callers name through this class.
 */
public class ErrorDialog2 extends ErrorDialog {

    public interface Listener extends ErrorDialog.Listener {
    }

    public interface Callback extends Listener {
    }

    public interface Action extends Listener {
    }

    private final Context context;

    public ErrorDialog2(Context context) {
        super(context);
        this.context = context;
    }

    public ErrorDialog2(Context context, ErrorDialog.Listener listener) {
        super(context, listener);
        this.context = context;
    }

    /** The error title (the default header). */
    public void prepareHeader() {
        setTitle(context.getString(th.co.fensalia.android.dtacone.R.string.error));
    }

    /** One OK button (the default footer). */
    public void prepareFooter() {
        hideCancelButton();
    }

    /** Shown as a success: the success title in place of the error one. */
    public void setSuccessIcon() {
        setTitle(context.getString(th.co.fensalia.android.dtacone.R.string.success));
    }

    /** The default header and footer: the error title and one OK button. */
    public ErrorDialog2 prepare() {
        prepareHeader();
        prepareFooter();
        return this;
    }

    public ErrorDialog2 build() {
        return prepare();
    }

    public ErrorDialog2 setup() {
        return prepare();
    }

    /** One OK button only. */
    public void setSingleButton() {
        hideCancelButton();
    }

    @Override
    public ErrorDialog2 setDescription(String message) {
        super.setDescription(message);
        return this;
    }

    @Override
    public ErrorDialog2 setCode(String code) {
        super.setCode(code);
        return this;
    }

    /** Shown as a success with one button. */
    public ErrorDialog2 setSuccessMode() {
        setSuccessIcon();
        hideCancelButton();
        return this;
    }

    /** Shown as an error with one button. */
    public ErrorDialog2 setErrorMode() {
        prepare();
        return this;
    }

    /** A single button that closes the success message. */
    public void setSuccessButton() {
        hideCancelButton();
    }
}
