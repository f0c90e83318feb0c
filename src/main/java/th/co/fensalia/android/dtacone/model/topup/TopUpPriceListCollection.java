package th.co.fensalia.android.dtacone.model.topup;

import com.google.gson.annotations.SerializedName;

/** One amount (baht) of the top-up price list; the screen shows it as a price button. */
public class TopUpPriceListCollection {

    @SerializedName("amount")
    public Integer amount;

    public TopUpPriceListCollection(Integer amount) {
        this.amount = amount;
    }

    public Integer getAmount() {
        return amount;
    }
}
