/*
 * Wraps one list row for a RecyclerView, exposing a CardView, four LinearLayouts and eleven
 * TextViews that are found by resource id. ButterKnife assigns all the fields once, in the
 * constructor. After that, whoever holds the holder can read any of the views directly, with no
 * further lookups.
 */
package th.co.fensalia.android.dtacone.adapter.package_set

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R

class PackageSetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // VIEW
    @BindView(R.id.cv_package)
    lateinit var cvPackage: CardView

    /**
     * These LinearLayout fields are grouping containers, separate from the value and unit
     * TextViews below; the row layout decides which views each one contains.
     */
    @BindView(R.id.dtac_box)
    lateinit var dtacBox: LinearLayout

    @BindView(R.id.wifi_data_box)
    lateinit var wifiDataBox: LinearLayout

    @BindView(R.id.voice_box)
    lateinit var voiceBox: LinearLayout

    @BindView(R.id.voice_data)
    lateinit var voiceData: LinearLayout

    @BindView(R.id.tv_package_title)
    lateinit var tvPackageTitle: TextView

    @BindView(R.id.tv_dtac)
    lateinit var tvDtac: TextView

    @BindView(R.id.tv_dtac_unit)
    lateinit var tvDtacUnit: TextView

    @BindView(R.id.tv_data_info)
    lateinit var tvDataInfo: TextView

    @BindView(R.id.tv_data_unit)
    lateinit var tvDataUnit: TextView

    @BindView(R.id.tv_voice_info)
    lateinit var tvVoiceInfo: TextView

    @BindView(R.id.tv_voice_unit)
    lateinit var tvVoiceUnit: TextView

    @BindView(R.id.tv_wifi)
    lateinit var tvWifi: TextView

    @BindView(R.id.tv_wifi_unit)
    lateinit var tvWifiUnit: TextView

    @BindView(R.id.tv_descriptions)
    lateinit var tvDescriptions: TextView

    @BindView(R.id.tv_price)
    lateinit var tvPrice: TextView

    /**
     * Binding runs in init, so every lateinit field is set before the holder is returned.
     * ButterKnife fails if a required id is missing from the view.
     */
    init {
        // Bind UI variables
        ButterKnife.bind(this, view)
    }
}
