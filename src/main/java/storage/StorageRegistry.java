/*
 * Static state shared by the MMKV stores: the root folder and open instances keyed by name, both
 * null until first use.
 */
package storage;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class StorageRegistry {
    public static ConcurrentHashMap<String, MMKV> instances = null;

    public static File rootDir = null;
}
