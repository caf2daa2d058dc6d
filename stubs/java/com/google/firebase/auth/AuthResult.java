/* Plain stand-in for Firebase Authentication's AuthResult: see FirebaseAuth. */
package com.google.firebase.auth;

/**
 * Empty here, unlike Firebase's AuthResult, which offers getUser().
 */
public interface AuthResult {
}
