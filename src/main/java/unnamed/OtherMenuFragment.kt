/*
 * Shows the account screen inside HomeActivity: a header with the retailer's name, number, role
 * icon and profile picture, above a list of menu entries built from the session's permissions and
 * user type. Injected presenters are attached in onCreate and report back through the View and
 * listener interfaces the class implements, while onStart rebuilds the header and the menu from
 * rtrRepository.sessionNow on every start. A tap on a row reaches handleMenuSelection, which
 * matches the row's label text and then calls HomeActivity, a presenter or the profile picture
 * dialog. The buy-dol path runs requestConsent, then onConsentReceived shows a ConsentDialog,
 * onConsentAccepted sends the consent, and showPriceList or appendPriceList opens the screen.
 * Picture changes go through the camera or gallery launchers to ChangeProfilePictureActivity,
 * while loading and deleting go through an activity-scoped GetProfileImageViewModel whose results
 * set hasProfileImage.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.OtherMenuCollection
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.Version
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import th.co.fensalia.android.dtacone.view.activity.profilePicture.ChangeProfilePictureActivity
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.view.activity.take_photo.TakePhotoActivity
import th.co.fensalia.android.dtacone.viewmodel.home.GetProfileImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

/**
 * Implements one View or listener interface per attached presenter or widget, so results from
 * those objects arrive as calls on this fragment.
 */
