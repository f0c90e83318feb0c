package th.co.fensalia.android.dtacone.model.buy_dol

import com.google.gson.annotations.SerializedName

/** Retailer API model: the card-payment public key the token requests are made with. */
class OmisePublicKey(@SerializedName("publicKey") val publicKey: String = "")
