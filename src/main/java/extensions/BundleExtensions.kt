/*
 * Aliases for Bundle's get and put; a missing key reads as null, or 0 for ints.
 */
package extensions

import android.os.Bundle

fun Bundle.optString(key: String): String? = getString(key)

fun Bundle.optInt(key: String): Int = getInt(key)

fun Bundle.saveString(key: String, value: String?) = putString(key, value)

fun Bundle.saveInt(key: String, value: Int) = putInt(key, value)
