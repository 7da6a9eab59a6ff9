// Stand-in for the Firebase Realtime Database client, whose server can't be had here. The whole
// database tree is a JSON file on this machine: the system property firebase.database names it,
// and unset it is the sample stubs/sample/database.json.
package com.google.firebase.database;

public class FirebaseDatabase {

	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}
}
