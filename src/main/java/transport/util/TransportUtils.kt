/*
 * Collects standalone helpers: tagged logcat logging, reading one ID-keyed value out of an APK
 * signing block, a lenient %s formatter, small null and dimension checks, and filter and reduce
 * over the measurement array values. The functions share no state. Every logging helper routes its
 * tag through transportTag, so all tags carry the same prefix. filterArray and reduceArray both
 * walk an ArrayValue by index, skip indices where has is false, and pass the callback the element,
 * its index as a NumberValue and the array itself; reduce also passes the accumulator first.
 */
@file:JvmName("TransportUtils")

package transport.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import app.measurement.ArgumentChecks
import app.measurement.ErrorValue
import app.measurement.EvalValue
import app.measurement.MeasurementValue
import app.measurement.MethodValue
import app.measurement.NumberValue
import app.measurement.Scope
import app.measurement.SerializableValue
import app.measurement.WrappedValue
import com.google.android.gms.internal.measurement.ArrayValue
import defaults.DefaultValues
import display.DisplayDensity
import signing.SignatureNotFoundException
import signing.SigningBlockReader
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.coroutines.Continuation

/**
 * Rejects zero and negatives with IllegalArgumentException: 1 passes, while 0 throws with a
 * message naming 0.
 */
inline fun requirePositiveParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

/**
 * Formats with String.format, so message must use Formatter specifiers such as %s or %d, and a
 * missing argument throws at format time.
 */
fun logDebug(tag: String, message: String, arg: Any?) {
    val logMessage = String.format(message, arg)
    Log.d(transportTag(tag), logMessage)
}

/**
 * Spreads any number of arguments into the format; a call with a single argument resolves to the
 * overload above.
 */
fun logDebug(tag: String, message: String, vararg args: Any?) {
    val logMessage = String.format(message, *args)
    Log.d(transportTag(tag), logMessage)
}

// 将 dp 值转换为 px
fun dpToPx(dpValue: Int): Int =
    (dpValue * DisplayDensity.density + 0.5f).toInt()

fun logError(tag: String, message: String, throwable: Throwable) {
    Log.e(transportTag(tag), message, throwable)
}

/**
 * Opens the file read-only, finds its APK signing block, maps block IDs to value buffers and
 * returns the value under one fixed ID decoded as UTF-8. Returns null when the file can't be read,
 * has no signing block or lacks that ID.
 */
