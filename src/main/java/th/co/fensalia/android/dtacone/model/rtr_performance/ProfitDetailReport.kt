/*
 * Holds a profit detail report parsed from JSON through Gson's field names, and lets it travel
 * between Android components as a Parcel. A report carries a status, a message, a monthly label,
 * the total profit as text and an optional list of product rows. Each row has three labelled
 * values and an optional list of sub-product rows with the same fields. Each of the three types
 * writes its fields in one fixed order, and its Parcel constructor reads them back in that same
 * order. The child lists are nested through their CREATOR objects.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys in the annotations set the parsed format: renaming a property is harmless, but
 * changing an annotation string stops that key from being read.
 */
data class ProfitDetailReport(
    @SerializedName("data")
    val `data`: List<Data>?,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("monthly_label")
    val monthlyLabel: String,
    @SerializedName("total_profit")
    val totalProfit: String
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: list, message, status byte, label, total. A
     * null string comes back as "", so a report with a null message returns from a Parcel with an
     * empty one. A null list stays null because createTypedArrayList mirrors writeTypedList's null
     * marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Data),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        parcel.writeString(message)
        // Booleans go out as one byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(monthlyLabel)
        parcel.writeString(totalProfit)
    }

    /**
     * Zero means the report holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * One product row of the report. prodSeq is its only Int and the three info values are its
     * only doubles, so their typed read and write calls must stay paired.
     */
    data class Data(
        @SerializedName("asofdata")
        val asOfData: String,
        @SerializedName("asofdata_label")
        val asOfDataLabel: String,
        @SerializedName("info_label_1")
        val infoLabel1: String,
        @SerializedName("info_label_2")
        val infoLabel2: String,
        @SerializedName("info_label_3")
        val infoLabel3: String,
        @SerializedName("info_value_1")
        val infoValue1: Double,
        @SerializedName("info_value_2")
        val infoValue2: Double,
        @SerializedName("info_value_3")
        val infoValue3: Double,
        @SerializedName("info_value_label_1")
        val infoValueLabel1: String,
        @SerializedName("info_value_label_2")
        val infoValueLabel2: String,
        @SerializedName("info_value_label_3")
        val infoValueLabel3: String,
        @SerializedName("period")
        val period: String,
        @SerializedName("prod_label")
        val prodLabel: String,
        @SerializedName("prod_remark")
        val prodRemark: String,
        @SerializedName("prod_seq")
        val prodSeq: Int,
        @SerializedName("prod_type")
        val prodType: String,
        @SerializedName("sub_prod")
        val subProd: List<SubProd>?
    ) : Parcelable {
        /**
         * Mirrors writeToParcel field for field: five strings, three doubles, six strings, the
         * Int, the type string, then the sub-product list. Null strings come back as "".
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.createTypedArrayList(SubProd)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(asOfData)
            parcel.writeString(asOfDataLabel)
            parcel.writeString(infoLabel1)
            parcel.writeString(infoLabel2)
            parcel.writeString(infoLabel3)
            parcel.writeDouble(infoValue1)
            parcel.writeDouble(infoValue2)
            parcel.writeDouble(infoValue3)
            parcel.writeString(infoValueLabel1)
            parcel.writeString(infoValueLabel2)
            parcel.writeString(infoValueLabel3)
            parcel.writeString(period)
            parcel.writeString(prodLabel)
            parcel.writeString(prodRemark)
            parcel.writeInt(prodSeq)
            parcel.writeString(prodType)
            parcel.writeTypedList(subProd)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's Parcel machinery finds it. The parent passes this object to
         * createTypedArrayList to rebuild each row.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * A child row under a Data row, with the same fields but no nested list, so the Parcel
         * format stops nesting here.
         */
        data class SubProd(
            @SerializedName("asofdata")
            val asOfData: String,
            @SerializedName("asofdata_label")
            val asOfDataLabel: String,
            @SerializedName("info_label_1")
            val infoLabel1: String,
            @SerializedName("info_label_2")
            val infoLabel2: String,
            @SerializedName("info_label_3")
            val infoLabel3: String,
            @SerializedName("info_value_1")
            val infoValue1: Double,
            @SerializedName("info_value_2")
            val infoValue2: Double,
            @SerializedName("info_value_3")
            val infoValue3: Double,
            @SerializedName("info_value_label_1")
            val infoValueLabel1: String,
            @SerializedName("info_value_label_2")
            val infoValueLabel2: String,
            @SerializedName("info_value_label_3")
            val infoValueLabel3: String,
            @SerializedName("period")
            val period: String,
            @SerializedName("prod_label")
            val prodLabel: String,
            @SerializedName("prod_remark")
            val prodRemark: String,
            @SerializedName("prod_seq")
            val prodSeq: Int,
            @SerializedName("prod_type")
            val prodType: String
        ) : Parcelable {
            /**
             * Same order as writeToParcel below. Unlike Data, it reads no trailing list.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: ""
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(asOfData)
                parcel.writeString(asOfDataLabel)
                parcel.writeString(infoLabel1)
                parcel.writeString(infoLabel2)
                parcel.writeString(infoLabel3)
                parcel.writeDouble(infoValue1)
                parcel.writeDouble(infoValue2)
                parcel.writeDouble(infoValue3)
                parcel.writeString(infoValueLabel1)
                parcel.writeString(infoValueLabel2)
                parcel.writeString(infoValueLabel3)
                parcel.writeString(period)
                parcel.writeString(prodLabel)
                parcel.writeString(prodRemark)
                parcel.writeInt(prodSeq)
                parcel.writeString(prodType)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SubProd> {
                override fun createFromParcel(parcel: Parcel): SubProd {
                    return SubProd(parcel)
                }

                override fun newArray(size: Int): Array<SubProd?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Android uses this to rebuild a whole report from a Parcel, for example when it is read back
     * out of a Bundle.
     */
    companion object CREATOR : Parcelable.Creator<ProfitDetailReport> {
        override fun createFromParcel(parcel: Parcel): ProfitDetailReport {
            return ProfitDetailReport(parcel)
        }

        override fun newArray(size: Int): Array<ProfitDetailReport?> {
            return arrayOfNulls(size)
        }
    }
}
