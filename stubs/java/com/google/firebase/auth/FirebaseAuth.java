/*
 * Plain stand-in for Firebase Authentication (com.google.firebase.auth), a sign-in service that
 * is not rebuilt here: createUserWithEmailAndPassword makes a local user with a new uid, refuses
 * a mail it already holds, and makes that user the current one.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Set<String> mails = new HashSet<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // The password is ignored, and a taken mail fails with IllegalStateException, where
        // Firebase checks password strength and fails with FirebaseAuthUserCollisionException.
        if (!mails.add(email.toLowerCase())) {
            return Tasks.forException(new IllegalStateException("A user with this mail exists already."));
        }
        currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        return Tasks.forResult(new AuthResult() {});
    }
}
