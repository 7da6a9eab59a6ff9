// Stand-in for the Firebase Storage client: told how far a transfer has come.
package com.google.firebase.storage;

public interface OnProgressListener<T> {

	void onProgress(T snapshot);
}
