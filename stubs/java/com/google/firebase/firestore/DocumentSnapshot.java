/* Stand-in for Firestore's DocumentSnapshot: see FirebaseFirestore. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        // A dotted name is looked up as one key here, while Firestore reads it as a nested field
        // path.
        return data == null ? null : data.get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.toObject(data, valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + reference.getPath() + "=" + data + "}";
    }
}
