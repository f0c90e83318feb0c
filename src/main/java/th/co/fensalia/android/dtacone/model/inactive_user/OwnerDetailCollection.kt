package th.co.fensalia.android.dtacone.model.inactive_user

import com.google.gson.annotations.SerializedName

/** An owner's sales (GET owner transaction): data.transactions, each dated by transactionTime. */
class OwnerDetailCollection(
    @SerializedName("data") val data: Data = Data()
) {
    class Data(
        @SerializedName("transactions") val transactions: List<InactiveOwnerTransectionCollection> = emptyList()
    )
}
