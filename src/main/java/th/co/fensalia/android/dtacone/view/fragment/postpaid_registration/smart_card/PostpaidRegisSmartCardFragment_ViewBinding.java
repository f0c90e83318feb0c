/*
 * Binds the smart card reading screen. Two TextViews are assigned into the fragment, and two
 * clickable views both call onClickSwitchToCamera. Those two views are found by the same literal
 * ids used for the switch buttons in the new-flow smart card binding. The binding keeps those two
 * views so unbind can remove their listeners. unbind clears the fragment's fields and its own
 * references in one pass, and it may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostpaidRegisSmartCardFragment_ViewBinding implements Unbinder {
    public PostpaidRegisSmartCardFragment postpaidRegisSmartCardFragment;
    public View switchToCameraView;
    public View secondSwitchToCameraView;

    public PostpaidRegisSmartCardFragment_ViewBinding(final PostpaidRegisSmartCardFragment postpaidRegisSmartCardFragment, View view) {
        this.postpaidRegisSmartCardFragment = postpaidRegisSmartCardFragment;
        postpaidRegisSmartCardFragment.tvWarning = Utils.findRequiredViewAsType(view, R.id.tvWarning, "field 'tvWarning'", TextView.class);
        postpaidRegisSmartCardFragment.tvCameraMode = Utils.findRequiredViewAsType(view, R.id.tvCameraMode, "field 'tvCameraMode'", TextView.class);
        // Two separate views share one handler. The debouncing listener on each suppresses a rapid
        // repeat tap, so a quick double tap does not call onClickSwitchToCamera twice.
        View switchButton = Utils.findRequiredView(view, 2131362031, "method 'onClickSwitchToCamera'");
        this.switchToCameraView = switchButton;
        switchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidRegisSmartCardFragment.onClickSwitchToCamera();
            }
        });
        View secondSwitchButton = Utils.findRequiredView(view, 2131362058, "method 'onClickSwitchToCamera'");
        this.secondSwitchToCameraView = secondSwitchButton;
        secondSwitchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidRegisSmartCardFragment.onClickSwitchToCamera();
            }
        });
    }

    @Override
    public void unbind() {
        PostpaidRegisSmartCardFragment fragment = this.postpaidRegisSmartCardFragment;
        if (fragment != null) {
            // The target is nulled before the view fields, so a second unbind can only end in the
            // thrown exception.
            this.postpaidRegisSmartCardFragment = null;
            fragment.tvWarning = null;
            fragment.tvCameraMode = null;
            // Listeners are detached before the references are dropped, because a leftover
            // listener on the view would still call into the fragment.
            this.switchToCameraView.setOnClickListener(null);
            this.switchToCameraView = null;
            this.secondSwitchToCameraView.setOnClickListener(null);
            this.secondSwitchToCameraView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
