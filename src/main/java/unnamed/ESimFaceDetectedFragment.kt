package unnamed

import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment

/**
 * Where the customer camera goes once a face is detected in the photo (compare.jpg is saved): the
 * face recognition screen, which compares it with the id card.
 */
typealias ESimFaceDetectedFragment = ESimFaceRecognitionFragment
