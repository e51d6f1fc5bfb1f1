package util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A generic type built at run time, such as BaseResult<Model> for Gson.
 */
class ParameterizedTypeImpl(private val rawType: Type, private val typeArguments: Array<Type>) : ParameterizedType {
    override fun getRawType(): Type = rawType

    /**
     * A copy, so callers cannot change the stored arguments.
     */
    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    /**
     * Null: a top-level type, not a nested one.
     */
    override fun getOwnerType(): Type? = null
}
