package io.realm;

/** Stand-in for Realm's sort order (io.realm). */
public enum Sort {
    ASCENDING,
    DESCENDING
}
