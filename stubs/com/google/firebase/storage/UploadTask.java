// Stand-in for the Firebase Storage client: the screens only name the snapshot type of an upload,
// and nothing here uploads.
package com.google.firebase.storage;

public class UploadTask {

	public abstract static class TaskSnapshot {

		public abstract long getBytesTransferred();

		public abstract long getTotalByteCount();
	}
}