fun readFileContents(file: File): String? {
    var randomAccessFile: RandomAccessFile? = null
    var channel: FileChannel? = null
    val map: Map<Int, ByteBuffer>? = try {
        randomAccessFile = RandomAccessFile(file, "r")
        channel = randomAccessFile.channel
        SigningBlockReader.findIdValues(SigningBlockReader.findApkSigningBlock(channel).first as ByteBuffer)
    } catch (e: IOException) {
        null
    } catch (e: SignatureNotFoundException) {
        null
    } finally {
        // Both handles are closed whether or not the lookup succeeded, and close errors are
        // swallowed so they can't replace the result.
        try {
            channel?.close()
        } catch (e: IOException) {
        }
        try {
            randomAccessFile?.close()
        } catch (e: IOException) {
        }
    }

    // 取出 ID 为 1903654775 的块，并按 UTF-8 解码
    val byteBuffer = map?.get(1903654775)
    val buffer: ByteArray? = if (byteBuffer != null) {
        val arrayOffset = byteBuffer.arrayOffset()
        // Copies only the buffer's remaining window, and arrayOffset shifts position and limit
        // into the backing array: offset 8, position 0 and limit 5 copy array indices 8 to 12.
        Arrays.copyOfRange(
            byteBuffer.array(),
            byteBuffer.position() + arrayOffset,
            byteBuffer.limit() + arrayOffset
        )
    } else {
        null
    }
    var result: String? = null
    if (buffer != null) {
        try {
            result = String(buffer, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
    return result
}

/**
 * A tag of Foo is logged as TransportRuntime.Foo.
 */
fun transportTag(tag: String): String = "TransportRuntime.$tag"

fun logInfo(tag: String, message: String) {
    Log.i(transportTag(tag), message)
}

/**
 * The contract lets the compiler smart-cast the receiver to non-null in code reached after this
 * returns false.
 */
@OptIn(ExperimentalContracts::class)
inline fun CharSequence?.isNullOrEmpty(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmpty != null)
    }
    return this == null || this.length == 0
}

// Returns `true` if this is MediaStore Uri.
val Uri?.isMediaStoreUri
    get() = this != null && (ContentResolver.SCHEME_CONTENT == scheme &&
            MediaStore.AUTHORITY == authority)

/**
 * Replaces each %s in order with the matching argument's text and leaves other % sequences alone;
 * a null template becomes the text null. Example: template "a %s b" with args 1 and 2 gives "a 1 b
 * [2]".
 */
fun lenientFormat(template: String?, vararg args: Any?): String {
    val templateString = template.toString()
    // 参数数组会被原地替换为字符串
    @Suppress("UNCHECKED_CAST")
    val arguments = args as Array<Any?>
    for (index in arguments.indices) {
        val arg = arguments[index]
        arguments[index] = if (arg == null) {
            "null"
        } else {
            // A throwing toString doesn't abort formatting: the argument is shown as class name
            // and identity hash, and the exception is logged as a warning.
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // Presizes for about 16 characters per argument plus the template.
    val builder = StringBuilder(arguments.size * 16 + templateString.length)
    var templateStart = 0
    var i = 0
    // Stops when the arguments run out or no further %s is found; templateStart always points just
    // past the last replaced placeholder.
    while (i < arguments.size) {
        val placeholderStart = templateString.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(templateString, templateStart, placeholderStart)
        builder.append(arguments[i])
        templateStart = placeholderStart + 2
        i++
    }
    // Appends the template text after the last consumed placeholder, including any %s left without
    // an argument.
    builder.append(templateString, templateStart, templateString.length)

    // 多余的参数追加在方括号中
    if (i < arguments.size) {
        builder.append(" [")
        builder.append(arguments[i])
        for (rest in i + 1 until arguments.size) {
            builder.append(", ")
            builder.append(arguments[rest])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun String?.nullToEmpty(): String {
    // Reads DefaultValues.value; the value itself is not used.
    DefaultValues.value
    return this ?: ""
}

/**
 * Rejects Int.MIN_VALUE in either value and anything above 512 by 384; other negatives pass, so
 * 512x384 and -1x0 are true while 513x1 is false.
 */
fun isValidDimensions(width: Int, height: Int): Boolean =
    width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384

/**
 * Values that are already wrapped come back unchanged, so repeated calls don't nest wrappers.
 */
fun MeasurementValue.wrapSerializable(): MeasurementValue =
    if (this is WrappedValue || this is SerializableValue) this
    else if (this is Serializable) SerializableValue(this)
    else WrappedValue(this)

/**
 * Builds a new array of callback results, not original elements, at the same indices. If a
 * result's boolean equals truthyValue, the partial array is returned at once; when falsyValue is
 * null every other result is kept, otherwise only those equal to falsyValue are.
 */
fun ArrayValue.filterArray(
    scope: Scope,
    callback: MethodValue,
    truthyValue: Boolean?,
    falsyValue: Boolean?): ArrayValue {
    val newArray = ArrayValue()
    val iterator = this.keys()
    while (iterator.hasNext()) {
        // Keys are cast to Int, so a non-Int key throws ClassCastException.
        val i = iterator.next() as Int
        if (this.has(i)) {
            val arguments = listOf(this.get(i), NumberValue(i.toDouble()), this)
            val callbackResult = callback.call(scope, arguments)
            val booleanResult = callbackResult.asBoolean()
            if (booleanResult == truthyValue) {
                return newArray
            }
            if (falsyValue == null || booleanResult == falsyValue) {
                newArray.set(i, callbackResult)
            }
        }
    }
    return newArray
}

fun ArrayValue.reduceArray(
    scope: Scope,
    args: MutableList<EvalValue>,
    forward: Boolean
): EvalValue? {
    ArgumentChecks.requireAtLeast("reduce", 1, args)  // 检查第一个参数必须存在
    ArgumentChecks.requireAtMost("reduce", 2, args)  // 检查参数数量不超过2

    val evaluatedCallback = scope.evaluate(args[0])  // 计算回调函数
    // Anything other than a MethodValue throws IllegalArgumentException.
    require(evaluatedCallback is MethodValue) { "Callback should be a method" }

    var accumulator: EvalValue? = null  // 初始化累加值为null

    // 如果存在第二个参数（初始值），计算其值
    if (args.size == 2) {
        val evaluatedInitialValue = scope.evaluate(args[1])
        if (evaluatedInitialValue !is ErrorValue) {
            accumulator = evaluatedInitialValue
        } else {
            throw IllegalArgumentException("Failed to parse initial value")
        }
    } else {
        // 若不存在初始值且数组为空则抛出错误
        check(this.length() != 0) { "Empty array with no initial value error" }
    }

    // 根据迭代方向，设置迭代的起始和结束索引
    val length = this.length()
    // Bounds are inclusive: for length 3, forward walks 0, 1, 2 and backward walks 2, 1, 0.
    val startIndex = if (forward) 0 else length - 1
    val endIndex = if (forward) length - 1 else 0
    val direction = if (forward) 1 else -1

    var index = startIndex
    // 若没有初始值，使用起始位置的元素并跳过它
    if (accumulator == null) {
        // With no initial value, the first element in walk order seeds the accumulator.
        accumulator = this.get(index)
        index += direction
    }
    // The test works in both directions: forward with end 2 runs while index is at most 2,
    // backward while index is at least 0. For a one-element array with no initial value, index
    // already lies past the end, so the callback never runs.
    while ((endIndex - index) * direction >= 0) {
        // Indices for which has is false are skipped, so holes neither reach the callback nor change
        // the accumulator.
        if (this.has(index)) {
            // 应用回调函数累计值
            val callbackResult = evaluatedCallback.call(scope, listOf(
                accumulator,  // 当前累计值
                this.get(index),  // 当前索引的数组值
                NumberValue(index.toDouble()),  // 当前索引
                this
            ))
            accumulator = callbackResult  // 更新累计值
            // error throws IllegalStateException, so the stored error result is never returned.
            if (callbackResult is ErrorValue) {
                error("Reduce operation failed")  // 操作失败抛出错误
            }
        }
        index += direction
    }
    return accumulator  // 返回最终的累计值
}
