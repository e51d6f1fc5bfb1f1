/*
 * Holds one of two shapes chosen by the constructor and recorded in mode: a row-major byte grid
 * read as data[y][x], or a growable object array in which width marks a head index. Each method
 * casts data to the shape it expects, so grid methods suit only the two-argument constructor and
 * expand only the no-argument one.
 */
package grid

class ByteGrid {

    val mode: Int
    var data: Any
    var width = 0
    var height = 0

    constructor() {
        mode = 1
        data = arrayOfNulls<Any>(16)
    }

    /**
     * data gets height rows of width zeroed bytes.
     */
    constructor(width: Int, height: Int) {
        mode = 0
        data = Array(height) {
            ByteArray(width)
        }
        this.width = width
        this.height = height
    }

    // Doubles the capacity: elements from the head index onward move to the front, the rest follow them.
    fun expand() {
        val src = data as Array<Any?>
        val len = src.size
        val res = Array(len shl 1) {
            val i = it + width
            if (i in src.indices) src[i] else null
        }
        // With capacity 16 and head 5, src[5..15] land in res[0..10] and src[0..4] in res[11..15];
        // the head resets to 0 and height becomes 16.
        src.copyInto(res, len - width, 0, width)
        data = res
        width = 0
        height = len
    }

    fun getCell(x: Int, y: Int): Byte {
        // Throws ClassCastException on a grid built without width and height.
        val data = data as Array<ByteArray>
        return data[y][x]
    }

    fun setCell(x: Int, y: Int, value: Int) {
        val data = data as Array<ByteArray>
        data[y][x] = value.toByte()
    }

    fun setCellFlag(x: Int, y: Int, value: Boolean) {
        val data = data as Array<ByteArray>
        data[y][x] = (if (value) 1 else 0).toByte()
    }

    override fun toString(): String {
        if (mode == 0) {
            val sb = StringBuilder(width * 2 * height + 2)
            for (y in 0..<height) {
                val rowData = (data as Array<ByteArray>)[y]
                for (x in 0..<width) {
                    // Each cell prints as two characters: 0 and 1 show their digit, and any other
                    // value shows blank.
                    when (rowData[x].toInt()) {
                        0 -> {
                            sb.append(" 0")
                        }

                        1 -> {
                            sb.append(" 1")
                        }

                        else -> {
                            sb.append("  ")
                        }
                    }
                }
                sb.append('\n')
            }
            return sb.toString()
        }
        return super.toString()
    }
}
