/*
 * Static helpers over java.io.File for paths on external storage: existence checks, folder
 * creation, recursive deletion and text writing.
 */
package com.jalretra.sound;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}

	// Parent folders are made too.
	public static void makeDir(String _path) {
		new File(_path).mkdirs();
	}

	// A folder is deleted with everything it holds.
	public static void deleteFile(String _path) {
		File _file = new File(_path);
		// listFiles gives null for a plain file or a missing path, so the recursion ends there.
		File[] _children = _file.listFiles();
		if (_children != null) {
			for (File _child : _children) {
				deleteFile(_child.getPath());
			}
		}
		_file.delete();
	}

	public static void writeFile(String _path, String _text) {
		// FileWriter replaces any earlier content; an IOException is only printed.
		try (FileWriter _writer = new FileWriter(_path)) {
			_writer.write(_text);
		} catch (IOException _e) {
			_e.printStackTrace();
		}
	}
}
