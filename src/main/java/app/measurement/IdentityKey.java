/*
 * A key that matches on the reference identity of target plus an index, so keys are equal only for
 * the same object instance and the same index.
 */
package app.measurement;

public final class IdentityKey {
    public final Object target;
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) obj;
        return this.target == identityKey.target && this.index == identityKey.index;
    }

    @Override
    public final int hashCode() {
        // Example: an identity hash of 2 and an index of 3 give 2*65535+3 = 131073; larger
        // products wrap silently in int arithmetic.
        return (System.identityHashCode(this.target) * 65535) + this.index;
    }

    public IdentityKey(Object target, int index) {
        this.target = target;
        this.index = index;
    }
}
