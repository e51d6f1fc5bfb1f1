// Stand-in for Crashlytics' report ImmutableList of stack frames (not served).
package model;

import java.util.ArrayList;

public final class FrameList extends ArrayList<Object> {
}
