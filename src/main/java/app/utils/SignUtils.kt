package app.utils

import java.security.MessageDigest

/**
 * Kotlin's toByteArray uses UTF-8 by default. "%02x" keeps leading zeros, so byte 0x0a prints as
 * 0a.
 */
object SignUtils {
    /**
     * The MD5 digest of the UTF-8 text, as 32 lowercase hex digits.
     */
    fun sign(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
