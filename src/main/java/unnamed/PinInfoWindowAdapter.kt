package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse

/**
 * The window over the at-home pin: the place's name, whether the service reaches it, and how far
 * the pin was dragged from the checked place (0 for the checked place itself).
 */
class PinInfoWindowAdapter(
    private val context: Context,
    private val response: CheckDtacAtHomeResponse,
    private val distance: Double
) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dtac_at_home_pin_info, null)
        view.findViewById<TextView>(R.id.tvPinLocationName).text = response.locationName
        view.findViewById<TextView>(R.id.tvPinResult).setText(
            if (response.result) R.string.dtac_at_home_pin_available else R.string.dtac_at_home_pin_unavailable)
        val distanceView = view.findViewById<TextView>(R.id.tvPinDistance)
        if (distance > 0.0) {
            distanceView.visibility = View.VISIBLE
            distanceView.text = context.getString(R.string.dtac_at_home_pin_distance, distance.toInt())
        } else {
            distanceView.visibility = View.GONE
        }
        return view
    }
}
