/*
 * Lets lifecycle code reach an activity: it returns the activity, starts another for a result with
 * a request code, and adds or fetches callbacks by tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityLifecycleHost {
    public abstract Activity getActivity();

    public abstract void startActivityForResult(Intent intent, int i);

    public <T extends LifecycleCallback> T getLifecycleCallback(String tag, Class<T> cls);

    public void addLifecycleCallback(String tag, LifecycleCallback callback);
}
