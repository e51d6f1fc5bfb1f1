// Stand-in for Tencent MMKV (its AAR is native code that cannot load on the JVM): a key-value store per
// id, kept in a properties file under the root folder given to initialize(), written on every change so
// that values survive a restart. It has no native library, so the LibLoader is kept but not called.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static File root;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static String initialize(Context context, String rootDir, LibLoader loader) {
        root = new File(rootDir);
        root.mkdirs();
        return rootDir;
    }

    /**
     * The mode is ignored, and each call builds a new instance that reads the file again. In MMKV,
     * instances with one id share their data; here two such instances keep separate copies, and
     * each save overwrites the other's.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (root == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(new File(root, mmapID));
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value != null && value.startsWith("b:") ? Boolean.parseBoolean(value.substring(2)) : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        return value != null && value.startsWith("i:") ? Integer.parseInt(value.substring(2)) : defaultValue;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String value = values.getProperty(key);
        return value != null && value.startsWith("s:") ? value.substring(2) : defaultValue;
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i:" + value);
    }

    public boolean encode(String key, String value) {
        return value == null ? remove(key) : put(key, "s:" + value);
    }

    /**
     * Long, float and string-set values are stored as text through toString, so they come back
     * only through decodeString, unlike MMKV, which keeps their types.
     */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                encode(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                encode(entry.getKey(), (Integer) value);
            } else if (value != null) {
                encode(entry.getKey(), value.toString());
            }
        }
        return all.size();
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized boolean remove(String key) {
        return values.remove(key) == null || save();
    }

    public void close() {
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private boolean save() {
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return temp.renameTo(file);
    }
}
