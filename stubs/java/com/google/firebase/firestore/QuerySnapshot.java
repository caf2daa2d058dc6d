/* Stand-in for Firestore's QuerySnapshot: see FirebaseFirestore. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Iterable here, unlike Firestore's QuerySnapshot, which also offers size() and isEmpty().
 */
public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public <T> List<T> toObjects(Class<T> valueType) {
        List<T> objects = new ArrayList<>();
        for (DocumentSnapshot document : documents) objects.add(document.toObject(valueType));
        return objects;
    }

}
