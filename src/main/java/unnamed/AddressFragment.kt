/*
 * Collects up to four partner addresses (shop, mail, tax or invoice, and product or shipping) in
 * one screen, storing them in the view model owned by the host registration activity. Entering
 * five characters in a section's postcode field asks the view model for a postcode lookup tagged
 * with that section's type string, and the tagged result comes back through addressTypeLiveData to
 * the matching setup method. Each setup method reads the shared addressFromPostcodeResponse, fills
 * the province, and either fills a lone amphur and tumbon directly or wires the district and
 * sub-district views to open OnlineRegisterAddressDialog, whose choice returns through
 * onAddressSelected. Confirming validates every visible section, copies house number and street
 * into the view-model addresses, reports RESULT_OK to the target fragment and pops the back stack.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.AmphurItem
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.TumbonItem
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.PartnerAddressItem
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.online_register.OnlineRegisterAddressDialog
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.StringValidators as InputValidator

/**
 * Implements the dialog callback so that every OnlineRegisterAddressDialog opened here reports its
 * choice back to onAddressSelected. Address state lives in the activity's view model, so the
 * fragment itself keeps no fields.
 */
class AddressFragment : BaseFragment(), OnlineRegisterAddressDialog.Callback {
    /**
     * The four type strings tag a postcode lookup, a lookup result and a dialog choice with the
     * section they belong to. The dialog openers pass the same values as string literals, so
     * changing a constant also means changing those literals, or choices will match no branch in
     * onAddressSelected.
     */
    companion object {
        private const val TYPE_MAIL_ADDRESS = "TYPE_MAIL_ADDRESS"
        private const val TYPE_SHOP_ADDRESS = "TYPE_SHOP_ADDRESS"
        private const val TYPE_PRODUCT_ADDRESS = "TYPE_PRODUCT_ADDRESS"
        private const val TYPE_TAX_ADDRESS = "TYPE_TAX_ADDRESS"

        /**
         * Arguments are set to an empty Bundle; nothing is read from it in this class.
         */
        fun newInstance(): AddressFragment {
            return AddressFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * The cast throws if the fragment is detached or hosted by any other activity, so this and
     * viewModel may only be used while attached to a MrtrOnlineRegistrationActivity.
     */
    private val registrationActivity: MrtrOnlineRegistrationActivity
        get() = activity as MrtrOnlineRegistrationActivity

    /**
     * Re-read on each access instead of cached, so it always reaches the view model of the
     * activity the fragment is currently attached to.
     */
    private val viewModel: MrtrOnlineRegistrationViewModel
        get() = registrationActivity.viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection is done in onAttach, after super, so it happens before onCreateView and
        // onViewCreated run.
        val component = Injector.get(activity, FragmentComponent::class.java)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_choose_address, container, false)
    }

