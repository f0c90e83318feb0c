package unnamed

import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity

/** The component that fills FaceCameraActivity (ActivityComponent.inject). */
interface FaceCameraSubcomponent : ActivityComponent<FaceCameraActivity>
