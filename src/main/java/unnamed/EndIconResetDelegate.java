/*
 * Manages a TextInputLayout end icon and clears its handlers by removing both the click listener
 * and the long-click listener.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconResetDelegate extends TextInputEndIconHandler {
    public EndIconResetDelegate(TextInputLayout layout) {
        super(layout);
    }

    @Override // unnamed.TextInputEndIconHandler
    public void clearEndIconListeners() {
        // Passing null removes the listener rather than installing an empty one.
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