    /**
     * Listeners are attached once per created view, since every lookup goes through requireView().
     * Observers use viewLifecycleOwner and are added once per view, so they are removed when the
     * view is destroyed, and lookup results only reach the fragment while it has a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // Status changes drive the base fragment's onDismiss and onAction calls; a successful
            // submit status shows a toast.
            statusResource.observe(viewLifecycleOwner) { handleStatusChange(it) }
            // Each postcode lookup result arrives here tagged with the section it was requested
            // for.
            addressTypeLiveData.observe(viewLifecycleOwner) { handleAddressResource(it) }
        }

        // Runs after the observers are registered, so no postcode watcher can start a lookup
        // before its result can be received.
        bindListeners()
    }

    /**
     * LOADING calls onDismiss, DISMISS calls onAction, SUCCESS shows a short toast, and any other
     * value, including null, is ignored.
     */
    private fun handleStatusChange(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            StatusResource.SUCCESS -> {
                Toast.makeText(requireContext(), "Go to summary page", Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    // The resource data names the address section that the postcode lookup was made for
    private fun handleAddressResource(resource: Resource<String>?) {
        // A null resource, or null from getContentIfNotHandled, skips everything. Otherwise
        // onAction runs first, for success and failure alike, and only a SUCCESS status updates a
        // section.
        resource?.getContentIfNotHandled()?.let { content ->
            onAction()
            when (content.status) {
                StatusResource.SUCCESS -> {
                    // Any type string other than the four constants, including null, falls back to
                    // the shop section, which also reveals the options layout and the confirm
                    // button.
                    when (content.data) {
                        TYPE_MAIL_ADDRESS -> setupMailAddress()
                        TYPE_SHOP_ADDRESS -> setupShopAddress()
                        TYPE_PRODUCT_ADDRESS -> setupShippingAddress()
                        TYPE_TAX_ADDRESS -> setupInvoiceAddress()
                        else -> setupShopAddress()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * A non-null amphurItem means a district was picked. Its id and name are stored, and the
     * sub-district view is rebound so the next tumbon dialog lists that amphur's tumbons. For
     * example, picking the amphur at position 2 makes tvMailSubDistrict open a tumbon dialog with
     * amphurPos 2. A null amphurItem keeps the stored amphur. The tumbon fields are written in
     * both cases.
     */
    override fun onAddressSelected(
        amphurItem: AmphurItem?,
        tumbonItem: TumbonItem,
        typeAddress: String,
        amphurPos: Int,
        tumbonPos: Int,
    ) {
        when (typeAddress) {
            TYPE_MAIL_ADDRESS -> {
                if (amphurItem != null) {
                    // If the view model has no mailAddress yet, these safe calls skip the stored
                    // fields while the view text below still changes, so screen and model can
                    // disagree.
                    viewModel.mailAddress?.amphurId = amphurItem.amphurId
                    viewModel.mailAddress?.amphurName = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvMailDistrict)?.text = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.setOnClickListener {
                        openMailTumbonDialog(amphurPos, it)
                    }
                }
                // Written outside the amphur check because the callback always supplies a tumbon,
                // whether the dialog was opened in amphur or tumbon mode.
                viewModel.mailAddress?.tumbonId = tumbonItem.tumbonId
                viewModel.mailAddress?.tumbonName = tumbonItem.tumbonName
                requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.text = tumbonItem.tumbonName
            }
            TYPE_SHOP_ADDRESS -> {
                if (amphurItem != null) {
                    // Shop branch mirrors the mail branch, writing into viewModel.shopAddress and
                    // the shop views.
                    viewModel.shopAddress?.amphurId = amphurItem.amphurId
                    viewModel.shopAddress?.amphurName = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvShopDistrict)?.text = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.setOnClickListener {
                        openShopTumbonDialog(amphurPos, it)
                    }
                }
                viewModel.shopAddress?.tumbonId = tumbonItem.tumbonId
                viewModel.shopAddress?.tumbonName = tumbonItem.tumbonName
                requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.text = tumbonItem.tumbonName
            }
            TYPE_PRODUCT_ADDRESS -> {
                if (amphurItem != null) {
                    // Product section writes into viewModel.shipAddress, the same object that
                    // setupShippingAddress saves as the "SHIP" item.
                    viewModel.shipAddress?.amphurId = amphurItem.amphurId
                    viewModel.shipAddress?.amphurName = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvProductDistrict)?.text = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.setOnClickListener {
                        openProductTumbonDialog(amphurPos, it)
                    }
                }
                viewModel.shipAddress?.tumbonId = tumbonItem.tumbonId
                viewModel.shipAddress?.tumbonName = tumbonItem.tumbonName
                requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.text = tumbonItem.tumbonName
            }
            TYPE_TAX_ADDRESS -> {
                if (amphurItem != null) {
                    // Tax section writes into viewModel.invoiceAddress, matching the "INVC" item
                    // saved by setupInvoiceAddress.
                    viewModel.invoiceAddress?.amphurId = amphurItem.amphurId
                    viewModel.invoiceAddress?.amphurName = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvTaxDistrict)?.text = amphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.setOnClickListener {
                        openTaxTumbonDialog(amphurPos, it)
                    }
                }
                viewModel.invoiceAddress?.tumbonId = tumbonItem.tumbonId
                viewModel.invoiceAddress?.tumbonName = tumbonItem.tumbonName
                requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.text = tumbonItem.tumbonName
            }
        }
    }

    /**
     * Fixed screen name returned to the base fragment.
     */
    override fun getScreenName(): String = "Online Register : Choose Address"

    /**
     * Used when a lookup returns one amphur with several tumbons, so amphur position 0 is passed
     * as the only one. The dialog is shown only if fragmentManager is non-null; otherwise the
     * click does nothing.
     */
    private fun openProductTumbonListDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            response,
            "TUMBON",
            0,
            "TYPE_PRODUCT_ADDRESS",
        )

        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Used when a lookup returns more than one amphur. It opens in "AMPHUR" mode, and the choice
     * comes back through onAddressSelected with a non-null amphurItem.
     */
    private fun openProductAmphurDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_district),
            response,
            "AMPHUR",
            0,
            "TYPE_PRODUCT_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Mail counterpart of the single-amphur tumbon list, fixed at amphur position 0.
     */
    private fun openMailTumbonListDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            response,
            "TUMBON",
            0,
            "TYPE_MAIL_ADDRESS",
        )

        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }

    }

    /**
     * Mail counterpart of the amphur picker, bound by setupMailAddress when the lookup returned
     * several amphurs.
     */
    private fun openMailAmphurDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_district),
            response,
            "AMPHUR",
            0,
            "TYPE_MAIL_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Shop counterpart of the single-amphur tumbon list.
     */
    private fun openShopTumbonListDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            response,
            "TUMBON",
            0,
            "TYPE_SHOP_ADDRESS",
        )

        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Shop counterpart of the amphur picker.
     */
    private fun openShopAmphurDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_district),
            response,
            "AMPHUR",
            0,
            "TYPE_SHOP_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Tax counterpart of the single-amphur tumbon list.
     */
    private fun openTaxTumbonListDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            response,
            "TUMBON",
            0,
            "TYPE_TAX_ADDRESS",
        )

        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Tax counterpart of the amphur picker.
     */
    private fun openTaxAmphurDialog(response: GetAddressFromPostcodeResponse, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_district),
            response,
            "AMPHUR",
            0,
            "TYPE_TAX_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Bound only after an amphur is chosen in onAddressSelected. Unlike the list dialogs above, it
     * reads viewModel.addressFromPostcodeResponse when clicked, not when bound, so it uses the
     * latest lookup for any section, and the !! throws if that response is null.
     */
    private fun openShopTumbonDialog(amphurPos: Int, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            viewModel.addressFromPostcodeResponse!!,
            "TUMBON",
            amphurPos,
            "TYPE_SHOP_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Mail version; amphurPos indexes the amphur list of the current shared response.
     */
    private fun openMailTumbonDialog(amphurPos: Int, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            viewModel.addressFromPostcodeResponse!!,
            "TUMBON",
            amphurPos,
            "TYPE_MAIL_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Tax version; same click-time read of the shared response.
     */
    private fun openTaxTumbonDialog(amphurPos: Int, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            viewModel.addressFromPostcodeResponse!!,
            "TUMBON",
            amphurPos,
            "TYPE_TAX_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Product version; same click-time read of the shared response.
     */
    private fun openProductTumbonDialog(amphurPos: Int, view: View) {
        val dialog = OnlineRegisterAddressDialog.newInstance(
            getString(R.string.mailing_address_please_enter_sub_district),
            viewModel.addressFromPostcodeResponse!!,
            "TUMBON",
            amphurPos,
            "TYPE_PRODUCT_ADDRESS",
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Does nothing when there is no lookup response. For example, three amphurs make the district
     * view open the amphur dialog and leave the sub-district unbound. One amphur with one tumbon
     * fills both with no listeners. One amphur with four tumbons fills the district and binds the
     * tumbon list. Zero amphurs fill only the province.
     */
    private fun setupMailAddress() {
        viewModel.addressFromPostcodeResponse?.let {
            // Revealing the detail layout happens only on a successful lookup, so the mail fields
            // stay hidden until one arrives.
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutMailAddressDetail)?.visibility = View.VISIBLE
            // A fresh item replaces any earlier mail address: type "MAIL", its label, and province
            // and postcode values from the response. Amphur and tumbon are left null and filled
            // below or by the dialog callback.
            val mailAddress = PartnerAddressItem(
                null, null, null, "MAIL", null, "Mailing Address", null,
                it.provinceId, it.postCodeValue, it.postCodeId, it.province, null, null,
            )

            requireView().findViewById<DtacFontTextView>(R.id.tvMailProvince)?.text = it.province
            // A null amphur list counts as zero, so it takes the else branch and fills nothing.
            if ((it.amphur?.size ?: 0) > 1) {
                requireView().findViewById<DtacFontTextView>(R.id.tvMailDistrict)?.setOnClickListener { view ->
                    openMailAmphurDialog(it, view)
                }
                // Clears a sub-district listener left from an earlier lookup, so no tumbon can be
                // picked until an amphur is chosen for the new postcode.
                requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.setOnClickListener(null)
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvMailDistrict)?.setOnClickListener(null)
                // getOrNull(0) covers an empty amphur list, which leaves district and sub-district
                // empty.
                it.amphur?.getOrNull(0)?.let { mailAmphurItem ->
                    mailAddress.amphurId = mailAmphurItem.amphurId
                    mailAddress.amphurName = mailAmphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvMailDistrict)?.text =
                        mailAmphurItem.amphurName
                    // Several tumbons under the single amphur open a list dialog; a lone tumbon is
                    // filled directly below.
                    if ((mailAmphurItem.tumbon?.size ?: 0) > 1) {
                        requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)
                            ?.setOnClickListener { view ->
                                openMailTumbonListDialog(it, view)
                            }
                    } else {
                        requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.setOnClickListener(null)
                        mailAmphurItem.tumbon?.getOrNull(0)?.let { mailTumbonItem ->
                            mailAddress.tumbonId = mailTumbonItem.tumbonId
                            mailAddress.tumbonName = mailTumbonItem.tumbonName
                            requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.text =
                                mailTumbonItem.tumbonName
                        }
                    }
                }
            }
            // Saved even when amphur or tumbon is still missing. onAddressSelected later completes
            // the choice through viewModel.mailAddress.
            viewModel.saveMailAddress(mailAddress)
        }
    }

    /**
     * Same flow as setupMailAddress for the product views, saving a "SHIP" item through
     * saveShipAddress.
     */
    private fun setupShippingAddress() {
        viewModel.addressFromPostcodeResponse?.let {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutProductAddressDetail)?.visibility = View.VISIBLE

            val shipAddress = PartnerAddressItem(
                null, null, null, "SHIP", null, "Shipping Address", null,
                it.provinceId, it.postCodeValue, it.postCodeId, it.province, null, null,
            )

            requireView().findViewById<DtacFontTextView>(R.id.tvProductProvince)?.text = it.province
            // More than one amphur makes the product district view open the amphur dialog.
            if ((it.amphur?.size ?: 0) > 1) {
                requireView().findViewById<DtacFontTextView>(R.id.tvProductDistrict)?.setOnClickListener { view ->
                    openProductAmphurDialog(it, view)
                }
                requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.setOnClickListener(null)
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvProductDistrict)?.setOnClickListener(null)
                it.amphur?.getOrNull(0)?.let { shipAmphurItem ->
                    shipAddress.amphurId = shipAmphurItem.amphurId
                    shipAddress.amphurName = shipAmphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvProductDistrict)?.text =
                        shipAmphurItem.amphurName
                    if ((shipAmphurItem.tumbon?.size ?: 0) > 1) {
                        requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)
                            ?.setOnClickListener { view ->
                                openProductTumbonListDialog(it, view)
                            }
                    } else {
                        requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.setOnClickListener(null)
                        shipAmphurItem.tumbon?.getOrNull(0)?.let { shipTumbonItem ->
                            shipAddress.tumbonId = shipTumbonItem.tumbonId
                            shipAddress.tumbonName = shipTumbonItem.tumbonName
                            requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.text =
                                shipTumbonItem.tumbonName
                        }
                    }
                }
            }

            // Saved with whatever amphur and tumbon could be filled automatically.
            viewModel.saveShipAddress(shipAddress)
        }
    }

    /**
     * Same flow as the mail setup, but it also reveals the address options and the confirm button.
     * Submitting is therefore only offered after a successful shop lookup, or after a result with
     * an unknown type falls back here.
     */
    private fun setupShopAddress() {
        viewModel.addressFromPostcodeResponse?.let {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutShopAddressDetail)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutAddressOptions)?.visibility = View.VISIBLE
            requireView().findViewById<DtacFontButton>(R.id.btnConfirmAddress)?.visibility = View.VISIBLE
            val shopAddress = PartnerAddressItem(
                null, null, null, "SHOP", null, "Shop Address", null,
                it.provinceId, it.postCodeValue, it.postCodeId, it.province, null, null,
            )

            requireView().findViewById<DtacFontTextView>(R.id.tvShopProvince)?.text = it.province

            // More than one amphur makes the shop district view open the amphur dialog.
            if ((it.amphur?.size ?: 0) > 1) {
                requireView().findViewById<DtacFontTextView>(R.id.tvShopDistrict)?.setOnClickListener { view ->
                    openShopAmphurDialog(it, view)
                }
                requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.setOnClickListener(null)
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvShopDistrict)?.setOnClickListener(null)
                it.amphur?.getOrNull(0)?.let { shopAmphurItem ->
                    shopAddress.amphurId = shopAmphurItem.amphurId
                    shopAddress.amphurName = shopAmphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvShopDistrict)?.text =
                        shopAmphurItem.amphurName
                    if ((shopAmphurItem.tumbon?.size ?: 0) > 1) {
                        requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)
                            ?.setOnClickListener { view ->
                                openShopTumbonListDialog(it, view)
                            }
                    } else {
                        requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.setOnClickListener(null)
                        shopAmphurItem.tumbon?.getOrNull(0)?.let { shopTumbonItem ->
                            shopAddress.tumbonId = shopTumbonItem.tumbonId
                            shopAddress.tumbonName = shopTumbonItem.tumbonName
                            requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.text =
                                shopTumbonItem.tumbonName
                        }
                    }
                }
            }

            // Replaces the view model's shop address with this fresh item.
            viewModel.saveShopAddress(shopAddress)
        }
    }

    /**
     * Same flow as the mail setup for the tax views, saving an "INVC" item.
     */
    private fun setupInvoiceAddress() {
        viewModel.addressFromPostcodeResponse?.let {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutTaxAddressDetail)?.visibility = View.VISIBLE

            val invoiceAddress = PartnerAddressItem(
                null, null, null, "INVC", null, "Invoice Address", null,
                it.provinceId, it.postCodeValue, it.postCodeId, it.province, null, null,
            )

            requireView().findViewById<DtacFontTextView>(R.id.tvTaxProvince)?.text = it.province

            // More than one amphur makes the tax district view open the amphur dialog.
            if ((it.amphur?.size ?: 0) > 1) {
                requireView().findViewById<DtacFontTextView>(R.id.tvTaxDistrict)?.setOnClickListener { view ->
                    openTaxAmphurDialog(it, view)
                }
                requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.setOnClickListener(null)
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvTaxDistrict)?.setOnClickListener(null)
                it.amphur?.getOrNull(0)?.let { taxAmphurItem ->
                    invoiceAddress.amphurId = taxAmphurItem.amphurId
                    invoiceAddress.amphurName = taxAmphurItem.amphurName
                    requireView().findViewById<DtacFontTextView>(R.id.tvTaxDistrict)?.text =
                        taxAmphurItem.amphurName
                    if ((taxAmphurItem.tumbon?.size ?: 0) > 1) {
                        requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)
                            ?.setOnClickListener { view ->
                                openTaxTumbonListDialog(it, view)
                            }
                    } else {
                        requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.setOnClickListener(null)
                        taxAmphurItem.tumbon?.getOrNull(0)?.let { taxTumbonItem ->
                            invoiceAddress.tumbonId = taxTumbonItem.tumbonId
                            invoiceAddress.tumbonName = taxTumbonItem.tumbonName
                            requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.text =
                                taxTumbonItem.tumbonName
                        }
                    }
                }
            }

            // Replaces the view model's invoice address with this fresh item.
            viewModel.saveInvoiceAddress(invoiceAddress)
        }
    }

    /**
     * Each validateNotEmpty failure throws ValidatedRuleException, which ends the run at the first
     * empty field and shows its message. Values copied before that point stay in the view model.
     * For example, shop house number and street are already stored when the mail postcode check
     * fails.
     */
    private fun submitAddresses() {
        try {
            // Validate shop address
            InputValidator.validateNotEmpty(
                requireView().findViewById<DtacClearableEditText>(R.id.edtShopPostcode)?.text.toString(),
                R.string.error_please_enter_postcode
            )

            // Province, district and sub-district are checked from the displayed text, not the
            // view-model fields, so a value shown on screen passes even if the stored address
            // lacks it.
            InputValidator.validateNotEmpty(
                requireView().findViewById<DtacFontTextView>(R.id.tvShopProvince)?.text.toString(),
                R.string.error_please_enter_provinces
            )

            InputValidator.validateNotEmpty(
                requireView().findViewById<DtacFontTextView>(R.id.tvShopDistrict)?.text.toString(),
                R.string.error_please_enter_districts
            )

            InputValidator.validateNotEmpty(
                requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.text.toString(),
                R.string.error_please_enter_subdistricts
            )


            // House number is required; street is copied below without any check, so an empty
            // street is accepted.
            InputValidator.validateNotEmpty(
                requireView().findViewById<DtacClearableEditText>(R.id.edtShopHouseNo)?.text.toString(),
                R.string.error_please_enter_at
            )
            // Copied only after the house-number check passed. Nothing is stored if shopAddress is
            // null.
            viewModel.shopAddress?.houseNo =
                requireView().findViewById<DtacClearableEditText>(R.id.edtShopHouseNo)
                    ?.text.toString()
            viewModel.shopAddress?.street =
                requireView().findViewById<DtacClearableEditText>(R.id.edtShopStreet)
                    ?.text.toString()

            // Validate mail address
            if (requireView().findViewById<LinearLayoutCompat>(R.id.layoutMailOtherAddress)
                    ?.visibility == View.VISIBLE
            ) {
                // Runs only while the mail other-address layout is visible; when hidden, the
                // placeholder in the else branch is saved instead.
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacClearableEditText>(R.id.edtMailPostcode)?.text.toString(),
                    R.string.error_please_enter_postcode
                )
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvMailProvince)?.text.toString(),
                    R.string.error_please_enter_provinces
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvMailDistrict)?.text.toString(),
                    R.string.error_please_enter_districts
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.text.toString(),
                    R.string.error_please_enter_subdistricts
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacClearableEditText>(R.id.edtMailHouseNo)?.text.toString(),
                    R.string.error_please_enter_at
                )
                // Writes into the mailAddress saved by the last mail lookup. Nothing is stored if
                // no mail lookup has run.
                viewModel.mailAddress?.houseNo =
                    requireView().findViewById<DtacClearableEditText>(R.id.edtMailHouseNo)
                        ?.text.toString()
                viewModel.mailAddress?.street =
                    requireView().findViewById<DtacClearableEditText>(R.id.edtMailStreet)
                        ?.text.toString()

            } else {
                // With the other-address layout hidden, the mail address is replaced by an item
                // with "SHOP" as its first value, "MAIL" as its type and no location fields,
                // discarding any earlier mail lookup.
                viewModel.saveMailAddress(
                    PartnerAddressItem(
                        "SHOP", null, null, "MAIL", null, "Mailing Address", null, null, null, null,
                    )
                )
            }

            // Validate invoice address
            if (requireView().findViewById<LinearLayoutCompat>(R.id.layoutTaxOtherAddress)
                    ?.visibility == View.VISIBLE
            ) {
                // Invoice checks run only while the tax other-address layout is visible, in the
                // same order as the shop checks.
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacClearableEditText>(R.id.edtTaxPostcode)?.text.toString(),
                    R.string.error_please_enter_postcode
                )
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvTaxProvince)?.text.toString(),
                    R.string.error_please_enter_provinces
                )
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvTaxDistrict)?.text.toString(),
                    R.string.error_please_enter_districts
                )
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.text.toString(),
                    R.string.error_please_enter_subdistricts
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacClearableEditText>(R.id.edtTaxHouseNo)?.text.toString(),
                    R.string.error_please_enter_at
                )
                // Stored only after all five invoice checks passed.
                viewModel.invoiceAddress?.houseNo =
                    requireView().findViewById<DtacClearableEditText>(R.id.edtTaxHouseNo)
                        ?.text.toString()
                viewModel.invoiceAddress?.street =
                    requireView().findViewById<DtacClearableEditText>(R.id.edtTaxStreet)
                        ?.text.toString()
            } else {
                // Hidden tax layout: the invoice address becomes an "INVC" item with "SHOP" first
                // and no location fields.
                viewModel.saveInvoiceAddress(
                    PartnerAddressItem(
                        "SHOP", null, null, "INVC", null, "Invoice Address", null, null, null, null,
                    )
                )
            }

            // Validate product address
            if (requireView().findViewById<LinearLayoutCompat>(R.id.layoutProductOtherAddress)
                    ?.visibility == View.VISIBLE
            ) {
                // Product checks follow the same rule, gated on the product other-address layout
                // being visible.
                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacClearableEditText>(R.id.edtProductPostcode)?.text.toString(),
                    R.string.error_please_enter_postcode
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvProductProvince)?.text.toString(),
                    R.string.error_please_enter_provinces
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvProductDistrict)?.text.toString(),
                    R.string.error_please_enter_districts
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.text.toString(),
                    R.string.error_please_enter_subdistricts
                )

                InputValidator.validateNotEmpty(
                    requireView().findViewById<DtacClearableEditText>(R.id.edtProductHouseNo)?.text.toString(),
                    R.string.error_please_enter_at
                )
                // Stored only after all five product checks passed.
                viewModel.shipAddress?.houseNo =
                    requireView().findViewById<DtacClearableEditText>(R.id.edtProductHouseNo)
                        ?.text.toString()
                viewModel.shipAddress?.street =
                    requireView().findViewById<DtacClearableEditText>(R.id.edtProductStreet)
                        ?.text.toString()
            } else {
                // Hidden product layout: the ship address becomes a "SHIP" item with "SHOP" first
                // and no location fields.
                viewModel.saveShipAddress(
                    PartnerAddressItem(
                        "SHOP", null, null, "SHIP", null, "Shipping Address", null, null, null, null,
                    )
                )
            }
            // Reached only when no check threw. The target fragment gets RESULT_OK with no data
            // before this screen is popped; with no target fragment, only the pop happens.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            activity?.supportFragmentManager?.popBackStack()
        } catch (e: ValidatedRuleException) {
            // The message shown is the string resource carried by the exception, such as
            // R.string.error_please_enter_postcode for an empty postcode.
            showMessageRes(e.resId)
        }
    }

    /**
     * An inner class so it can reach viewModel and requireView. One instance is bound per postcode
     * field, carrying that field's section type.
     */
    private inner class AddressTextWatcher(private val addressType: String) : TextWatcher {
        override fun afterTextChanged(postCodeEdt: Editable) {
            // Reacts after every edit, so deleting and retyping a digit back to five characters
            // starts another lookup.
            val postCode = postCodeEdt.toString()
            // A complete postcode triggers a lookup and clears the previously chosen district and sub-district
            if (postCode.length == 5) {
                // Only a length of exactly five starts a lookup. "1020" and "102001" do nothing,
                // and "10200" fetches with the section type so the result is routed back to this
                // section.
                viewModel.fetchAddressFromPostcode(postCode, addressType)

                when (addressType) {
                    TYPE_SHOP_ADDRESS -> {
                        // The chosen district and sub-district are cleared at once, before the
                        // lookup answers, so values from the old postcode are never kept. If the
                        // lookup fails, these views stay empty.
                        requireView().findViewById<DtacFontTextView>(R.id.tvShopDistrict)?.text = ""
                        viewModel.shopAddress?.amphurId = null
                        viewModel.shopAddress?.amphurName = null

                        requireView().findViewById<DtacFontTextView>(R.id.tvShopSubDistrict)?.text = ""
                        viewModel.shopAddress?.tumbonId = null
                        viewModel.shopAddress?.tumbonName = null
                    }
                    TYPE_PRODUCT_ADDRESS -> {
                        // Product branch clears the ship address amphur and tumbon along with
                        // their views.
                        requireView().findViewById<DtacFontTextView>(R.id.tvProductDistrict)?.text = ""
                        viewModel.shipAddress?.amphurId = null
                        viewModel.shipAddress?.amphurName = null

                        requireView().findViewById<DtacFontTextView>(R.id.tvProductSubDistrict)?.text = ""
                        viewModel.shipAddress?.tumbonId = null
                        viewModel.shipAddress?.tumbonName = null
                    }
                    TYPE_MAIL_ADDRESS -> {
                        // Mail branch clears the mail address amphur and tumbon along with their
                        // views.
                        requireView().findViewById<DtacFontTextView>(R.id.tvMailDistrict)?.text = ""
                        viewModel.mailAddress?.amphurId = null
                        viewModel.mailAddress?.amphurName = null

                        requireView().findViewById<DtacFontTextView>(R.id.tvMailSubDistrict)?.text = ""
                        viewModel.mailAddress?.tumbonId = null
                        viewModel.mailAddress?.tumbonName = null
                    }
                    TYPE_TAX_ADDRESS -> {
                        // Tax branch clears the invoice address amphur and tumbon along with their
                        // views.
                        requireView().findViewById<DtacFontTextView>(R.id.tvTaxDistrict)?.text = ""
                        viewModel.invoiceAddress?.amphurId = null
                        viewModel.invoiceAddress?.amphurName = null

                        requireView().findViewById<DtacFontTextView>(R.id.tvTaxSubDistrict)?.text = ""
                        viewModel.invoiceAddress?.tumbonId = null
                        viewModel.invoiceAddress?.tumbonName = null
                    }
                }
            }
        }

        /**
         * Required by TextWatcher; all work happens in afterTextChanged.
         */
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        /**
         * Required by TextWatcher; intentionally empty.
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Gives each field its own watcher instance, so the section type is fixed per field.
     */
    private fun createPostcodeWatcher(addressType: String): TextWatcher =
        AddressTextWatcher(addressType)

    /**
     * Called once per created view, so each new view gets exactly one watcher per postcode field.
     */
    private fun bindListeners() {

        requireView().findViewById<DtacClearableEditText>(R.id.edtShopPostcode)
            ?.addTextChangedListener(createPostcodeWatcher(TYPE_SHOP_ADDRESS))
        requireView().findViewById<DtacClearableEditText>(R.id.edtMailPostcode)
            ?.addTextChangedListener(createPostcodeWatcher(TYPE_MAIL_ADDRESS))
        requireView().findViewById<DtacClearableEditText>(R.id.edtTaxPostcode)
            ?.addTextChangedListener(createPostcodeWatcher(TYPE_TAX_ADDRESS))
        requireView().findViewById<DtacClearableEditText>(R.id.edtProductPostcode)
            ?.addTextChangedListener(createPostcodeWatcher(TYPE_PRODUCT_ADDRESS))

        // Choosing the same-address option hides the mail other-address layout. That makes
        // submitAddresses skip the mail checks and save the mail placeholder.
        requireView().findViewById<DtacFontTextView>(R.id.tvMailAddressSame)?.setOnClickListener {

            requireView().findViewById<LinearLayoutCompat>(R.id.layoutMailOtherAddress)
                ?.visibility = View.GONE

            val originTextView = requireView().findViewById<DtacFontTextView>(R.id.tvMailOtherAddressSelect)
            val selectedTextView = requireView().findViewById<DtacFontTextView>(R.id.tvMailAddressSame)
            // The first argument is the label being deselected and the second the one being
            // selected.
            highlightSelectedLabels(originTextView, selectedTextView)
        }
        // Choosing the other-address option shows the mail layout, so submit validates the mail
        // fields.
        requireView().findViewById<DtacFontTextView>(R.id.tvMailOtherAddressSelect)?.setOnClickListener {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutMailOtherAddress)
                ?.visibility = View.VISIBLE

            val originTextView = requireView().findViewById<DtacFontTextView>(R.id.tvMailAddressSame)
            val selectedTextView = requireView().findViewById<DtacFontTextView>(R.id.tvMailOtherAddressSelect)
            highlightSelectedLabels(originTextView, selectedTextView)

        }


        // Same toggle for the tax section, controlling whether invoice fields are validated or
        // replaced by the placeholder.
        requireView().findViewById<DtacFontTextView>(R.id.tvTaxAddressSame)?.setOnClickListener {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutTaxOtherAddress)
                ?.visibility = View.GONE

            val originTextView = requireView().findViewById<DtacFontTextView>(R.id.tvTaxOtherAddressSelect)
            val selectedTextView = requireView().findViewById<DtacFontTextView>(R.id.tvTaxAddressSame)
            highlightSelectedLabels(originTextView, selectedTextView)
        }
        // Shows the tax layout so submit validates the invoice fields.
        requireView().findViewById<DtacFontTextView>(R.id.tvTaxOtherAddressSelect)?.setOnClickListener {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutTaxOtherAddress)
                ?.visibility = View.VISIBLE

            val originTextView = requireView().findViewById<DtacFontTextView>(R.id.tvTaxAddressSame)
            val selectedTextView = requireView().findViewById<DtacFontTextView>(R.id.tvTaxOtherAddressSelect)
            highlightSelectedLabels(originTextView, selectedTextView)

        }


        // Same toggle for the product section, controlling whether ship fields are validated or
        // replaced by the placeholder.
        requireView().findViewById<DtacFontTextView>(R.id.tvProductAddressSame)?.setOnClickListener {

            requireView().findViewById<LinearLayoutCompat>(R.id.layoutProductOtherAddress)
                ?.visibility = View.GONE

            val originTextView = requireView().findViewById<DtacFontTextView>(R.id.tvProductOtherAddressSelect)
            val selectedTextView = requireView().findViewById<DtacFontTextView>(R.id.tvProductAddressSame)
            highlightSelectedLabels(originTextView, selectedTextView)
        }
        // Shows the product layout so submit validates the ship fields.
        requireView().findViewById<DtacFontTextView>(R.id.tvProductOtherAddressSelect)?.setOnClickListener {

            requireView().findViewById<LinearLayoutCompat>(R.id.layoutProductOtherAddress)
                ?.visibility = View.VISIBLE

            val originTextView = requireView().findViewById<DtacFontTextView>(R.id.tvProductAddressSame)
            val selectedTextView = requireView().findViewById<DtacFontTextView>(R.id.tvProductOtherAddressSelect)
            highlightSelectedLabels(originTextView, selectedTextView)
        }
        // The confirm button stays hidden until setupShopAddress reveals it, so this listener only
        // fires after that.
        requireView().findViewById<DtacFontButton>(R.id.btnConfirmAddress)?.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Styles a two-option choice: the deselected label gets the grey text color and grey rounded
     * background, the selected one black text and the purple rounded background. Both views must
     * be non-null, since the parameters are non-null TextViews.
     */
    private fun highlightSelectedLabels(
        originTextView: TextView,
        selectedTextView: TextView,
    ) {
        originTextView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.dtac_text_like, null),
        )
        originTextView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_corner_16_gray)

        selectedTextView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.dtac_text_black, null),
        )
        selectedTextView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_corner_16_purple)
    }

    /**
     * The clicked view is not used; every click runs the full submitAddresses validation.
     */
    private fun onSubmitClick(view: View) {
        submitAddresses()
    }
}
