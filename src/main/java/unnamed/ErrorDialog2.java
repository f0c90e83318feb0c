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

    public ErrorDialog2(Context context) {
        super(context);
    }

    public ErrorDialog2(Context context, ErrorDialog.Listener listener) {
        super(context, listener);
    }
}
