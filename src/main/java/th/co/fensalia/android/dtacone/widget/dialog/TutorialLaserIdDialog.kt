/*
 * Shows a static, cancellable dialog with the laser ID tutorial layout that closes on its OK
 * button; it takes no arguments and reports no result.
 */
package th.co.fensalia.android.dtacone.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import th.co.fensalia.android.dtacone.R
import unnamed.NoTitleDialogFragment

class TutorialLaserIdDialog : NoTitleDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tutorial_laser_id, container, false)
        // Binding is what wires the @OnClick handler to btnOK; without it the button does nothing.
        ButterKnife.bind(this, view)
        return view
    }

    @OnClick(R.id.btnOK)
    fun onClickOk() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
