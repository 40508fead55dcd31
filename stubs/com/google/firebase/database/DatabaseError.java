// Stand-in for Firebase Realtime Database (not served here): the in-process tree reports no errors.
package com.google.firebase.database;

public class DatabaseError {
}
