// Stand-in for the Firebase Realtime Database client: told of a node's whole value.
package com.google.firebase.database;

public interface ValueEventListener {

	void onDataChange(DataSnapshot snapshot);

	void onCancelled(DatabaseError error);
}
