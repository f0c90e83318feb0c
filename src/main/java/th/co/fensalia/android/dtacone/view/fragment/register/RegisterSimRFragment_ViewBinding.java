/*
 * Binds a RegisterSimRFragment to its inflated layout. The constructor looks up five text views by
 * id and stores them in the fragment's fields. It then wires two clickable views to fragment
 * methods through debouncing listeners. unbind undoes both steps: it nulls the fragment fields and
 * detaches the listeners. It can succeed only once per binding, because it clears target before
 * doing anything else.
 */
package th.co.fensalia.android.dtacone.view.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class RegisterSimRFragment_ViewBinding implements Unbinder{

	public RegisterSimRFragment target;

	/**
	 * These two views are kept so unbind can remove the click listeners that the constructor
	 * installed on them.
	 */
	public View registerOwnerView;
	public View hideKeyboardView;

	public RegisterSimRFragment_ViewBinding(RegisterSimRFragment target, View source){
		this.target = target;

		target.passwordHelper = Utils.findRequiredViewAsType(source, R.id.tv_password_helper, "field 'passwordHelper'", TextView.class );
		target.vEdtSimR = Utils.findRequiredViewAsType(source, R.id.edt_simr, "field 'vEdtSimR'", EditText.class);
		target.vEdtSimROtp = Utils.findRequiredViewAsType(source, R.id.edt_simr_otp, "field 'vEdtSimROtp'", EditText.class);
		target.vEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'vEdtNewPassword'", EditText.class);
		target.vEdtConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_password, "field 'vEdtConfirmNewPassword'", EditText.class);
		// findRequiredView throws if the id is missing, so the layout must contain
		// btn_register and vClHideKeyboard (the ids the fragment binds).
		registerOwnerView = Utils.findRequiredView(source, R.id.btn_register, "method 'registerOwner'");
		// DebouncingOnClickListener lets one click through and ignores further clicks until it
		// re-enables itself, so a quick double tap calls registerOwner only once.
		registerOwnerView.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View v){
				target.registerOwner(v);
			}
		});
		hideKeyboardView = Utils.findRequiredView(source, R.id.vClHideKeyboard, "method 'onClickHideKeyboard'");
		hideKeyboardView.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View v){
				target.onClickHideKeyboard();
			}
		});
	}

	@Override
	public void unbind(){
		RegisterSimRFragment target = this.target;
		// A second call throws here, because the first call has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.passwordHelper = null;
		target.vEdtSimR = null;
		target.vEdtSimROtp = null;
		target.vEdtNewPassword = null;
		target.vEdtConfirmNewPassword = null;

		// Clearing the listeners breaks the link from each view to its anonymous listener, and
		// through it to the fragment.
		registerOwnerView.setOnClickListener(null);
		registerOwnerView = null;
		hideKeyboardView.setOnClickListener(null);
		hideKeyboardView = null;
	}

}
