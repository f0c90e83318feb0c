/*
 * Uses the host activity's MrtrPrepaidMultiSimViewModel instead of creating its own, so the
 * template, loading status and merge result it observes are the same objects the rest of the flow
 * uses. onCreateView binds the consent image, the signature pad and two buttons. onViewCreated
 * then subscribes to three live-data streams tied to the view lifecycle. A new template is decoded
 * to a PDF in the cache directory and its first page is drawn into the image. A SUCCESS merge
 * result replaces this screen with the next card step.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import java.io.File
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.from.MrtrMultiSimPrepaidIdCardFormFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

/**
 * The X-SIM consent step of the multi-SIM flow, opened by the view model when the ID check says
 * the customer must consent (validateIdCardNumberCheckMultiSim). Shows the consent document the
 * view model fetched, takes the customer's signature and sends it
 * (callAPIMergeConsentXSIMWithSignature); once merged, the flow goes on to the card step the
 * no-consent path would have opened: the smart-card read or the ID-card form.
 */
class MultiSimConsentXSimFragment : BaseFragment() {

    /**
     * These are set in onCreateView. The observers and click handlers only run after that, so by
     * then the properties are initialized.
     */
    private lateinit var ivConsent: ImageView
    private lateinit var signaturePad: DtacSignaturePad

    /**
     * The host is resolved on each access. requireActivity throws if the fragment is detached, and
     * the cast throws if it is hosted by any activity other than MrtrPrepaidMultiSimActivity.
     */
    private val hostActivity: MrtrPrepaidMultiSimActivity
        get() = requireActivity() as MrtrPrepaidMultiSimActivity

    /**
     * This is a getter, not a stored copy, so each access reads the activity's current view model.
     * That state outlives this fragment.
     */
    private val viewModel: MrtrPrepaidMultiSimViewModel
        get() = hostActivity.viewModel

    override fun getScreenName(): String = "Mrtr Prepaid Multi Sim : Consent X-SIM"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_multi_sim_consent_xsim, container, false)
        ivConsent = view.findViewById(R.id.ivConsent)
        signaturePad = view.findViewById(R.id.signaturePad)
        // Clearing touches only the pad; nothing is sent and no file is written.
        view.findViewById<Button>(R.id.btnClearSignature).setOnClickListener { signaturePad.clear() }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener { submitSignature() }
        return view
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and are
     * added again for a new view. Each new observer receives the stream's latest value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null resource or null data is skipped, so the image keeps whatever it showed before.
        viewModel.getConsentXSimTemplate.observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { showDocument(it) }
        }
        // LOADING shows the overlay. Every other status, including null, hides it.
        viewModel.statusResource.observe(viewLifecycleOwner) { status ->
            if (status == StatusResource.LOADING) LoadingOverlay.show(requireContext()) else LoadingOverlay.hide(requireContext())
        }
        // Only SUCCESS moves on; any other status leaves the screen as it is.
        viewModel.mergeConsentXSim.observe(viewLifecycleOwner) { resource ->
            if (resource?.status == StatusResource.SUCCESS) {
                // isFromSmartCard picks the next screen: true opens the smart-card read, and false
                // opens the ID-card form.
                val next = if (viewModel.isFromSmartCard()) MrtrMultiSimPrepaidSmartCardFragment.newInstance()
                else MrtrMultiSimPrepaidIdCardFormFragment.newInstance()
                hostActivity.replaceFragmentToBackStack(next, null)
            }
        }
    }

    /** The document is a Base64 PDF; its first page is shown. */
    private fun showDocument(base64: String) {
        // The file name is fixed, so each new template overwrites the previous file in the cache
        // directory.
        val pdf = File(requireContext().cacheDir, "consent_xsim.pdf")
        // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input before
        // anything is written.
        pdf.writeBytes(Base64.decode(base64, Base64.DEFAULT))
        // The use blocks close the page, then the renderer, then the descriptor, in reverse order
        // of opening.
        ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                if (renderer.pageCount == 0) return
                // Only page 0 is opened, and PdfRenderer allows only one open page at a time.
                renderer.openPage(0).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // PdfRenderer leaves unpainted areas transparent, so the bitmap is filled
                    // white first to give the page a solid background.
                    bitmap.eraseColor(Color.WHITE)
                    // A null clip and null transform scale the whole page to the bitmap. The
                    // bitmap is sized in page points, so an A4 page of 595 by 842 points renders
                    // at 595 by 842 pixels.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    ivConsent.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun submitSignature() {
        // With an empty pad the method only shows a message; no file is written and no request is
        // made.
        if (signaturePad.isEmpty) {
            showMessageText(getString(R.string.no_signed))
            return
        }
        // The file name is fixed, so each confirm overwrites the previous signature file in
        // filesDir.
        val file = File(requireContext().filesDir, "signature_xsim.jpg")
        // The stream is closed by use before the next line runs, so the view model receives a
        // fully written JPEG at quality 90.
        file.outputStream().use { signaturePad.signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The outcome comes back through the mergeConsentXSim observer, not through a return
        // value.
        viewModel.callAPIMergeConsentXSIMWithSignature(file)
    }
}
