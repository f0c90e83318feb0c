package th.co.fensalia.android.dtacone.model.consent

import android.os.Parcel
import android.os.Parcelable

/**
 * One language version of a consent text (a tab of the consent screens): its id and version (sent
 * back with the customer's answer), the tab's language, the title, the text, the summary and the
 * two button labels. The screens read the same values under several names (tabName/tabTitle/name
 * = language, consent = title, description/explain/termContent = detail, allowButtonText/
 * allowText/allowLabel = buttonText, notAllowText/notAllowLabel = notAllowButtonText,
 * version = consentVersion).
 */
data class ConsentNonTelco(
    var consentId: String? = null,
    var consentVersion: String? = null,
    var language: String? = null,
    var title: String? = null,
    var detail: String? = null,
    var summaryContent: String? = null,
    var buttonText: String? = null,
    var notAllowButtonText: String? = null
) : Parcelable {

    /** The country the text is for ("TH"); the online registration shows the Thai one. */
    var country: String? = null

    var version: String? get() = consentVersion; set(value) { consentVersion = value }
    var tabName: String? get() = language; set(value) { language = value }
    var tabTitle: String? get() = language; set(value) { language = value }
    var name: String? get() = language; set(value) { language = value }
    var consent: String? get() = title; set(value) { title = value }
    var description: String? get() = detail; set(value) { detail = value }
    var explain: String? get() = detail; set(value) { detail = value }
    var termContent: String? get() = detail; set(value) { detail = value }
    var allowButtonText: String? get() = buttonText; set(value) { buttonText = value }
    var allowText: String? get() = buttonText; set(value) { buttonText = value }
    var allowLabel: String? get() = buttonText; set(value) { buttonText = value }
    var notAllowText: String? get() = notAllowButtonText; set(value) { notAllowButtonText = value }
    var notAllowLabel: String? get() = notAllowButtonText; set(value) { notAllowButtonText = value }
    var acceptText: String? get() = buttonText; set(value) { buttonText = value }
    var declineText: String? get() = notAllowButtonText; set(value) { notAllowButtonText = value }
    /** The consent's id as the registration request sends it (telco code). */
    var code: String? get() = consentId; set(value) { consentId = value }

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(consentId, consentVersion, language, title, detail, summaryContent, buttonText, notAllowButtonText)
            .forEach { parcel.writeString(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConsentNonTelco> {
        override fun createFromParcel(parcel: Parcel) = ConsentNonTelco(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ConsentNonTelco>(size)
    }
}
