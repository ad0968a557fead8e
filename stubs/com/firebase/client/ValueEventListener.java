// Stand-in for the Firebase client's ValueEventListener on this machine.
package com.firebase.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);
    void onCancelled(FirebaseError error);
}
