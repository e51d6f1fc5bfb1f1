// Stand-in for datatransport's Encoding (not served): the name of a payload's wire format.
package transport;

public final class PayloadFormat {
    public final String name;

    /**
     * A null name is kept here, whereas datatransport's Encoding throws on it.
     */
    private PayloadFormat(String name) {
        this.name = name;
    }

    public static PayloadFormat of(String name) {
        return new PayloadFormat(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PayloadFormat && ((PayloadFormat) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
