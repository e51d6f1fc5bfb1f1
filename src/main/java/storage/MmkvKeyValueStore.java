/*
 * A key-value store backed by MMKV, where all stores with the same name share one MMKV instance
 * through StorageRegistry. The first constructor call in a process sets up MMKV under files/mmkv.
 * The first open of a name moves that name's SharedPreferences into MMKV. Reads and writes then
 * forward straight to MMKV.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.BinaryImageDispatcher;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvKeyValueStore implements KeyValueStore {
    public final MMKV store;

    /**
     * A marker key of the form name + "_migrate", for example "settings_migrate" for the name
     * "settings"; it is stored as true after import and left out of allKeys.
     */
    public String migrateKey;

    public MmkvKeyValueStore(@NonNull Context context, @NonNull String name, int mode) {
        migrateKey = name + "_migrate";

        // A null instances map acts as the not-yet-initialized flag, so MMKV.initialize runs only
        // until the map exists.
        if (StorageRegistry.instances == null) {
            if (StorageRegistry.rootDir == null) {
                StorageRegistry.rootDir = new File(context.getFilesDir().getAbsolutePath(), "mmkv");
            }
            MMKV.initialize(context, StorageRegistry.rootDir.getAbsolutePath(), BinaryImageDispatcher.MODE_13);
            StorageRegistry.instances = new ConcurrentHashMap<>();
        }

        // Reuses any MMKV already opened under this name, so mode only takes effect on the first
        // open of a name.
        var store = StorageRegistry.instances.get(name);
        if (store == null) {
            store = MMKV.mmkvWithID(name, mode);
            StorageRegistry.instances.put(name, store);
        }

        // migrate data if needed, use migrateKey to check
        if (!store.decodeBool(migrateKey, false)) {
            SharedPreferences sp = context.getSharedPreferences(name, mode);
            // The marker is set, then every preference entry is copied, then the preferences are
            // cleared with a synchronous commit, so later stores of this name skip the migration.
            store.encode(migrateKey, true);
            store.importFromSharedPreferences(sp);
            sp.edit().clear().commit();
        }

        this.store = store;
    }

    @Override
    @Nullable
    public String[] allKeys() {
        // Copies every key except the migration marker; if MMKV returns no key array, the result
        // is an empty array, never null.
        var keys = store.allKeys();
        ArrayList<String> ret = new ArrayList<>();
        for (int i = 0; i < (keys == null ? 0 : keys.length); i++) {
            if (!migrateKey.equals(keys[i])) {
                ret.add(keys[i]);
            }
        }

        var result = new String[ret.size()];
        for (int i = 0; i < ret.size(); i++) {
            result[i] = ret.get(i);
        }

        return result;
    }

    @Override
    public void close() {
        // Closes the MMKV instance that the registry shares, so every store opened under this name
        // is affected.
        store.close();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return store.decodeBool(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return store.decodeInt(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return store.decodeString(key, defValue);
    }

    @Override
    public String getString(String key) {
        // Returns null when the key is absent.
        return store.decodeString(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store.encode(key, value);
    }

    @Override
    public void putString(String key, String value) {
        store.encode(key, value);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }
}
