/*
 * Implements one Comparator whose behaviour depends on mode: 0 orders slow-motion segments, and
 * any other value orders files by name prefix.
 */
package com.google.android.exoplayer2.metadata.mp4;

import java.io.File;
import java.util.Comparator;

public final class SelectableComparator implements Comparator {
    public static final SelectableComparator segmentOrder = new SelectableComparator(0);
    public static final SelectableComparator fileNameOrder = new SelectableComparator(1);
    public final int mode;

    @Override
    public final int compare(Object first, Object second) {
        // The casts throw ClassCastException if the arguments do not fit the mode.
        switch (mode) {
            case 0:
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
            default:
                File file = (File) first;
                File other = (File) second;
                String name = file.getName();
                // With a prefix length of 3, "001_a" sorts before "002_b", and names that share
                // the prefix compare equal. A name shorter than the prefix throws.
                int prefixLength = persistence.FileStore.FILE_NAME_PREFIX_LENGTH;
                // Orders files by the fixed-length prefix of their names
                return name.substring(0, prefixLength).compareTo(other.getName().substring(0, prefixLength));
        }
    }

    public SelectableComparator(int mode) {
        this.mode = mode;
    }
}
