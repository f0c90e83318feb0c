package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Values the backend sends or takes encrypted (the profile's number, ID and subscriber numbers):
 * AES/ECB/PKCS5Padding with the first 16 bytes of the key text's SHA-256, as Base64 text. A null
 * or empty value gives "".
 */
object CipherUtils {

    private fun cipher(mode: Int, key: String?): Cipher {
        val digest = MessageDigest.getInstance("SHA-256").digest((key ?: "").toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(mode, SecretKeySpec(digest.copyOf(16), "AES"))
        }
    }

    @JvmStatic
    fun encrypt(value: String?, key: String?): String {
        if (value.isNullOrEmpty()) return ""
        val bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(value: String?, key: String?): String {
        if (value.isNullOrEmpty()) return ""
        val bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.DEFAULT))
        return String(bytes, Charsets.UTF_8)
    }
}
