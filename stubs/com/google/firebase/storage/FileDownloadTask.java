// Stand-in for the Firebase Storage client: copies a stored file into the given one. As with the
// real client, the listeners are called later on the main thread: progress, then success, or failure.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadTask {

	private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
	private final List<OnFailureListener> failureListeners = new ArrayList<>();
	private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

	FileDownloadTask(final String url, final File stored, final File destination) {
		// The copy runs once on a later looper turn; a listener added after that is never called
		// here, while a real Firebase task still calls late listeners.
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				if (!stored.isFile()) {
					throw new FileNotFoundException("Object does not exist at location: " + url);
				}
				byte[] bytes = Files.readAllBytes(stored.toPath());
				Files.write(destination.toPath(), bytes);
				TaskSnapshot snapshot = new TaskSnapshot(bytes.length, bytes.length);
				for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
					listener.onProgress(snapshot);
				}
				for (OnSuccessListener<? super TaskSnapshot> listener : successListeners) {
					listener.onSuccess(snapshot);
				}
			} catch (IOException e) {
				for (OnFailureListener listener : failureListeners) {
					listener.onFailure(e);
				}
			}
		});
	}

	public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
		successListeners.add(listener);
		return this;
	}

	public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
		failureListeners.add(listener);
		return this;
	}

	public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
		progressListeners.add(listener);
		return this;
	}

	public class TaskSnapshot {

		private final long bytesTransferred;
		private final long totalByteCount;

		TaskSnapshot(long bytesTransferred, long totalByteCount) {
			this.bytesTransferred = bytesTransferred;
			this.totalByteCount = totalByteCount;
		}

		public long getBytesTransferred() {
			return bytesTransferred;
		}

		public long getTotalByteCount() {
			return totalByteCount;
		}
	}
}
