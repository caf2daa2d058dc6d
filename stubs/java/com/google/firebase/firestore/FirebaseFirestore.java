/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry here serves:
 * an in-memory document store with the members the app calls. Documents live under slash paths
 * ("chat/1/lnfirebaseuser/<uid>"); snapshot listeners fire once when registered and again on
 * every change of their document; every Task completes on the main thread. The settings
 * documents load from seed.json beside this class.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /**
     * Held only in memory for the life of the process, unlike Firestore, which keeps documents on
     * its servers and caches them offline.
     */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<DocumentReference.Watch> watches = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.loadSeed();
        }
        return instance;
    }

    /**
     * Firestore starts from what its server holds; here every process starts from seed.json, and a
     * missing or malformed file makes getInstance throw IllegalStateException.
     */
    private void loadSeed() {
        try (Reader reader = new InputStreamReader(
                FirebaseFirestore.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Map<String, Map<String, Object>> seed = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(reader,
                    new TypeToken<Map<String, Map<String, Object>>>() {}.getType());
            for (Map.Entry<String, Map<String, Object>> document : seed.entrySet()) {
                documents.put(document.getKey(), Mapper.toStored(document.getValue()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Firestore seed data could not be read", e);
        }
    }

    /**
     * The path is not checked here, while Firestore rejects an empty path or one that names a
     * document.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new TreeMap<>(data);
    }

    synchronized List<String> documentPaths(String collectionPath) {
        List<String> paths = new ArrayList<>();
        for (String path : documents.keySet()) {
            int slash = path.lastIndexOf('/');
            if (slash > 0 && path.substring(0, slash).equals(collectionPath)) paths.add(path);
        }
        return paths;
    }

    /** Stores data under path (null deletes it) and tells the listeners of that document. */
    void write(String path, Map<String, Object> data) {
        List<DocumentReference.Watch> toTell = new ArrayList<>();
        synchronized (this) {
            if (data == null) documents.remove(path);
            else documents.put(path, data);
            for (DocumentReference.Watch watch : watches) {
                if (watch.path.equals(path)) toTell.add(watch);
            }
        }
        for (DocumentReference.Watch watch : toTell) watch.fire();
    }

    synchronized void addWatch(DocumentReference.Watch watch) {
        watches.add(watch);
    }

    synchronized void removeWatch(DocumentReference.Watch watch) {
        watches.remove(watch);
    }

    void post(Runnable runnable) {
        mainThread.post(runnable);
    }

    static <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }

    static <T> Task<T> failed(Exception e) {
        return Tasks.forException(e);
    }
}
