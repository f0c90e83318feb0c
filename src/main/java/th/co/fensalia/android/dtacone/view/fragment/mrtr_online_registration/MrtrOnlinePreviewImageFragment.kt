/*
 * Shows a captured identity-card image and lets the user either retake it or accept it and
 * continue the registration flow. Dependencies are injected in onAttach, which must run before
 * onCreateView builds LoadPreviewImageViewModel from the injected factory. The image comes from
 * that view model's previewImage LiveData as a pair whose first element holds the bytes Glide
 * displays. While the screen is resumed it hides the host activity's toolbar and swaps the window
 * background, and onPause reverses both. Accepting the image checks a flag on the activity's
 * shared registration view model to decide between clearing the back stack and opening the
 * collection-image screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.FragmentComponent
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.ViewIds
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.setOnClickAction

class MrtrOnlinePreviewImageFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    CustomDialogBoxConfirm.ConfirmListener<Void?>, DeleteBitmapPresenter.DeleteBitmapView {

    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar

    /**
     * The fragment serves as this presenter's view from onAttach until the presenter is disposed
     * in onDestroy.
     */
    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory

    private lateinit var viewModel: LoadPreviewImageViewModel
    private val hostActivity: MrtrOnlineRegistrationActivity
        get() = activity as MrtrOnlineRegistrationActivity

    companion object {
        fun newInstance(): MrtrOnlinePreviewImageFragment {
            val fragment = MrtrOnlinePreviewImageFragment()

            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_online_preview_image, container, false)
        bindViews(view)
        // initViewModel has to run before observeViewModel and the null check, because both read
        // the lateinit viewModel and would otherwise throw UninitializedPropertyAccessException.
        initViewModel()
        observeViewModel()
        // The view model is scoped to this fragment, so a preview that is already loaded (for
        // example, after the view is recreated) is reused rather than loaded again from the fixed
        // name "idcard.jpg".
        if (viewModel.previewImage().value == null) {
            viewModel.loadImage("idcard.jpg")
        }
        return view
    }

    private fun bindViews(view: View) {
        tvToolbar = view.findViewById(R.id.tv_toolbar_title)
        toolbar = view.findViewById(R.id.toolbar)
        // The title and navigation icon come from fixed resource ids, not from arguments.
        tvToolbar.text = getString(2131887637)
        toolbar.setNavigationIcon(2131231151)
        toolbar.setNavigationOnClickListener(::onToolbarBack)
    }


    override fun onDestroy() {
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, which uses the injected presenter, and before
        // onCreateView reads loadPreviewImageFactory.
        DependencyInjector.getComponent(activity, FragmentComponent::class.java).inject(this)
        deleteOptionalPresenter.attachView(this)
    }

    override fun getScreenName(): String {
        return "Online Register : id card Preview Image"
    }

    private fun onToolbarBack(v: View) {
        activity!!.onBackPressed()
    }

    private fun setupButtons() {
        // Retry does nothing but hand control to the host's back handling.
        requireView().findViewById<DtacFontButton>(ViewIds.btnRetry).setOnClickAction {
            hostActivity.onBackPressed()
        }

        requireView().findViewById<DtacFontButton>(ViewIds.btnPhotoOk).setOnClickAction {
            // When isStoredFlag is true the whole back stack is cleared. Otherwise the
            // collection-image fragment is pushed on top with no tag.
            if (hostActivity.viewModel.isStoredFlag)
                hostActivity.clearBackStack()
            else
                hostActivity.replaceFragmentWithBackStack(MrtrOnlineRegistCollectionImageFragment.newInstance(), null)

        }
    }

    private fun observeViewModel() {
        viewModel.previewImage().observe(this, ::onPreviewImageChanged)
    }

    /**
     * Null values are ignored. The first element is cast to ByteArray, and the cast throws if it
     * holds any other type.
     */
    private fun onPreviewImageChanged(it: Pair<*, *>?) {
        if (it != null) {
            showImage(it.first as ByteArray)
        }
    }

    /**
     * Both confirm and delete-cancel callbacks are required by the implemented interfaces and do
     * nothing here.
     */
    override fun onDialogResult(requestCode: Int, result: Void?) {
    }

    override fun onDeleteCancelled(requestCode: Int) {
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory).get(LoadPreviewImageViewModel::class.java)

        viewModel.addListener(this)
    }

    /**
     * Only the first array is displayed, so calling with no arguments throws
     * NoSuchElementException. requireView limits calls to the time the fragment's view exists.
     */
    fun showImage(vararg image: ByteArray) {
        val imageView: AdjustableImageView = requireView().findViewById(ViewIds.imgPreview)
        Glide.with(this)
                .load(image.first())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }


    override fun onResume() {
        super.onResume()
        // The toolbar is hidden and the background swapped only while this screen is in the
        // foreground. onPause restores the visible toolbar and the other background before
        // super.onPause runs.
        hostActivity.setToolbarVisibility(View.GONE)
        hostActivity.setWindowBackground(2131231598)
    }

    override fun onPause() {
        hostActivity.setToolbarVisibility(View.VISIBLE)
        hostActivity.setWindowBackground(2131230980)
        super.onPause()
    }

}
