// Stand-in for the Firebase client's FirebaseError on this machine (the local database never fails).
package com.firebase.client;

public class FirebaseError {}
