/*
 * Contract for a persistent store of booleans, ints and strings under string keys. Every reader
 * takes a default except the one-argument getString, and allKeys may return null.
 */
package storage;

import androidx.annotation.Nullable;

/**
 * A named store of typed values that outlives the process.
 */
public interface KeyValueStore {
    @Nullable
    String[] allKeys();

    void close();

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    String getString(String key, String defValue);

    String getString(String key);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void remove(String key);
}
