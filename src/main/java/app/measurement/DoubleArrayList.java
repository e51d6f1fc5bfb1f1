/*
 * A growable list of primitive doubles, backed by an array plus a count, where only the first size
 * slots hold live values. Each mutator first calls the base class's ensureMutable, checks bounds,
 * moves elements with System.arraycopy and grows a full array to one and a half times plus one.
 * Boxed Double values cross the List interface through add, get, set and remove, while addDouble
 * appends without boxing. equals and hashCode compare raw bit patterns, whereas indexOf compares
 * with ==.
 */
package app.measurement;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList extends MutableListBase implements RandomAccess, PrimitiveList {

    public double[] elements;
    public int size;

    static {
        new DoubleArrayList(new double[0], 0).isMutable = false;
    }

    /**
     * The default capacity is ten slots, with none of them in use.
     */
    public DoubleArrayList() {
        double[] emptyArray = new double[10];
        this.elements = emptyArray;
        this.size = 0;
    }

    /**
     * The given array is used as is, not copied, and the code does not check that size fits inside
     * it.
     */
    public DoubleArrayList(double[] storage, int size) {
        this.elements = storage;
        this.size = size;
    }

    /**
     * Valid read or replace positions run from 0 to size - 1.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    /**
     * Unlike checkIndex, index may equal size here, which appends at the end.
     */
    @Override
    public void add(int index, Object value) {
        double doubleValue = (Double) value;
        ensureMutable();
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        double[] current = this.elements;
        int currentSize = this.size;

        // Spare room lets the tail shift right by one in place, leaving a gap at index.
        if (currentSize < current.length) {
            System.arraycopy(current, index, current, index + 1, currentSize - index);
        } else {
            // Growth example: a full array of 10 becomes 10 * 3 / 2 + 1 = 16 slots, with the
            // prefix and shifted suffix copied around the gap.
            double[] newArray = new double[
                    currentSize * 3 / 2 + 1];
            System.arraycopy(current, 0, newArray, 0, index);
            System.arraycopy(this.elements, index, newArray, index + 1,
                    this.size - index);
            this.elements = newArray;
        }

        this.elements[index] = doubleValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = EncodingUtils.CHARSET;
        Objects.requireNonNull(collection);
        // Only another DoubleArrayList takes the direct array copy; any other collection goes
        // through the base class's element-by-element path.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int collectionSize = doubleArrayList.size;
        if (collectionSize == 0) {
            return false;
        }
        int totalSize = this.size;
        // Checking by subtraction keeps the sum from wrapping negative: at size Integer.MAX_VALUE
        // - 9, adding 20 elements throws here.
        if (Integer.MAX_VALUE - totalSize < collectionSize) {
            throw new OutOfMemoryError();
        }
        int combinedSize = totalSize + collectionSize;
        double[] array = this.elements;
        // The array grows to exactly the combined size, with no spare slots.
        if (combinedSize > array.length) {
            this.elements = Arrays.copyOf(array, combinedSize);
        }
        System.arraycopy(doubleArrayList.elements, 0, this.elements, this.size,
                doubleArrayList.size);
        this.size = combinedSize;
        this.modCount++;
        return true;
    }

    public final void addDouble(double value) {
        ensureMutable();
        int cursize = this.size;
        double[] array = this.elements;
        if (cursize == array.length) {
            // The + 1 lets a zero-length backing array grow: 0 * 3 / 2 + 1 = 1.
            int newSize = cursize * 3 / 2 + 1;
            double[] newArray = new double[newSize];
            System.arraycopy(array, 0, newArray, 0, cursize);
            this.elements = newArray;
        }
        double[] currentArray = this.elements;
        int posize = this.size;
        this.size = posize + 1;
        currentArray[posize] = value;
    }

    @Override
    public boolean add(Object o) {
        addDouble((Double) o);
        return true;
    }

    @Override
    public ResizableList copyWithCapacity(int minCapacity) {
        // The copy is padded with zeros up to minCapacity and keeps the current size, and a
        // capacity below size is rejected.
        if (minCapacity >= this.size) {
            return new DoubleArrayList(Arrays.copyOf(this.elements, minCapacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Other list types are compared by the base class's general equality.
        if (!(object instanceof DoubleArrayList)) {
            return super.equals(object);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) object;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] currentElements = doubleArrayList.elements;
        for (int index = 0; index < this.size; index++) {
            double currentValue = this.elements[index];
            double otherValue = currentElements[index];
            // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, which
            // matches hashCode.
            if (Double.doubleToLongBits(currentValue) != Double.doubleToLongBits(otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        for (int index = 0; index < this.size; index++) {
            // Each element is folded in by its bit pattern, using the same 31-multiplier scheme as
            // List.hashCode, so lists that are equal get equal hashes.
            hashCode = (hashCode * 31) + EncodingUtils.hashLong(
                    Double.doubleToLongBits(this.elements[index]));
        }
        return hashCode;
    }

    @Override
    public int indexOf(Object object) {
        // null and non-Double arguments are never found.
        if (!(object instanceof Double)) {
            return -1;
        }
        double value = ((Double) object).doubleValue();
        int size = this.size;
        for (int i = 0; i < size; i++) {
            // The == comparison here treats 0.0 and -0.0 as the same value and never matches NaN,
            // unlike equals.
            if (this.elements[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        double[] array = this.elements;
        checkIndex(index);
        double value = array[index];
        int posize = this.size;
        // Removing the last element needs no shift, so only the count drops.
        if (index < posize - 1) {
            System.arraycopy(array, index + 1, array, index, posize - index - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(value);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Example: with size 8, removing range 2 to 5 copies elements 5..7 down to 2..4, and size
        // becomes 5.
        if (toIndex >= fromIndex) {
            double[] arr = elements;
            System.arraycopy(arr, toIndex, arr, fromIndex, size - toIndex);
            size -= toIndex - fromIndex;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public Object set(int index, Object o) {
        double value = ((Double) o).doubleValue();
        ensureMutable();
        double[] array = this.elements;
        checkIndex(index);
        double oldValue = array[index];
        array[index] = value;
        // modCount stays unchanged because replacing a value does not change the structure.
        return Double.valueOf(oldValue);
    }

    @Override
    public int size() {
        return this.size;
    }
}
