// Stand-in for Firebase Realtime Database (not served here): names the type a value is read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
