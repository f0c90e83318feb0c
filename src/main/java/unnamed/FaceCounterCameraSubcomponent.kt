package unnamed

import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity

/** The component that fills FaceCounterCameraActivity (ActivityComponent.inject). */
interface FaceCounterCameraSubcomponent : ActivityComponent<FaceCounterCameraActivity>
