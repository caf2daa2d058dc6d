/* Stand-in for Firestore's MetadataChanges: the in-memory store has no pending writes. */
package com.google.firebase.firestore;

/**
 * Only INCLUDE here; Firestore also has EXCLUDE.
 */
public enum MetadataChanges { INCLUDE }
