// Stand-in for an unidentified Firebase library class (not served) whose loading an analytics listener triggers.
package common;

public final class RuntimeFlags {
    public static final int FLAGS = 0;

    private RuntimeFlags() {
    }
}
