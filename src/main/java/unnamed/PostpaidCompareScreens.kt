package unnamed

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment

/** The customer's face photo for the comparison with the card (the face capture screen). */
typealias MrtrPostpaidComparePhotoFragment = FaceRecognitionFragment

/** The comparison of the customer's face with the card and its result. */
typealias CompareResultFragment = MrtrPostpaidFaceRecognitionFragment
