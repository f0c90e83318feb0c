/*
 * Holds a password together with a laserId, and both must be non-null.
 */
package th.co.fensalia.android.dtacone.model.face_recognition

class VerifyPasswordKyc(val password: String, val laserId: String)
