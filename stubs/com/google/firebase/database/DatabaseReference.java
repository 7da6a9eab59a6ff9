// Stand-in for the Firebase Realtime Database client: a node of the JSON file that
// FirebaseDatabase names, read anew for each listener. As with the real client, the listeners
// are called later on the main thread, never inside the call that adds them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class DatabaseReference {

	private final String path;
	private final Set<ChildEventListener> childListeners = new HashSet<>();

	DatabaseReference(String path) {
		this.path = path;
	}

	public void addChildEventListener(final ChildEventListener listener) {
		childListeners.add(listener);
		readLater(node -> {
			String previousKey = null;
			for (DataSnapshot child : node.getChildren()) {
				if (childListeners.contains(listener)) {
					listener.onChildAdded(child, previousKey);
				}
				previousKey = child.getKey();
			}
		}, error -> {
			if (childListeners.contains(listener)) {
				listener.onCancelled(error);
			}
		});
	}

	// A removed child listener is called no more, even for a read already under way.
	public void removeEventListener(ChildEventListener listener) {
		childListeners.remove(listener);
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		readLater(listener::onDataChange, listener::onCancelled);
	}

	private void readLater(final Consumer<DataSnapshot> onRead, final Consumer<DatabaseError> onCancelled) {
		new Handler(Looper.getMainLooper()).post(() -> {
			DataSnapshot node;
			try {
				node = read();
			} catch (Exception e) {
				onCancelled.accept(new DatabaseError(DatabaseError.UNAVAILABLE, e.toString()));
				return;
			}
			onRead.accept(node);
		});
	}

	private DataSnapshot read() throws Exception {
		String file = System.getProperty("firebase.database", "stubs/sample/database.json");
		Object value = toValue(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
		String key = null;
		for (String part : path.split("/")) {
			key = part;
			value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
		}
		return new DataSnapshot(key, value);
	}

	// JSON objects become HashMaps and arrays ArrayLists, as the real client gives them.
	private static Object toValue(Object json) throws Exception {
		if (json instanceof JSONObject) {
			HashMap<String, Object> map = new HashMap<>();
			for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, toValue(((JSONObject) json).get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < ((JSONArray) json).length(); i++) {
				list.add(toValue(((JSONArray) json).get(i)));
			}
			return list;
		}
		return json == JSONObject.NULL ? null : json;
	}
}
