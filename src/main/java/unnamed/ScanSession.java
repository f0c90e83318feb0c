/*
 * An abstract session that keeps a Callback and a PreviewSurface fixed at construction, while
 * subclasses implement starting, stopping, state checks and option selection. getView returns the
 * surface's view directly, so the surface must not be null. The Callback has separate hooks for
 * start, stop and arriving byte data.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public abstract class ScanSession {
    public final Callback callback;
    public final PreviewSurface surface;

    public interface Callback {
        void onData(byte[] data);

        void onStart();

        void onStop();
    }

    public abstract boolean contains(SessionOption item);

    public abstract SessionOption getCurrent();

    public abstract int getCount();

    public abstract int getIndex();

    public abstract Set<SessionOption> getSelections();

    public abstract boolean isActive();

    public abstract boolean isClosed();

    public abstract boolean isReady();

    public abstract void setEnabled(boolean enabled);

    public abstract void setMode(int mode);

    public abstract void setPosition(int position);

    public abstract void setSize(int size);

    public abstract void start();

    public abstract void stop();

    public ScanSession(Callback callback, PreviewSurface surface) {
        this.callback = callback;
        this.surface = surface;
    }

    public View getView() {
        return this.surface.getView();
    }
}
