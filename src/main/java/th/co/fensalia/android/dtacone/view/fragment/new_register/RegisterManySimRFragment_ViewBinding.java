/*
 * Looks up the SIM list's RecyclerView in the inflated layout and assigns it to the fragment,
 * throwing if the id is absent or the view has another type. Unbind clears that field once; it
 * sets target to null first, so a second call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterManySimRFragment_ViewBinding implements Unbinder {
    public RegisterManySimRFragment target;

    public RegisterManySimRFragment_ViewBinding(RegisterManySimRFragment target, View source) {
        this.target = target;

        target.recyclerViewSimList = Utils.findRequiredViewAsType(source, R.id.recyclerViewSimList, "field 'recyclerViewSimList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RegisterManySimRFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewSimList = null;
    }
}
