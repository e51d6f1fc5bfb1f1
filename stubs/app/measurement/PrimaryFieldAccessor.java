// Stand-in for play-services-measurement internals (not served): writes a list field at a field offset (protobuf-lite ListFieldSchema, full).
package app.measurement;

import java.lang.reflect.Field;
import java.util.List;

import sun.misc.Unsafe;

public class PrimaryFieldAccessor extends FieldAccessor {
    static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Empties the list held at the offset. */
    @Override
    public void clearField(Object message, long offset) {
        Object list = UNSAFE.getObject(message, offset);
        if (list instanceof List) {
            ((List) list).clear();
        }
    }

    @Override
    public void putObject(Object message, Object value, long offset) {
        UNSAFE.putObject(message, offset, value);
    }
}
