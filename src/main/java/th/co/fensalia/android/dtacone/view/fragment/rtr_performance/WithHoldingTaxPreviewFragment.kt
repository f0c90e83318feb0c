/*
 * Displays a withholding-tax PDF for one period and lets the user save and share it. The presenter
 * is attached in onAttach and asked for the document in onViewCreated. It answers through
 * showPhoto, whose Base64 text is decoded into pdfBuffer and rendered, or through showNoPhoto,
 * which offers a reload that repeats the same request. Saving passes through the storage
 * permission request, then on an io thread writes pdfBuffer into the media store and opens a share
 * chooser, reporting the outcome as a toast on the main thread.
 */
package th.co.fensalia.android.dtacone.view.fragment.rtr_performance

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.barteksc.pdfviewer.PDFView

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.presenter.reports.RtrWithholdTaxPhotoPresenter
import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.PermissionUtils
import unnamed.RtrCommissionHistoryView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.makeGone
import unnamed.makeVisible
import io.reactivex.Observable
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

class WithHoldingTaxPreviewFragment : BaseFragment(), RtrWithholdTaxPhotoPresenter.View {

    @Inject
    lateinit var rtrWithholdTaxPhotoPresenter: RtrWithholdTaxPhotoPresenter

    @Inject
    lateinit var permissionManager: PermissionUtils

    @Inject
    lateinit var rxPermission: RxPermissions

    /**
     * Read from the arguments set by newInstance on every access; a missing value yields an empty
     * string, which is then sent to the presenter and prefixes saved file names as is.
     */
    private val period: String
        get() = requireArguments().getString("PERIOD") ?: ""

    /**
     * Cast on each access, so this fragment can only be hosted by RtrCommissionHistoryActivity;
     * any other host throws ClassCastException.
     */
    private val reportActivity: RtrCommissionHistoryActivity
        get() = activity as RtrCommissionHistoryActivity

