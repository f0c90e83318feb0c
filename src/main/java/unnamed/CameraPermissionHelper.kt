/*
 * Checks and requests the camera permission for a fragment. The fragment must forward its
 * permission-result callback to onRequestPermissionsResult, which matches request code 10 and
 * returns true only on a grant; a denial may trigger another request.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class CameraPermissionHelper(private val fragment: Fragment) {

    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 10
    }

    fun hasCameraPermission(): Boolean {
        // With no attached context the check yields null, which never equals GRANTED, so the
        // result is false.
        return fragment.context?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    fun requestCameraPermission() {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Only the first permission and result are checked, matching the single-entry array sent
        // by requestCameraPermission.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return true
            }
            // Denied: ask for the permission again unless the system will no longer show the request
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestCameraPermission()
            }
        }
        return false
    }
}
