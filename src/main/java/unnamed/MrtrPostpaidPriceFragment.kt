/*
 * Shows the advance or deposit details of a registration and decides where the Next button leads.
 * Its state lives in the host activity's view model, which is reached through a getter, so the
 * fragment only works inside MrtrPostpaidRegistrationActivity. Next walks a chain of checks. With
 * no ID card image it opens ID card capture. With no face image it asks for confirmation first.
 * When both images exist it goes to face recognition or the face intro, depending on compare.jpg.
 * The dialog answer and the camera result then move the flow on. onResume subscribes to the
 * advances list and the loading status.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R

class MrtrPostpaidPriceFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void> {
    private lateinit var tvPriceHeader: DtacFontTextView
    private lateinit var btnNext: DtacFontButton
    private lateinit var rvAdvances: RecyclerView
    private val advancesAdapter: ExtraAdvanceAdapter = ExtraAdvanceAdapter()
    /**
     * This is read from the activity on every access. It throws when the fragment has no activity
     * or the activity is of another type.
     */
    private val viewModel: MrtrPostpaidRegistrationViewModel
        get() = getRegistrationActivity().viewModel
    /**
     * It is not assigned anywhere in this class. It must be set before Next is tapped, because
     * step 3 reads it, and otherwise it throws UninitializedPropertyAccessException.
     */
    lateinit var fileUtil: DatabaseFiles

    companion object {
        fun newInstance(): MrtrPostpaidPriceFragment {
            val fragment = MrtrPostpaidPriceFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private fun getRegistrationActivity(): MrtrPostpaidRegistrationActivity {
        return activity as MrtrPostpaidRegistrationActivity
    }

    override fun getScreenName(): String {
        return  ""
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showPriceFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_advance, container, false).also {
            bindViews(it)
        }
    }

    private fun bindViews(view: View) {
        tvPriceHeader = view.findViewById(R.id.tvPriceHeader)
        btnNext = view.findViewById(R.id.btnNext)
        rvAdvances = view.findViewById(R.id.rvAdvances)

        // A when on a Boolean with both true and false is exhaustive, so no else is needed. A
        // postpaid registration shows the advance title and any other shows the deposit title.
        tvPriceHeader.text = when (viewModel.isPostpaid()) {
            true -> getString(R.string.title_advance_detail)
            false -> getString(R.string.title_deposit_detail)
        }

        btnNext.setOnClickListener { nextClick() }
    }

    private fun nextClick() {
        // step 1: check photo profile existing
        when (viewModel.hasIdCardImage()) {
            true -> {
                // step 2: check face image
                when (viewModel.hasFaceImage()) {
                    true -> {
                        // step 3: check compare.jpg and navi to face matching
                        when (fileUtil.hasFile("compare.jpg")) {
                            true -> navigateToFaceRecognition()
                            false -> navigateToFaceIntro()
                        }
                    }
                    false -> showConfirmDialog(2) // Ask for confirmation before capturing the face.
                }
            }

            // Capture is pushed with a back stack entry so Back returns here. The face screens
            // below use plain replaceFragment instead.
            false -> getRegistrationActivity().replaceFragmentWithBackStack(
                IdCardCaptureFragment.newInstance(),
                null
            )
        }
    }

    private fun navigateToFaceIntro() {
        getRegistrationActivity().replaceFragment(FaceRecognitionFragment.newInstance())
    }

    private fun navigateToFaceRecognition() {
        getRegistrationActivity().replaceFragment(MrtrPostpaidFaceRecognitionFragment.newInstance())
    }

    //region confirm dialog
    private fun showConfirmDialog(requestCode: Int) {
        // The request code is stored as the target request code so the dialog can report back to
        // this fragment through ConfirmListener. Because it is not cancelable, the user must press
        // Yes or No.
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setIcon(R.drawable.ic_accept)
            .setTitle(R.string.title_have_valid_photo)
            .setPositiveButton(R.string.button_yes)
            .setNegativeButton(R.string.button_no)
            .setCancelable(false)
            .build().apply {
                setTargetFragment(this@MrtrPostpaidPriceFragment, requestCode)
                val dialog = this
                val supportFragmentManager = fragmentManager
                // Before attachment fragmentManager is null; the dialog is then built but never
                // shown.
                if (supportFragmentManager != null) {
                    dialog.show(supportFragmentManager, null)
                }
            }
    }

    /**
     * Only whichButton 2 opens the camera, and every other value is ignored. The image name is the
     * first of getImageNames for the view model's image list. It is null when that list is null or
     * the names are empty, and the extra then carries null.
     */
    override fun onDialogButtonClick(whichButton: Int, data: Void?) {
        if (whichButton == 2) {
            //Open the camera to take an id card profile photo
            val imageNameStr = viewModel.getImageList()?.let {
                getRegistrationActivity().getImageNames(it).firstOrNull()
            }

            val cameraIntent = Intent(context, CameraActivity::class.java).apply {
                putExtra("EXTRA_IMAGE_NAME", imageNameStr)
            }
            // Request code 123 has to match the check in onActivityResult, or the result is
            // ignored.
            startActivityForResult(cameraIntent, 123)
        }
    }

    /**
     * Whatever the requestCode, a confirmation always moves on to the SIM scan screen.
     */
    override fun onConfirm(requestCode: Int, param: Void?) {
        getRegistrationActivity().replaceFragmentWithBackStack(
            MrtrPostpaidScanSimFragment.newInstance(),
            null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed capture leaves this screen unchanged.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            getRegistrationActivity().replaceFragmentWithBackStack(
                PreviewImageFragment.newInstance(""),
                null
            )
            // The preview is pushed first, and then the image index is reset to 0.
            viewModel.setImageIndex(0)
        }
    }
    //endregion

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Existing observers are removed first, so repeated onResume calls on the same
            // viewLifecycleOwner don't stack duplicate observers.
            advancesResource.removeObservers(viewLifecycleOwner)
            status.removeObservers(viewLifecycleOwner)
            advancesResource.observe(viewLifecycleOwner, Observer {
                // Only SUCCESS updates the list; other statuses, or a null resource, leave it as
                // it was. The adapter and layout manager are set again on each success. Null data
                // is skipped.
                if(it?.statusResource?.status == StatusResource.SUCCESS) {
                    rvAdvances.apply {
                        adapter = advancesAdapter
                        layoutManager = LinearLayoutManager(requireContext())
                    }

                    it.data?.let { list -> advancesAdapter.submitData(list) }
                }
            })

            status.observe(viewLifecycleOwner, Observer { handleStatus(it) })
        }
    }

    /**
     * Only LOADING and DISMISS toggle the loader. Any other status, or null, does nothing.
     */
    private fun handleStatus(status: StatusResource?) {
        status?.apply {
            when (this) {
                StatusResource.LOADING -> showLoading()
                StatusResource.DISMISS -> hideLoading()
                else -> {}
            }
        }
    }
}
