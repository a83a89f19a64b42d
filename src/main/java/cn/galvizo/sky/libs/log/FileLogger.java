/*
 * Holds only the path of a directory named dirName under the external storage root, resolved when
 * the logger is made.
 */
package cn.galvizo.sky.libs.log;

import android.os.Environment;

import java.io.File;

/**
 * A log whose files go under a directory of the given name on external storage; making one
 * touches no file.
 */
public class FileLogger {
	private final File dir;

	public FileLogger(String dirName) {
		this.dir = new File(Environment.getExternalStorageDirectory(), dirName);
	}
}
