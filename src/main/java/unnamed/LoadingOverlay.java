/*
 * Keeps one progress dialog per activity in a weak map. show finds the activity behind the
 * context, then builds and registers its dialog on first use. hide removes the entry and dismisses
 * the dialog, so the next show builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A full-screen, not cancelable progress overlay over an activity: show puts it up once (a second
 * show while it is up does nothing), hide takes it down.
 */
public final class LoadingOverlay {
    private static final Map<Activity, Dialog> OVERLAYS = new WeakHashMap<>();

    private LoadingOverlay() {
    }

    public static void show(Context context) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = OVERLAYS.get(activity);
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            OVERLAYS.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void hide(Context context) {
        Activity activity = activityOf(context);
        // The entry is removed rather than just read, so a hide with nothing up does nothing and a
        // later show starts fresh.
        Dialog dialog = activity == null ? null : OVERLAYS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isShowing(Context context) {
        // activityOf can return null here; WeakHashMap accepts a null key, so that lookup simply
        // finds no dialog and gives false.
        Dialog dialog = OVERLAYS.get(activityOf(context));
        return dialog != null && dialog.isShowing();
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears, so a wrapped context still maps
        // to its activity. A chain that ends without one gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
