/* Stand-in for Firestore's FirebaseFirestoreException: see FirebaseFirestore. */
package com.google.firebase.firestore;

/**
 * No error code here, unlike Firestore's getCode().
 */
public class FirebaseFirestoreException extends Exception {

    FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
