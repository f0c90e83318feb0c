/*
 * Holds the views of one postpaid package card and looks them all up once, when the holder is
 * created. Binding code then only has to set values on these fields.
 */
package th.co.fensalia.android.dtacone.adapter.postpaid_package

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R

/**
 * A postpaid package card: name, price, the voice / Wi-Fi / storage / data / bill-cycle figures
 * with their units and boxes, and the description (the views PackageViewHolder_ViewBinding binds).
 */
class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // VIEW
    @BindView(R.id.package_info_box)
    lateinit var packageInfoBox: LinearLayout

    /**
     * The package name goes into the layout's title view.
     */
    @BindView(R.id.tv_package_title)
    lateinit var tvPackageName: TextView

    @BindView(R.id.cv_package)
    lateinit var packagesBox: CardView

    @BindView(R.id.relativeLayout_package_box)
    lateinit var relativeLayoutPackageBox: RelativeLayout

    @BindView(R.id.tvPrice)
    lateinit var tvPrice: TextView

    @BindView(R.id.tv_voice)
    lateinit var tvVoice: TextView

    @BindView(R.id.tv_voice_unit)
    lateinit var tvVoiceUnit: TextView

    @BindView(R.id.tv_wifi)
    lateinit var tvWifi: TextView

    @BindView(R.id.tv_wifi_unit)
    lateinit var tvWifiUnit: TextView

    @BindView(R.id.tv_storage)
    lateinit var tvStorage: TextView

    @BindView(R.id.tv_storage_unit)
    lateinit var tvStorageUnit: TextView

    @BindView(R.id.tv_data)
    lateinit var tvData: TextView

    @BindView(R.id.tv_data_unit)
    lateinit var tvDataUnit: TextView

    @BindView(R.id.tv_bill_cycle)
    lateinit var tvBillCycle: TextView

    @BindView(R.id.tv_bill_cycle_unit)
    lateinit var tvBillCycleUnit: TextView

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    /**
     * voiceBox and callBox are two distinct views, bound from voice_box and call_box.
     */
    @BindView(R.id.voice_box)
    lateinit var voiceBox: LinearLayout

    @BindView(R.id.store_box)
    lateinit var storeBox: LinearLayout

    @BindView(R.id.call_box)
    lateinit var callBox: LinearLayout

    @BindView(R.id.wifi_box)
    lateinit var wifiBox: LinearLayout

    @BindView(R.id.bill_box)
    lateinit var billBox: LinearLayout

    init {
        // Bind UI variables
        ButterKnife.bind(this, itemView)
    }
}
