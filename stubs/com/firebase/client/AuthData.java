// Stand-in for the Firebase client's AuthData on this machine (anonymous sign-in).
package com.firebase.client;

public class AuthData {}
