/*
 * Device probing helpers: count CPU cores from a range line in a file, read a text file whole, and
 * fetch total memory from ActivityManager. The memory call caches its total and the low-memory
 * threshold in static fields after the first fetch. Also holds a list of su binary paths.
 */
package com.selrevik.framework.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.mars.xlog.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class PerformanceUtil {

    final static String TAG = "PerformanceUtil";
    public static final String[] SU_PATHS = {
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
    };
	/**
	 * Kilobyte values filled by getTotalMemory; 0 means not yet fetched.
	 */
	public static long totalMemoryKb = 0;
    public static long thresholdKb = 0;
    
    public static int getCoresFromFile(String fileName){
    	FileInputStream is = null;
        int cores = 0;
    	try {
            is = new FileInputStream(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = reader.readLine();
            reader.close();
            // matches needs the whole line to be "0-N", so "0-7" gives 7 + 1 = 8 cores, while "0",
            // "1-3" or "0-3,5" leave cores at 0. A digit run too large for an int throws
            // NumberFormatException, which is not caught here.
            if(line != null && line.matches("0-[\\d]+$")) {
            	cores = Integer.parseInt(line.substring(2)) + 1;	
            }
    	}catch(IOException e){
    		// unreadable file: report zero cores
    	}finally{
    		if(null != is){
		    	try {
					is.close();
				} catch (IOException e) {
					Log.e(TAG, "getCoresFromFile failed: " + e.toString());
				}
    		}
    	}
    	return cores;
    }
    
 	public static String readFile(String file) throws IOException {
		// A missing file throws here, before any try block, so there is nothing to close.
		final FileInputStream inputStream = new FileInputStream(new File(file));
        String content = null;
        try {
            final StringBuilder builder = new StringBuilder();

            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                    StandardCharsets.UTF_8));
            try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets '\n', including the last, so "a\nb" comes back as "a\nb\n"; an
                // empty file gives "".
                builder.append(line).append('\n');
            }
            }finally {
                reader.close();
            }
            content = builder.toString();
        } finally {
            inputStream.close();
        }
        return content;
    	}

	public static long getTotalMemory(Context context){
	       if (0 != totalMemoryKb){
	           return totalMemoryKb;
	       }
	       ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
	       ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	       am.getMemoryInfo(info);
	       // totalMem is in bytes, so 4294967296 becomes 4194304 KB; threshold is converted the
	       // same way, but only on the first fetch.
	       totalMemoryKb = info.totalMem/1024;
	       thresholdKb = info.threshold/1024;
	       return totalMemoryKb;
	   }
}
