package th.co.fensalia.android.dtacone.model.error

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ErrorCollection() : Parcelable {

    @SerializedName("codeType")
    var codeType: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("desc")
    var desc: String? = null

    /** The eSIM sale shows the refusal under this name. */
    val message: String? get() = desc

    /** The pre2post screens' name for the text. */
    val description: String? get() = desc

    /** The server's system message under the name the seller-ID screen reads. */
    val detail: String? get() = systemMessage

    /** code, desc and systemMessage under the names the device sale's blacklist callback sets. */
    var fcCode: String? get() = code; set(value) { code = value }
    var fcDesc: String? get() = desc; set(value) { desc = value }
    var fcSystemMessage: String? get() = systemMessage; set(value) { systemMessage = value }

    @SerializedName("responseDateTime")
    var responseDateTime: String? = null

    @SerializedName("systemMessage")
    var systemMessage: String? = null

    /** The title the error dialogs show over desc, when the server sends one. */
    @SerializedName("title")
    var title: String? = null

    /**
     * This field has no nb5 key, unlike the others, but it is still parcelled.
     */
    var additionalInfo: String? = null

    /**
     * This reads seven strings in the same order writeToParcel writes them, and any of them may be
     * null.
     */
    constructor(parcel: Parcel) : this() {
        codeType = parcel.readString()
        code = parcel.readString()
        desc = parcel.readString()
        responseDateTime = parcel.readString()
        systemMessage = parcel.readString()
        additionalInfo = parcel.readString()
        title = parcel.readString()
    }

    /**
     * The other four fields stay null.
     */
    constructor(code: String, desc: String) : this() {
        this.code = code
        this.desc = desc
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codeType)
        parcel.writeString(code)
        parcel.writeString(desc)
        parcel.writeString(responseDateTime)
        parcel.writeString(systemMessage)
        parcel.writeString(additionalInfo)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR, so renaming it breaks unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ErrorCollection> {
        override fun createFromParcel(parcel: Parcel): ErrorCollection {
            return ErrorCollection(parcel)
        }

        override fun newArray(size: Int): Array<ErrorCollection?> {
            return arrayOfNulls(size)
        }
    }

}
