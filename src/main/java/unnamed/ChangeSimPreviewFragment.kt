/*
 * Loads two saved photos by file name through LoadPreviewImageViewModel and shows them in the
 * shared step layout's two image views, then opens ChangeSimFaceFragment when the next button is
 * pressed. The view model is built from the injected factory and observed with the view's
 * lifecycle, so updates stop once the view is destroyed. Image bytes that are missing or empty
 * leave their view unchanged.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import androidx.lifecycle.ViewModelProviders

/**
 * Legacy change SIM: the ID card photo and the customer's face photo (idcard.jpg, compare.jpg)
 * side by side for a last look before the face check (ChangeSimFaceFragment).
 */
class ChangeSimPreviewFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener {

    companion object {
        fun newInstance() = ChangeSimPreviewFragment()
    }

    /**
     * Must be set before onViewCreated reads it to build the view model, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory
    private lateinit var previewViewModel: LoadPreviewImageViewModel

    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    override fun getScreenName(): String = "Change Sim: Preview"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, ChangeSimView::class.java).showPreview(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_sim_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontTextView>(R.id.tvChangeSimStepTitle).setText(R.string.change_sim_preview_title)
        previewViewModel = ViewModelProviders.of(this, loadPreviewImageFactory).get(LoadPreviewImageViewModel::class.java)
        previewViewModel.attachView(this)
        // Bound to viewLifecycleOwner rather than the fragment, so a view rebuilt after back
        // navigation gets a fresh observer and the old one stops.
        previewViewModel.previewImage().observe(viewLifecycleOwner, Observer { images ->
            images ?: return@Observer
            show(view.findViewById(R.id.ivChangeSimStepFirst), images.first)
            show(view.findViewById(R.id.ivChangeSimStepSecond), images.second)
        })
        // The pair's first slot is idcard.jpg and its second is compare.jpg, the name the
        // front-camera step saved the face photo under.
        previewViewModel.loadPreviewImages("idcard.jpg", "compare.jpg")
        view.findViewById<DtacFontButton>(R.id.btnChangeSimStepNext).setOnClickListener {
            changeSimActivity.showFragmentWithBackStack(ChangeSimFaceFragment.createInstance())
        }
    }

    private fun show(image: ImageView, bytes: ByteArray?) {
        // Guards against a missing or empty file: the view keeps its current image and visibility
        // instead of trying to decode zero bytes.
        if (bytes == null || bytes.isEmpty()) return
        image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        image.visibility = View.VISIBLE
    }
}
