// Stand-in for a play-services-measurement constructor marker type (not served); it carries nothing.
package common;

public final class ConstructorMarker {
}
