// Stand-in for datatransport's Transformer (not served): turns an event into its payload.
package transport;

public interface PayloadEncoder {
    Object apply(Object input);
}
