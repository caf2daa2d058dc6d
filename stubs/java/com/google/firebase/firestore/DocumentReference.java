/* Stand-in for Firestore's DocumentReference: see FirebaseFirestore. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Package-private here, while Firestore's getPath() is public.
     */
    String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, firestore.read(path));
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.done(snapshot());
    }

    public Task<Void> set(Object data) {
        firestore.write(path, Mapper.toStored(data));
        return FirebaseFirestore.done(null);
    }

    /** Like Firestore, an update of a document that does not exist fails. */
    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = firestore.read(path);
        if (data == null) {
            return FirebaseFirestore.failed(new FirebaseFirestoreException("No document to update: " + path));
        }
        // A dotted field name is stored as one literal key here, while Firestore reads it as a
        // path into nested maps.
        data.put(field, Mapper.toStoredValue(value));
        firestore.write(path, data);
        return FirebaseFirestore.done(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return FirebaseFirestore.done(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Watch watch = new Watch(path, listener);
        firestore.addWatch(watch);
        watch.fire();
        return () -> {
            watch.removed = true;
            firestore.removeWatch(watch);
        };
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    EventListener<DocumentSnapshot> listener) {
        // metadataChanges is ignored here, and only data changes are sent.
        return addSnapshotListener(listener);
    }

    /** One registered listener; each change is delivered on the main thread. */
    final class Watch {
        final String path;
        final EventListener<DocumentSnapshot> listener;
        volatile boolean removed;

        Watch(String path, EventListener<DocumentSnapshot> listener) {
            this.path = path;
            this.listener = listener;
        }

        void fire() {
            DocumentSnapshot snapshot = snapshot();
            firestore.post(() -> {
                if (!removed) listener.onEvent(snapshot, null);
            });
        }
    }
}
