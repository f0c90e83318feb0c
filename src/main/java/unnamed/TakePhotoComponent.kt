/*
 * Declares the take-photo activity's component, with one inject member per screen type, each
 * taking that screen and returning nothing.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.take_photo.TakePhotoActivity
import th.co.fensalia.android.dtacone.view.fragment.take_photo.CameraViewFragment
import th.co.fensalia.android.dtacone.view.fragment.take_photo.PreviewPhotoFragment
import th.co.fensalia.android.dtacone.view.fragment.take_photo.QrFragment
import th.co.fensalia.android.dtacone.view.fragment.take_photo.TakePhotoFragment

interface TakePhotoComponent : ActivityComponent<TakePhotoActivity> {

    fun injectTakePhoto(fragment: TakePhotoFragment)

    fun injectQrFragment(fragment: QrFragment)

    fun injectCameraView(fragment: CameraViewFragment)

    fun injectPreviewPhoto(fragment: PreviewPhotoFragment)

    /**
     * SuccessFragment is not imported, so it resolves to this package, unlike the four take_photo
     * screens above.
     */
    fun injectPhotoSource(fragment: SuccessFragment)
}
