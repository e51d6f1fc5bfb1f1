/*
 * An abstract strategy for clearing or storing a field at a raw offset, offered as two shared
 * instances.
 */
package app.measurement;

public abstract class FieldAccessor {
    public static final FieldAccessor primary = new PrimaryFieldAccessor();
    public static final FieldAccessor secondary = new SecondaryFieldAccessor();

    public abstract void clearField(Object message, long offset);

    public abstract void putObject(Object message, Object value, long offset);
}
