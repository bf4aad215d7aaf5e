// Stand-in for the Firebase Realtime Database client, which no registry here serves. The database
// is a JSON document like a Firebase export, read from the file that the system property
// firebase.database names (see Query.addValueEventListener).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
