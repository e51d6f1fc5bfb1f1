package app.utils

import com.selrevik.video.bean.parcel.AbsFilterOption

object StringUtils {
    /**
     * True for null and for empty text. Text of only spaces is not empty.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /**
     * Null equals only null.
     */
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    /** Whether the option is the chosen one: the same kind of option with the same id. */
    @JvmStatic
    fun isSelectedOption(option: AbsFilterOption, selected: AbsFilterOption?): Boolean =
        selected != null && option.javaClass == selected.javaClass && option.id() == selected.id()
}
