/*
 * Assigns the number selection fragment's RecyclerView from the layout and clears it again on
 * unbind. There are no click handlers, so the binding holds only the fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PrepaidNumberSelectionFragment_ViewBinding implements Unbinder {
    public PrepaidNumberSelectionFragment prepaidNumberSelectionFragment;

    public PrepaidNumberSelectionFragment_ViewBinding(PrepaidNumberSelectionFragment prepaidNumberSelectionFragment, View view) {
        this.prepaidNumberSelectionFragment = prepaidNumberSelectionFragment;
        prepaidNumberSelectionFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrepaidNumberSelectionFragment fragment = this.prepaidNumberSelectionFragment;
        // A second unbind finds the fragment reference already null and throws
        // IllegalStateException instead of silently succeeding.
        if (fragment != null) {
            this.prepaidNumberSelectionFragment = null;
            fragment.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
