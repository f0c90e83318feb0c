package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

/** The at-home map's location chores: permission, the my-location layer, distances. */
object MapLocationHelper {

    /** The request code the map screen reads back in onRequestPermissionsResult. */
    const val REQUEST_LOCATION_PERMISSION = 2

    /** The request code of the location settings screen (onActivityResult). */
    const val REQUEST_LOCATION_SETTINGS = 199

    /**
     * True when the fine location permission is granted and the map is ready; otherwise asks for the
     * permission (when there is an activity) and answers false.
     */
    @JvmStatic
    fun checkLocationPermission(activity: Activity?, map: GoogleMap?): Boolean {
        if (activity == null) return false
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION_PERMISSION)
        }
        return granted && map != null
    }

    /** Turns on the map's my-location layer once the permission is there. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun enableMyLocation(activity: Activity?, map: GoogleMap?, mapFragment: SupportMapFragment?) {
        if (activity == null || map == null || mapFragment == null) return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
        }
    }

    /** Opens the device's location settings, for when the GPS is off. */
    @JvmStatic
    fun openLocationSettings(activity: Activity?) {
        activity?.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS)
    }

    /** The distance in metres between two points. */
    @JvmStatic
    fun calculateDistance(from: LatLng, to: LatLng): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }
}