class OtherMenuFragment : BaseFragment(), OtherMenuAdapter.Listener,
    LogoutPresenter.View2, ConsentDialog.Listener, ConsentBuyDolPresenter.View,
    SaveBitmapPresenter.SaveListener, BuyDolAcceptConsentPresenter.View2, BuyDolPriceListPresenter.View,
    SelfUpdatePermissionPresenter.View2, View.OnClickListener, BusPresenter.BusView {
    companion object {
        /**
         * Stores rtrNumber under "retailerNumberDummy", the key that getRetailerNumber reads and
         * onSaveInstanceState writes; a fragment built without this argument throws in
         * onViewCreated, because getRetailerNumber uses requireArguments and !!.
         */
        fun newInstance(rtrNumber: String): OtherMenuFragment {
            val args = Bundle().apply {
                putString("retailerNumberDummy", rtrNumber)
            }
            return OtherMenuFragment().apply { arguments = args }
        }
        /**
         * Turns the role passed to requestConsent into the number given to setTargetFragment:
         * M_BUYDOL gives 1 and M_BUYDOL_HIST gives 2, while any other or null role falls back to 0
         * in onConsentReceived.
         */
        private val buyDolPageIds = mapOf(
            UserRoles.M_BUYDOL to 1,
            "M_BUYDOL_HIST" to 2
        )
    }
    /**
     * The injected fields are filled by the inject call in onCreate; reading any of them before
     * that throws an uninitialized lateinit error.
     */
    @Inject
    lateinit var rtrRepository: RtrRepository
    @Inject
    lateinit var presenter: LogoutPresenter
    @Inject
    lateinit var priceListPresenter: BuyDolPriceListPresenter
    @Inject
    lateinit var customTabs: CustomTabsOpener
    @Inject
    lateinit var consentBuyDolPresenter: ConsentBuyDolPresenter
    @Inject
    lateinit var acceptConsent: BuyDolAcceptConsentPresenter
    @Inject
    lateinit var selfUpdatePermissionPresenter: SelfUpdatePermissionPresenter
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var bitmapPresenter: SaveBitmapPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var adapter: OtherMenuAdapter
    @Inject
    lateinit var getProfileImageViewModelFactory: GetProfileImageViewModelFactory

    /**
     * Set in initProfileViewModel only when the fragment has an activity; onViewCreated reads it
     * right after that call.
     */
    private lateinit var getProfileImageViewModel: GetProfileImageViewModel
    /**
     * Passed to the adapter by reference in onStart and refilled in place by rebuildMenu, which
     * clears it first so repeated starts never duplicate entries.
     */
    private val otherMenuItems = arrayListOf<OtherMenuCollection>()
    /**
     * Read from the arguments in onViewCreated and then replaced from saved state in
     * onViewStateRestored, which runs later; it is passed to the change-password screen and to the
     * sign-in screen on logout.
     */
    private var retailerNumber: String? = null
    /**
     * Keeps the latest consent dialog so that onConsentAccepted and both price list callbacks can
     * dismiss it; it stays null until the first consent arrives.
     */
    private var consentDialog: ConsentDialog? = null
    /**
     * Set by showProfileImage and showDefaultProfileImage; it decides whether the picture dialog
     * offers the delete option, which tap handler is used, and whether PictureOptionAdapter
     * colours position 2 red.
     */
    private var hasProfileImage = false
    override fun getScreenName(): String {
        return "Settings"
    }

    /**
     * Both launchers are registered while the fragment is constructed, since the Activity Result
     * API needs registration before the fragment starts; each one routes its result to the handler
     * named in its lambda.
     */
    private val takeCameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCameraResult(result) }

    private val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onGalleryResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the attachView calls below, which read the injected
        // presenters.
        Injector.get(activity, ReportComponent::class.java)
            .inject(this)

        smartCardEventPresenter.attachView(this)
        presenter.attachView(this)
        consentBuyDolPresenter.attachView(this)
        acceptConsent.attachView(this)
        priceListPresenter.attachView(this)
        selfUpdatePermissionPresenter.attachView(this)
        bitmapPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.other_menu_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the two observe calls, which read the lateinit view model; observing
        // with viewLifecycleOwner ends delivery when the view is destroyed.
        initProfileViewModel()
        getProfileImageViewModel.getProfileImageResponse().observe(viewLifecycleOwner) { resource ->
            onProfileImageLoaded(resource)
        }
        // A delete response goes to onProfileImageStatusChanged, which reloads the image after a
        // success so the header and hasProfileImage follow the deletion.
        getProfileImageViewModel.getDeleteProfileImageResponse().observe(viewLifecycleOwner) { resource ->
            onProfileImageStatusChanged(getProfileImageViewModel, resource)
        }
        getHomeActivity().updateToolbarTitle("OtherMenuFragment")
        selfUpdatePermissionPresenter.start()
        loadProfileImage()
        // Uses the argument value; when the view is recreated from saved state,
        // onViewStateRestored runs after this and overwrites it with the saved value.
        retailerNumber = getRetailerNumber()
        setupRecyclerView()
    }

    override fun bindClickListeners() {
        // Shows the detail arrow that hideProfileDetail hides, and makes the whole profile_detail
        // area open RtrProfileActivity.
        requireView().findViewById<ImageView>(R.id.ivSeeProfileDetail).visible()
        requireView().findViewById<View>(R.id.profile_detail).setOnClickListener {
            startActivity(Intent(getHomeActivity(), RtrProfileActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
        // The header and the menu are rebuilt on each start, so changes to the session's user type
        // or permissions since the last start show up when the screen returns.
        bindProfileHeader()
        rebuildMenu()
        // The adapter is set again and given the refilled list; notifyDataSetChanged then redraws
        // every row, as the list may change in both length and order.
        requireView().findViewById<DtacRecyclerView>(R.id.rv_other_menu).adapter = adapter
        adapter.setItems(otherMenuItems)
        adapter.setListener(this)
        adapter.notifyDataSetChanged()
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            retailerNumber = it.getString("retailerNumberDummy")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("retailerNumberDummy", retailerNumber)
    }

    override fun onStop() {
        presenter.onDestroy()
        priceListPresenter.onDestroy()
        bitmapPresenter.onDestroy()
        smartCardEventPresenter.onDestroy()
        super.onStop()
    }

    private fun showMessageDialog(message: String) {
        ToastFactory().makeToast(activity, message).show()
    }

    override fun appendPriceList(buyDolPriceListSimR: BuyDolPriceListSimR) {
        // The dialog is dismissed in every case, but the history screen opens only when both
        // simRCollection and buyDolPriceList are non-null.
        consentDialog?.dismiss()
        buyDolPriceListSimR.simRCollection?.let {
            buyDolPriceListSimR.buyDolPriceList?.let { it1 ->
                getHomeActivity().openBuyDolHistory(
                    it, it1)
            }
        }
    }

    override fun showPriceList(buyDolPriceListSimR: BuyDolPriceListSimR) {
        // Same rule as appendPriceList, but opens the buy screen instead of the history screen.
        consentDialog?.dismiss()
        buyDolPriceListSimR.simRCollection?.let {
            buyDolPriceListSimR.buyDolPriceList?.let { it1 ->
                getHomeActivity().openBuyDolActivity(
                    it, it1)
            }
        }

    }

    override fun onSearchTextChanged(text: String?) {
        // A null search text loads the price list with M_BUYDOL as the search value.
        priceListPresenter.loadPriceList(text ?: UserRoles.M_BUYDOL)
    }

    override fun onSimNumberSearch(text: String?) {
        priceListPresenter.loadPriceList(text ?: UserRoles.M_BUYDOL)
    }

    override fun showLogoutSuccess() {
        val intent = Intent(context, SigninActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes the existing task, HomeActivity included,
            // so the sign-in screen becomes the root and Back cannot return here; a null
            // retailerNumber is sent as an empty string.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("EXTRA_PHONE_NUMBER", retailerNumber ?: "")
        }
        startActivity(intent)
        getHomeActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onOtherMenuClicked(menu: OtherMenuCollection) {
        handleMenuSelection(menu)
    }

    override fun onConsentReceived(consent: BuyDolConsent, roleName: String?) {
        // The id goes into ConsentIdHolder, an object that outlives this fragment, and is read
        // back in onConsentAccepted.
        ConsentIdHolder.consentId = consent.consentId?.toInt()
        consentDialog = ConsentDialog.newInstance(consent.content ?: "")
        consentDialog?.listener = this
        // Example: roleName "M_BUYDOL_HIST" gives 2 and M_BUYDOL gives 1; a null or unknown role
        // gives 0.
        consentDialog?.setTargetFragment(this, buyDolPageIds[roleName] ?: 0)
        // When fragmentManager is null the dialog is still created and stored but never shown.
        fragmentManager?.let { consentDialog?.show(it, null) }
    }

    override fun onConsentAccepted(targetFragment: Int, data: Any?) {
        consentDialog?.dismiss()
        // Only 1 turns back into M_BUYDOL; 2 and also 0 both send "M_BUYDOL_HIST". The consent id
        // sent is the one from the most recent onConsentReceived.
        acceptConsent.sendConsent(ConsentIdHolder.consentId, Version(), if (targetFragment == 1)
            UserRoles.M_BUYDOL else "M_BUYDOL_HIST")
    }


    override fun onSuccess() {
        // onSuccess and onFailure only switch the card reader status icon, and since
        // showStatusIcon uses requireView they need a live view.
        showStatusIcon(true)
    }

    // SaveListener's loading calls are the fragment's own loading view (LoadingView).
    override fun showLoading() = stop()

    override fun hideLoading() = start3()

    // A saved picture is the new profile picture.
    override fun onBitmapSaved() = loadProfileImage()

    override fun onFailure() {
        showStatusIcon(false)
    }

    fun openProfilePictureChange() {
        // Opens the picture screen without an image URI, unlike the camera and gallery results,
        // which pass EXTRA_IMAGE_URI.
        startActivity(Intent(activity, ChangeProfilePictureActivity::class.java))
    }

    // Keeps the consent id between receiving the consent and accepting it.
    object ConsentIdHolder {
        var consentId: Int? = null
    }

    override fun hideProfileDetail() {
        requireView().findViewById<ImageView>(R.id.ivSeeProfileDetail).gone()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.profile_detail) {
            startActivity(Intent(activity, RtrProfileActivity::class.java))
        }
    }

    override fun showMessage(message: String) {
        showMessageDialog(message)
    }

    // ====================================================================================================
    // ======================================= Picture Dialog Methods =====================================
    // ====================================================================================================



    private fun getPictureOptions(): Array<String> {
        // The array order sets the indexes used by the dialog handlers: with a picture 0 is
        // camera, 1 album, 2 delete, 3 cancel; without one, cancel moves to index 2.
        return if (hasProfileImage) {
            arrayOf(
                getString(R.string.change_profile_picture_option_take_camera),
                getString(R.string.change_profile_picture_option_choose_album),
                getString(R.string.change_profile_picture_option_delete_picture),
                getString(R.string.change_profile_picture_option_cancel),
            )
        } else {
            arrayOf(
                getString(R.string.change_profile_picture_option_take_camera),
                getString(R.string.change_profile_picture_option_choose_album),
                getString(R.string.change_profile_picture_option_cancel),
            )
        }
    }

    private fun buildPictureDialog(
        builder: AlertDialog.Builder,
        adapter: ArrayAdapter<String>
    ): AlertDialog.Builder {
        // Reads the same hasProfileImage flag as getPictureOptions, so the handler's indexes line
        // up with the options shown.
        return if (hasProfileImage) {
            builder.setAdapter(adapter) { dialog, which ->
                onPictureDialogWithPicture(dialog, which)
            }
        } else {
            builder.setAdapter(adapter) { dialog, which ->
                onPictureDialogWithoutPicture(dialog, which)
            }
        }
    }

    private fun getDialogProfilePictureAdapter(options: Array<String>): ArrayAdapter<String> {
        return PictureOptionAdapter(options, this@OtherMenuFragment, getHomeActivity())
    }

    private fun onPictureDialogWithPicture(dialog: DialogInterface, which: Int) {
        // Index 2 means delete only here; in onPictureDialogWithoutPicture index 2 is cancel.
        when (which) {
            0 -> openCamera()
            1 -> openGalleryPicker()
            2 -> confirmDeletePicture()
            3 -> dialog.dismiss()
        }
    }

    private fun onPictureDialogWithoutPicture(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> openCamera()
            1 -> openGalleryPicker()
            2 -> dialog.dismiss()
        }
    }


    /**
     * Set by openCamera before the permission check, so the immediate launch and the launch from
     * onRequestPermissionsResult both write the photo to the same URI, which onCameraResult then
     * reads.
     */
    private lateinit var takeCameraUri: Uri

    private fun openCamera() {
        // The target URI is created as a JPEG entry under "/Partner App/profile" before the camera
        // runs; the camera writes the full image there through EXTRA_OUTPUT, which is why
        // onCameraResult uses this URI and not the result data.
        takeCameraUri = DatabaseFiles.saveImageToGallery(
            requireActivity(),
            Bitmap.CompressFormat.JPEG,
            "/Partner App/profile",
        )

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 3 is the value onRequestPermissionsResult checks before it launches the
            // camera; after a denial nothing is launched.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 3)
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, takeCameraUri)
            takeCameraLauncher.launch(intent)
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            // The orientation is read from the saved image and sent as EXTRA_ROTATE together with
            // EXTRA_IMAGE_FROM true; gallery picks send only EXTRA_IMAGE_URI.
            val exifOrientation = DatabaseFiles.getExifOrientation(
                requireActivity().contentResolver,
                activity,
                takeCameraUri
            )
            val intent = Intent(
                activity,
                ChangeProfilePictureActivity::class.java
            )
            intent.putExtra("EXTRA_IMAGE_URI", takeCameraUri.toString())
            intent.putExtra("EXTRA_IMAGE_FROM", true)
            intent.putExtra("EXTRA_ROTATE", exifOrientation)

            startActivity(intent)
        }
    }

    private fun openGalleryPicker() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }

        val photopickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }

        val chooserIntent = Intent.createChooser(galleryIntent, "\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e23\u0e39\u0e1b\u0e20\u0e32\u0e1e").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(photopickerIntent))
        }

        galleryLauncher.launch(chooserIntent)
    }

    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick or a missing URI opens nothing.
            val uri = result.data?.data

            uri?.let {
                val intent = Intent(activity, ChangeProfilePictureActivity::class.java)
                intent.putExtra("EXTRA_IMAGE_URI", it.toString())
                startActivity(intent)
            }
        }
    }

    private fun confirmDeletePicture() {
        val message = getString(R.string.change_profile_picture_dialog_confirm_delete_picture)
        val confirmText = getString(R.string.confirm_text)
        val cancelText = getString(R.string.cancel_text)

        // The picture is deleted only on the positive button; the result comes back through the
        // getDeleteProfileImageResponse observer set up in onViewCreated.
        val dialog = ConfirmDialog.newInstance(
            message = message,
            positiveText = confirmText,
            negativeText = cancelText
        )
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    getProfileImageViewModel.deleteProfileImage()
                }
            })

        dialog.show(
            requireActivity().supportFragmentManager,
            "confirm_dialog"
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked because only CAMERA is requested with code 3; the
        // launch reuses the takeCameraUri set by openCamera.
        if (requestCode == 3 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, takeCameraUri)
            takeCameraLauncher.launch(intent)
        }
    }

    // ====================================================================================================
    private fun initProfileViewModel() {
        activity?.let {
            // ViewModelProviders.of with the activity scopes the view model to the activity, so it
            // survives view recreation; when activity is null the field stays unset and the next
            // read throws.
            getProfileImageViewModel = ViewModelProviders.of(it, getProfileImageViewModelFactory).get(
                GetProfileImageViewModel::class.java)
        }
    }

    fun loadProfileImage() {
        getProfileImageViewModel.loadProfileImage()
    }

    private fun setupRecyclerView() {
        with(requireView().findViewById<DtacRecyclerView>(R.id.rv_other_menu)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@OtherMenuFragment.adapter
        }
    }

    private fun onProfileImageLoaded(resource: Resource<String>?) {
        // A null resource or content is skipped; non-null data is treated as the image link and
        // null data shows the default picture, and both paths update hasProfileImage.
        resource?.getContentIfNotHandled()?.let { data ->
            val imageData = data.data
            if (imageData != null) {
                showProfileImage(imageData)
            } else {
                showDefaultProfileImage()
            }
        }
    }

    private fun onProfileImageStatusChanged(viewModel: GetProfileImageViewModel, resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.let { data ->
            if (data.status == StatusResource.SUCCESS) {
                viewModel.loadProfileImage()
            }
        }
    }

    // ====================================================================================================
    // =========================================== Profile Header =========================================
    // ====================================================================================================

    private fun showStatusIcon(connected: Boolean) {
        // requireContext and requireView throw when no view is attached, so this must run between
        // onViewCreated and onDestroyView.
        Glide.with(requireContext())
            .load(if (connected) R.drawable.ic_status_bluetooth_connected else R.drawable.ic_status_bluetooth_disconnected)
            .into(requireView().findViewById(R.id.ivBlueToothStatus))
    }

    private fun showDefaultProfileImage() {
        ProfileImageLoader.loadResource(
            R.drawable.ic_default_profile_picture,
            requireContext(),
            requireView().findViewById(R.id.ivProfile)
        )
        hasProfileImage = false
    }

    private fun showProfileImage(link: String) {
        ProfileImageLoader.loadUrl(
            link,
            requireContext(),
            requireView().findViewById(R.id.ivProfile)
        )
        hasProfileImage = true
    }

    /**
     * Renders the picture options with cell_picture_option; the row at position 2 is red only when
     * a picture exists, which is exactly when position 2 is the delete option, and every other row
     * uses color_212121.
     */
    private class PictureOptionAdapter(
        private val options: Array<String>,
        private val fragment: OtherMenuFragment,
        activity: HomeActivity
    ) : ArrayAdapter<String>(activity, R.layout.cell_picture_option, options) {
        private lateinit var holder: ViewHolder

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The !! throws if the fragment has been detached while the dialog list is drawn.
            val inflater = fragment.activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val text: String = options[position]
            val view: View

            // A new row keeps its ViewHolder in the view tag, and a recycled convertView gets its
            // holder back from that tag instead of calling findViewById again.
            if (convertView == null) {
                view = inflater.inflate(R.layout.cell_picture_option, null)
                holder = ViewHolder()
                holder.title = view.findViewById(R.id.cell_title)
                holder.vSeparateLine = view.findViewById(R.id.cell_bottom_line)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
                view.tag = holder
            }

            holder.title.text = text
            // The separator line is hidden on the first row only.
            if (position == 0) {
                holder.vSeparateLine.visibility = View.INVISIBLE
            }
            if (position == 2 && fragment.hasProfileImage) {
                holder.title.setTextColor(ContextCompat.getColor(fragment.activity!!, R.color.color_FF1744))
            } else {
                holder.title.setTextColor(ContextCompat.getColor(fragment.activity!!, R.color.color_212121))
            }

            return view
        }

        private inner class ViewHolder {
            lateinit var title: TextView
            lateinit var vSeparateLine: View
        }
    }

    private fun loadIcon(view: ImageView, resource: Int) {
        Glide.with(this).load(resource).into(view)
    }

    private fun getUserSession(): SessionEntity {
        // Returns sessionNow on each call, so the many calls in bindProfileHeader and the menu
        // adders each read the current session.
        return rtrRepository.sessionNow
    }

    private fun getRetailerNumber(): String {
        return requireArguments().getString("retailerNumberDummy")!!
    }

    private fun bindProfileHeader() {
        val userToken = getUserSession().token
        requireView().findViewById<DtacFontTextView>(R.id.txt_retailer_name).text = userToken.rtrName
        // Example: "0812345678" has no letter, so it goes through PhoneNumberFormatter before "
        // (rtrCode)" is added, while "ABC01" contains a letter and is shown as it is.
        requireView().findViewById<DtacFontTextView>(R.id.tv_retailer_number).text =
            if (getUserSession().retailerNumber.matches(Regex(".*[a-zA-Z]+.*")))
                getUserSession().retailerNumber + " (" + getUserSession().token.rtrCode + ")"
            else PhoneNumberFormatter.format(getUserSession().retailerNumber) + " (" + getUserSession().token.rtrCode + ")"

        // The first matching branch wins, so a LAN-format user always gets the staff icon whatever
        // their userType; when no branch matches, ivPosition keeps its previous image.
        when {
            userToken.userTypeFormat == UserFormatType.UserLanFormat.formatType
                ->
                loadIcon(
                    requireView().findViewById<ImageView>(R.id.ivPosition),
                    R.drawable.ic_user_logo_staff
                )
            userToken.userType == UserTypes.LAN ->
                loadIcon(
                    requireView().findViewById<ImageView>(R.id.ivPosition),
                    R.drawable.ic_user_logo_lan
                )
            userToken.userType == UserTypes.OWNER ->
                loadIcon(
                    requireView().findViewById<ImageView>(R.id.ivPosition),
                    R.drawable.ic_user_logo_owner
                )
            userToken.userType == UserTypes.ADMIN ->
                loadIcon(
                    requireView().findViewById<ImageView>(R.id.ivPosition),
                    R.drawable.ic_user_logo_admin
                )
        }
        // Only LAN-format users get the location line and the card reader icon; for others the
        // address is removed and the icon is made INVISIBLE, which keeps its space in the layout.
        if (getUserSession().token.userTypeFormat == UserFormatType.UserLanFormat.formatType) {
            requireView().findViewById<DtacFontTextView>(R.id.tvAddress).apply {
                visible()
                text = activity?.getString(
                    R.string.place_means_format,
                    getUserSession().token.locationCode,
                    getUserSession().token.locationName
                ) ?: ""
            }
            requireView().findViewById<ImageView>(R.id.ivBlueToothStatus).apply {
                visible()
                // Update icon status
                showStatusIcon(cardReaderService.isConnected())
            }
        } else {
            requireView().findViewById<DtacFontTextView>(R.id.tvAddress).gone()
            requireView().findViewById<ImageView>(R.id.ivBlueToothStatus).invisible()
        }
    }

    private fun rebuildMenu() {
        // Entries are added in display order. Permission, user type or reference checks decide
        // every adder except profile, FAQ and sign-out; e.g. a LAN user holding only M_CHNG_PWD,
        // not INACTIVE, gets 7 entries: branch, change password, two about entries, FAQ and two
        // sign-out entries.
        otherMenuItems.clear()

        addChangePictureItem()

        addBranchItem()
        addStaffManageItem()
        addAdminItem()
        addChangePasswordItem()
        addInactiveStatusItem()
        addBuyDolMenuItems()

        addTakePhotoItem()
        addProfileMenuItems()
        addFaqItem()
        addSignOutItems()
    }


    private fun getHomeActivity(): HomeActivity {
        // Throws when the fragment is detached or hosted by an activity other than HomeActivity.
        return activity as HomeActivity
    }

    private fun isSdkSupported(): Boolean {
        // True on API 16 and above; both consent requests check it first.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
    }

    private fun addProfileMenuItems() {
        // The single-argument entry comes before the icon entry, as in the buy-dol, take-photo and
        // sign-out adders; here both carry the about_dtac_one label, so either one matches the
        // about branch in handleMenuSelection.
        otherMenuItems.add(OtherMenuCollection(getString(R.string.about_dtac_one)))
        otherMenuItems.add(OtherMenuCollection(R.mipmap.ic_launcher, getString(R.string.about_dtac_one), R.drawable.ic_arrow_forward_ios))
    }
    private fun addInactiveStatusItem() {
        if (getUserSession().reference == "INACTIVE") {
            otherMenuItems.add(
                OtherMenuCollection(
                    R.drawable.ic_inactive_status,
                    getString(R.string.category_activate_buy_dol),
                )
            )
        }
    }
    private fun addBuyDolMenuItems() {
        // The history entry can appear without the title_buy_dol entry before it when the session
        // holds M_BUYDOL_HIST but not M_BUYDOL.
        val hasConsentBuyDol = rtrRepository.sessionNow.permissions.contains(UserRoles.M_BUYDOL)
        val hasConsentBuyDolHistory = rtrRepository.sessionNow.permissions.contains("M_BUYDOL_HIST")
        if (hasConsentBuyDol) {
            otherMenuItems.add(OtherMenuCollection(getString(R.string.title_buy_dol)))
            otherMenuItems.add(OtherMenuCollection(R.drawable.ic_buy_dol, getString(R.string.category_buy_dol), R.drawable.ic_arrow_forward_ios))
        }
        if (hasConsentBuyDolHistory) {
            otherMenuItems.add(OtherMenuCollection(R.drawable.ic_buy_dol_history, getString(R.string.buy_dol_revenue_title), R.drawable.ic_arrow_forward_ios))
        }
    }


    private fun addChangePasswordItem() {
        if (rtrRepository.sessionNow.permissions.contains("M_CHNG_PWD")) {
            otherMenuItems.add(OtherMenuCollection(R.drawable.ic_lock,
                getString(R.string.category_change_password), R.drawable.ic_arrow_forward_ios))
        }
    }
    private fun addChangePictureItem() {
        if (rtrRepository.sessionNow.permissions.contains("M_CHNG_PFL_PIC")) {
            otherMenuItems.add(OtherMenuCollection(R.drawable.ic_change_profile_picture,
                getString(R.string.category_change_profile_picture), R.drawable.ic_arrow_forward_ios))
        }
    }
    private fun addAdminItem() {
        if (rtrRepository.sessionNow.token.userType == UserTypes.ADMIN) {
            otherMenuItems.add(OtherMenuCollection(R.drawable.ic_register_seller, getString(R.string.category_seller), R.drawable.ic_arrow_forward_ios))
        }
    }
    private fun addFaqItem() {
        otherMenuItems.add(OtherMenuCollection(R.drawable.ic_question_mark, getString(R.string.faq), R.drawable.ic_arrow_forward_ios))
    }
    private fun addBranchItem() {
        if (rtrRepository.sessionNow.token.userType == UserTypes.LAN) {
            otherMenuItems.add(
                OtherMenuCollection(R.drawable.ic_dealer, getString(R.string.category_owner), R.drawable.ic_arrow_forward_ios))
        }
    }
    private fun addSignOutItems() {
        otherMenuItems.add(OtherMenuCollection(getString(R.string.signOut)))
        otherMenuItems.add(OtherMenuCollection(R.drawable.ic_logout, getString(R.string.category_logout)))
    }
    private fun addStaffManageItem() {
        val session = getUserSession()
        if (session.token != null && session.permissions.contains("M_STAFF_MANAGE")) {
            otherMenuItems.add(
                OtherMenuCollection(R.drawable.ic_dealer, getString(R.string.category_staff), R.drawable.ic_arrow_forward_ios)
            )
        }
    }
    private fun addTakePhotoItem() {
        if (rtrRepository.sessionNow.permissions.contains("M_TAKE_PHOT")) {
            otherMenuItems.add(OtherMenuCollection(getString(R.string.take_photo_menu)))
            otherMenuItems.add(OtherMenuCollection(R.drawable.ic_take_photo, getString(R.string.take_photo_title), R.drawable.ic_arrow_forward_ios))
        }
    }
    private fun showAboutDialog() {
        // Shows the version name from VersionInfo and a fixed build label under the about_dtac_one
        // title.
        getHomeActivity().showSubOtherMenu(arrayListOf(
            OtherMenuCollection(R.mipmap.ic_launcher, getString(R.string.category_application_version), VersionInfo.getVersionName(requireActivity())),
            OtherMenuCollection(R.drawable.ic_jenkins, getString(R.string.category_build_version), "49.1"),
        ),getString(R.string.about_dtac_one))
    }

    private fun showFaqDialog() {
        getHomeActivity().navigateToSubOtherMenu(
            arrayListOf(
                OtherMenuCollection(R.drawable.ic_question_mark, getString(R.string.more_faq1), R.drawable.ic_arrow_forward_ios),
                OtherMenuCollection(R.drawable.ic_question_mark, getString(R.string.more_faq2), R.drawable.ic_arrow_forward_ios)),
            getString(R.string.faq))
    }

    private fun handleMenuSelection(menu: OtherMenuCollection) {
        // Dispatches on the label text compared with the current string resources, and the first
        // match wins; changing a string or giving two entries the same text changes which branch
        // runs, and labels with no branch do nothing.
        with (menu.menuName) {
            when {
                this == getString(R.string.about_dtac_one) -> {
                    showAboutDialog()
                }
                this == getString(R.string.category_staff) -> {
                    getHomeActivity().showStaffList()
                }
                this == getString(R.string.category_owner) -> {
                    getHomeActivity().openInactiveOwnerActivity()
                }
                this == getString(R.string.category_seller) -> {
                    getHomeActivity().openSellerIdActivity()
                }
                this == getString(R.string.category_change_password) -> {
                    getHomeActivity().showChangePasswordFragment(retailerNumber)
                }
                this == getString(R.string.category_buy_dol) -> {
                    // Both buy-dol entries go through the consent flow before any price list is
                    // loaded.
                    openBranchConsent()
                }
                this == getString(R.string.buy_dol_revenue_title) -> {
                    openBuyDolHistory()
                }
                this == getString(R.string.category_faq_video) -> {
                    customTabs.openInCustomTab(getHomeActivity(), "https://manual.example/app/manual/ep1")
                }
                this == getString(R.string.category_logout) -> {
                    presenter.logout()
                }
                this == getString(R.string.faq) -> {
                    showFaqDialog()
                }
                this == getString(R.string.category_change_profile_picture) -> {
                    showPictureDialog()
                }
                this == getString(R.string.take_photo_title) -> {
                    openTakePhoto()
                }
                this == getString(R.string.category_activate_buy_dol) -> {
                    getHomeActivity().openActivateDolActivity()                }
            }
        }
    }

    private fun openTakePhoto() {
        startActivity(Intent(context, TakePhotoActivity::class.java))
    }

    private fun showPictureDialog() {
        // The options and the tap handler are both picked from hasProfileImage at the moment the
        // dialog is built.
        val builder = AlertDialog.Builder(context)
        val adapter = getDialogProfilePictureAdapter(getPictureOptions())
        val dialog = buildPictureDialog(builder, adapter)
        dialog.create().show()
    }

    private fun openBuyDolHistory() {
        if (isSdkSupported()) {
            // The consent reply arrives in onConsentReceived with this role, which picks page id
            // 2.
            consentBuyDolPresenter.requestConsent("M_BUYDOL_HIST")
        } else {
            showErrorDialog()
        }
    }

    private fun openBranchConsent() {
        if (isSdkSupported()) {
            consentBuyDolPresenter.requestConsent(UserRoles.M_BUYDOL)
        } else {
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        // Shown in place of the consent request when isSdkSupported is false; prepare is called
        // before show.
        val errorDialog2 = ErrorDialog2(context)
        errorDialog2.setMessage(getString(R.string.unsupport_android_60))
        errorDialog2.prepare()
        errorDialog2.show()
    }

}
