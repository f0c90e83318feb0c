package unnamed;

import android.view.View;

/**
 * The surface a scan session shows its preview on.
 */
public interface PreviewSurface {
    View getView();
}
