// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): reads the JSON file
// that the system property firebase.database names and hands the node at this path to the
// listener on the main thread, as the real client does; a listener removed before then gets nothing.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class Query {
    // the listeners added and not removed since
    private static final Set<ValueEventListener> LISTENING = Collections.newSetFromMap(new WeakHashMap<>());
    final String path;

    Query(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        LISTENING.add(listener);
        try {
            byte[] json = Files.readAllBytes(Paths.get(System.getProperty("firebase.database")));
            // Read once per listener, unlike Firebase, which calls again whenever the data
            // changes.
            final DataSnapshot snapshot = new DataSnapshot(new JSONObject(new String(json, StandardCharsets.UTF_8))).child(path);
            main.post(() -> {
                if (LISTENING.contains(listener)) listener.onDataChange(snapshot);
            });
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError(e.toString());
            main.post(() -> {
                if (LISTENING.contains(listener)) listener.onCancelled(error);
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENING.remove(listener);
    }
}
