package th.co.fensalia.android.dtacone.widget.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import unnamed.ImageLoader
import unnamed.NoTitleDialogFragment

/**
 * The "what's new / update the app" dialog shown from the sign-in screens with the server's
 * Android version entry: its banner, "update" (opens the store page) and "later" (hidden when the
 * installed build is below the server's minimum, so the update cannot be put off).
 */
class NotifyUpdateDialog : NoTitleDialogFragment() {

    /** The host screen: "later" is remembered there; update / dismiss show and hide its progress. */
    interface Listener {
        fun onWhatNewLater(message: String?)
        fun onUpdateClicked() {}
        fun onDismissClicked() {}
    }

    lateinit var ivBanner: ImageView
    lateinit var tvLaterUpdate: TextView
    lateinit var mProgress: DilatingDotsProgressBar

    private var listener: Listener? = null
    private var unbinder: Unbinder? = null
    private val android: WhatNewCollection.Android?
        get() = arguments?.getParcelable(ARG_ANDROID)

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A required update cannot be closed with Back either.
        isCancelable = android?.isUpdateRequired != true
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_notify_update, container, false)
        unbinder = ButterKnife.bind(this, view)
        mProgress.hideNow()
        tvLaterUpdate.visibility = if (android?.isUpdateRequired == true) View.GONE else View.VISIBLE
        android?.bannerUrl?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.with(requireContext()).load(it).into(ivBanner)
        }
        return view
    }

    fun onLaterUpdate() {
        listener?.onWhatNewLater(null)
        dismiss()
    }

    fun onUpdate() {
        listener?.onUpdateClicked()
        mProgress.showNow()
        val appPackage = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")))
        }
        mProgress.hideNow()
        listener?.onDismissClicked()
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ANDROID = "android"

        @JvmStatic
        fun newInstance(android: WhatNewCollection.Android?): NotifyUpdateDialog = NotifyUpdateDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_ANDROID, android) }
        }
    }
}
