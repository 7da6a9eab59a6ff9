// Stand-in for the Firebase Storage client, whose server can't be had here. The buckets are
// folders on this machine: the system property firebase.storage names the folder that holds them,
// unset it is the sample stubs/sample/storage, and gs://<bucket>/<path> is the file
// <folder>/<bucket>/<path>.
package com.google.firebase.storage;

public class FirebaseStorage {

	private static final FirebaseStorage INSTANCE = new FirebaseStorage();

	public static FirebaseStorage getInstance() {
		return INSTANCE;
	}

	public StorageReference getReference(String location) {
		return new StorageReference(location);
	}

	public StorageReference getReferenceFromUrl(String url) {
		if (!url.startsWith("gs://") || url.length() == "gs://".length()) {
			throw new IllegalArgumentException("Not a storage URL: " + url);
		}
		return new StorageReference(url.substring("gs://".length()));
	}
}
