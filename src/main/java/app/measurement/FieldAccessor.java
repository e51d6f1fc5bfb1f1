package app.measurement;

/**
 * Two shared implementations that write a field addressed by a long offset.
 */
public abstract class FieldAccessor {
    public static final FieldAccessor primary = new PrimaryFieldAccessor();
    public static final FieldAccessor secondary = new SecondaryFieldAccessor();

    public abstract void clearField(Object obj, long j);

    public abstract void putObject(Object obj, Object obj2, long j);
}