    private val subscriptions by lazy {
        CompositeDisposable()
    }
    /**
     * Deferred so rxPermission, injected in onAttach, is touched only when a save subscribes, not
     * while fields are initialized at construction. Where no runtime permission is required it
     * emits one Unit at once; otherwise map turns each permission result into Unit, so both
     * branches emit the same type.
     */
    private val storagePermissionObservable = Observable.defer<Unit> {
        if (PermissionUtils.isRuntimePermissionRequired()) {
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).map { }
        } else {
            Observable.just(Unit)
        }
    }

    /**
     * Set only by showPhoto; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var pdfBuffer: ByteArray

    companion object {
        /**
         * Create new instance for the given period
         *
         * @param period
         */
        fun newInstance(period: String): WithHoldingTaxPreviewFragment {
            return WithHoldingTaxPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("PERIOD", period)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.withholding_tax_preview_fragment, container, false
        )
    }

    /**
     * @see Fragment.onViewCreated
     *
     * @param view The View returned by [Fragment.onCreateView]
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Each view creation requests the document again; the answer arrives through showPhoto or
        // showNoPhoto.
        rtrWithholdTaxPhotoPresenter.loadWithholdTaxDoc(period)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields, so it must run before attachView here and before onViewCreated
        // uses the presenter.
        DependencyInjector.getComponent(
            activity,
            RtrCommissionHistoryView::class.java
        )
            .showWithHoldingTaxPreview(
                this
            )
        rtrWithholdTaxPhotoPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps a save still in progress from delivering its toast after the
        // fragment is gone.
        subscriptions.dispose()
    }

    override fun getScreenName(): String {
        return "WHTP"
    }

    private fun savePdfAsync(fileName: String) {
        // The first subscribeOn decides where the deferred permission request is subscribed, so it
        // is made on the main thread; observeOn(io) moves the write in doOnNext off it, and the
        // last observeOn brings the toast back. An exception from saveAndShareFile ends the stream
        // in the error handler.
        subscriptions.add(
            storagePermissionObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .doOnNext {
                    saveAndShareFile(fileName)
                }
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val toastBar = DialogHelper().makeToast(reportActivity, "Saved to folder dtac One")
                        toastBar.show()
                    },
                    {
                        // The throwable's message is shown as is and may be null.
                        val toastBar = DialogHelper().makeToast(reportActivity, it.message)
                        toastBar.show()
                    }
                )
        )
    }

    /**
     * Saves and shares the received pdf to external storage
     *
     * @param fileName Name of file to save the pdf with
     */
    private fun saveAndShareFile(fileName: String) {
        val insertPath: String
        var uri: Uri? = null
        // From Android Q the entry is placed by RELATIVE_PATH, so no path on disk is needed;
        // before Q the bytes are first written as a plain file and its absolute path goes into the
        // DATA column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertPath = ""
        } else {
            insertPath = writePdfToFile(pdfBuffer, fileName)
        }
        // Example: fileName "P1_1700000000000.pdf" becomes both TITLE and DISPLAY_NAME; on Q and
        // later the entry lands under Documents, before Q at the path writePdfToFile returned.
        val values = buildMediaValues(fileName, "dtac One", insertPath)
        var outStream: OutputStream? = null

        try {
            // insert can return null; on Q and later the null assertion below then throws and the
            // catch rethrows it, while before Q the resolver write is skipped.
            uri = requireContext().contentResolver.insert(
                MediaStore.Files.getContentUri("external"),
                values
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // use closes the stream. A failed write is rethrown, so the outer catch removes
                // the inserted row.
                requireContext().contentResolver.openOutputStream(uri!!).use { out ->
                    try {
                        out?.write(pdfBuffer)
                        out?.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                }
            } else {
                // Kept in outStream so the finally block closes it whether the write succeeds or
                // throws.
                outStream = uri?.let { requireContext().contentResolver.openOutputStream(it) }
                outStream?.write(pdfBuffer)
            }
        } catch (e: Exception) {
            /**
             * If there's an exception and the media file was created
             * then delete the media file reference from media storage
             */
            uri?.let { requireContext().contentResolver.delete(it, null, null) }
            e.printStackTrace()
            throw e
        } finally {
            // Null on Q and later, where use has already closed the stream.
            outStream?.close()
        }

        val intentShareFile = Intent(Intent.ACTION_SEND)
        intentShareFile.type = "application/pdf"
        // Shares the media store Uri rather than a file path, so the receiving app reads through
        // the content resolver.
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri)
        val uriIntent = Intent.createChooser(intentShareFile, "Share pdf using");
        startActivity(uriIntent)
    }

    private fun buildMediaValues(title: String, album: String, path: String): ContentValues {
        return ContentValues().apply {
            put(MediaStore.Images.ImageColumns.TITLE, title)
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "application/pdf")
            put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
            put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from Q, which is why path is not written there.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
            } else {
                put(MediaStore.Images.ImageColumns.DATA, path)
            }
        }
    }

    /**
     * Writes the whole buffer to dirName under the external storage root and returns the file's
     * absolute path.
     */
    private fun writePdfToFile(buffer: ByteArray, filename: String, dirName: String  = "dtac One"): String {
        val dir = getPublicDirectory(requireContext(), dirName)

        // If the directory still cannot be created, the FileOutputStream below throws
        // FileNotFoundException.
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val pdfFile = File(dir, filename)

        // Opened before the try, so a failed open propagates without reaching finally; once open,
        // the stream is closed on every path.
        val fos = FileOutputStream(pdfFile)
        try {
            fos.write(buffer);
            fos.flush();
        } catch (e: Exception) {

            e.printStackTrace()
            throw e
        } finally {
            fos.close()
        }

        return pdfFile.absolutePath
    }

    /**
     * Método chamado pelo presenter com o pdf recuperado
     *
     * @param imageBase64 Pdf em Base64
     */
    override fun showPhoto(imageBase64: String) {
        // Base64.decode throws IllegalArgumentException on malformed input, leaving pdfBuffer and
        // the views as they were.
        pdfBuffer = Base64.decode(imageBase64, Base64.DEFAULT)

        requireView().findViewById<PDFView>(R.id.pdfView)
            .fromBytes(pdfBuffer)
            .enableSwipe(true)
            .scrollHandle(DefaultScrollHandle(context))
            .spacing(10)
            .load()

        // Shows the PDF and the save button and hides the reload area, the reverse of showNoPhoto.
        requireView().findViewById<PDFView>(R.id.pdfView).makeVisible()
        requireView().findViewById<ConstraintLayout>(R.id.btnWithHoldingTaxPdf).makeVisible()
        requireView().findViewById<ConstraintLayout>(R.id.tryToReloadContainer).makeGone()
    }

    /**
     * Mostra a opção de recarregar e esconde o pdf
     */
    override fun showNoPhoto() {
        // Also hides the save button, so saving is only offered while a document is shown.
        requireView().findViewById<ConstraintLayout>(R.id.tryToReloadContainer).makeVisible()
        requireView().findViewById<ConstraintLayout>(R.id.btnWithHoldingTaxPdf).makeGone()
        requireView().findViewById<PDFView>(R.id.pdfView).makeGone()
    }

    /**
     * Obtém o diretório do dispositivo para armazenamento de PDF
     *
     * @param context Contexto de execução
     */
    private fun getPublicDirectory(context: Context, dirName: String): File {
        // Built from the legacy external storage root; only the pre-Q path in saveAndShareFile
        // reaches it.
        return File(Environment.getExternalStorageDirectory().toString() + File.separator + dirName)
    }

    /**
     * Configura informações padrões da view
     */
    private fun setupViews() {
        // The host's loading indicator is hidden here, before the document has arrived.
        reportActivity.setCaption(getString(R.string.performance_reports_withholdingtax))
        reportActivity.hideLoading()

        requireView().findViewById<PDFView>(R.id.pdfView).setBackgroundColor(Color.LTGRAY)

        requireView().findViewById<ConstraintLayout>(R.id.btnWithHoldingTaxPdf).setOnClickListener(
            ::onSaveClicked
        )
        requireView().findViewById<ConstraintLayout>(R.id.action_reload).setOnClickListener(
            ::onReloadClicked
        )
    }

    /**
     * Ação a ser tomada quando usuário clicar em salvar pdf
     *
     * @param view View
     */
    private fun onSaveClicked(view: View) {
        // The current time in milliseconds keeps repeated saves apart, e.g. period "P1" gives
        // "P1_1700000000000.pdf".
        val fileName = "${period}_${System.currentTimeMillis()}.pdf"
        savePdfAsync(fileName)
    }

    /**
     * Ação a ser tomada quando usuário clicar em fazer reload no resultado.
     *
     * @param view View
     */
    private fun onReloadClicked(view: View) {
        // Repeats the initial request; the presenter answers again through showPhoto or
        // showNoPhoto.
        rtrWithholdTaxPhotoPresenter.loadWithholdTaxDoc(period)
    }
}
