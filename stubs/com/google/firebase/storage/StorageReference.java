// Stand-in for the Firebase Storage client: a stored file, <bucket>/<path> under the storage folder.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {

	private final String path;

	StorageReference(String path) {
		this.path = path;
	}

	public FileDownloadTask getFile(File destination) {
		File folder = new File(System.getProperty("firebase.storage", "stubs/sample/storage"));
		return new FileDownloadTask("gs://" + path, new File(folder, path), destination);
	}
}
