package app.player

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The API's response cipher: Base64 text of AES (ECB, PKCS5 padding) under the MD5 digest of the
 * key.
 */
class SignCipher(key: String) {
    /**
     * MD5 gives 16 bytes, so the key is always AES-128, whatever the key string's length.
     */
    private val secretKey = SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES")

    /**
     * The plain text, or "" when the text is not cipher text of this key.
     */
    fun decrypt(cipherText: String): String = try {
        // A new Cipher on each call, because Cipher instances hold state and are not thread-safe.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        ""
    }
}
