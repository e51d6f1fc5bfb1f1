// Stand-in for Crashlytics' report model Thread (not served): a named thread with its stack frames.
package model;

public final class NamedFrameGroup {
    public final String name;
    public final int importance;
    public final FrameList frames;

    public NamedFrameGroup(String name, Integer importance, FrameList frames, Object unused) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
