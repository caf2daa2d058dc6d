/* Stand-in for Firestore's Query: equality filters and ordering over one collection. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    /**
     * Only DESCENDING here; Firestore also has ASCENDING.
     */
    public enum Direction { DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters = new ArrayList<>();
    private String orderField;
    private Direction orderDirection;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
    }

    private Query copy() {
        Query query = new Query(firestore, collectionPath);
        query.filters.addAll(filters);
        query.orderField = orderField;
        query.orderDirection = orderDirection;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{field, Mapper.toStoredValue(value)});
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        // A second orderBy replaces the first here, where Firestore adds it as a further sort key.
        query.orderField = field;
        query.orderDirection = direction;
        return query;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (String path : firestore.documentPaths(collectionPath)) {
            Map<String, Object> data = firestore.read(path);
            boolean matches = true;
            for (Object[] filter : filters) {
                // Numbers match by equals here, so Long 1 and Double 1.0 differ, while Firestore
                // treats them as equal.
                matches &= Objects.equals(data.get((String) filter[0]), filter[1]);
            }
            // Firestore leaves out documents that lack the ordering field.
            if (matches && (orderField == null || data.get(orderField) != null)) {
                found.add(new DocumentSnapshot(new DocumentReference(firestore, path), data));
            }
        }
        if (orderField != null) {
            Comparator<DocumentSnapshot> order =
                    Comparator.comparing(snapshot -> (Comparable) snapshot.get(orderField));
            found.sort(orderDirection == Direction.DESCENDING ? order.reversed() : order);
        }
        return FirebaseFirestore.done(new QuerySnapshot(found));
    }
}
