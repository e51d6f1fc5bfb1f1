/*
 * Resolves the type arguments a class gives to a generic ancestor by walking superclasses only,
 * from impl up to generic. Each parameterized step binds its raw class's type variables in known,
 * and an argument that is itself a variable is resolved through bindings made lower down.
 */
package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

object TypeUtil {
    /**
     * The type arguments that impl (a subclass of generic) gives to generic, as classes where impl
     * names them.
     */
    @JvmStatic
    fun getTypeArguments(generic: Class<*>, impl: Class<*>): Array<Type> {
        val known = HashMap<TypeVariable<*>, Type>()
        var type: Type = impl
        while (true) {
            val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
            if (type is ParameterizedType) {
                raw.typeParameters.forEachIndexed { i, variable ->
                    val argument = type.actualTypeArguments[i]
                    // For B : A<Int> and A<X> : Base<X, String>, X maps to Int, so Base yields
                    // [Int, String].
                    known[variable] = (argument as? TypeVariable<*>)?.let { known[it] } ?: argument
                }
            }
            if (raw == generic) {
                return raw.typeParameters.map { known[it] ?: it }.toTypedArray()
            }
            type = raw.genericSuperclass ?: throw IllegalArgumentException("$impl does not extend $generic")
        }
    }
}
