/*
 * Checks arguments and throws IllegalArgumentException when one fails. checkArgument builds the
 * error message only when the expression is false, using format. format puts each argument, in
 * order, in place of the next %s in the template.
 */
package app.utils

object Checks {
    fun checkArgument(expression: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {
        if (expression == false) {
            throw IllegalArgumentException(
                format(errorMessageTemplate!!, *errorMessageArgs)
            )
        }
    }

    private fun format(template: String, vararg args: Any?): String {
        // The starting capacity allows about 16 characters per argument; the builder grows if that
        // is not enough.
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            // Example: template "x=%s" with args 1, 2, 3 gives "x=1 [2, 3]". If there are fewer
            // args than placeholders, the unused %s stay in the text as written.
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }
}
