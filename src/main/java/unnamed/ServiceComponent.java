package unnamed;

import android.content.Context;

/**
 * What a service's parts share: its context and its configuration.
 */
public interface ServiceComponent {
    Context getContext();

    Object getConfig();
}
