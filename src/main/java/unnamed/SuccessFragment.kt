/*
 * Final screen of the take-photo flow. It injects itself through the TakePhotoComponent, then
 * hides the host toolbar's back and menu controls. It also sets a fixed title and message and
 * wires the button to close the activity. Views are bound in onCreateView and filled in
 * onViewCreated.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.take_photo.TakePhotoActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class SuccessFragment : BaseFragment() {
    lateinit var buttonBackHome: DtacFontButton
    lateinit var textHeaderSuccess: DtacFontTextView
    lateinit var textMessageSuccess: DtacFontTextView

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity throws if there is no activity, which cannot happen here because
        // onAttach has already received the context.
        Injector.get(requireActivity(), TakePhotoComponent::class.java).injectPhotoSource(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.from_icloude_success_fragment, container, false).apply {
            buttonBackHome = findViewById(R.id.btn_go_home)
            textHeaderSuccess = findViewById(R.id.textHeaderSuccess)
            textMessageSuccess = findViewById(R.id.textMessageSuccess)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the host is not TakePhotoActivity. When
        // toolbarController is null, the toolbar step is skipped.
        requireActivity().let {
            (it as TakePhotoActivity).toolbarController?.apply {
                setBackVisible(false)
                setMenuVisible(false)
            }
        }

        textHeaderSuccess.text = getString(R.string.take_photo_from_icuod_success_title)
        textMessageSuccess.text = getString(R.string.take_photo_from_icuod_success_message)
        // The button finishes the whole activity instead of popping this fragment, which ends the
        // flow.
        buttonBackHome.setOnClickListener {
            requireActivity().finish()
        }
    }

}
