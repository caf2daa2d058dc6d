/* Stand-in for Firestore's CollectionReference: see FirebaseFirestore. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(UUID.randomUUID().toString().replace("-", ""));
        firestore.write(reference.getPath(), Mapper.toStored(data));
        return FirebaseFirestore.done(reference);
    }
}
