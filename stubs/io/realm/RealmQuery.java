package io.realm;

/**
 * Stand-in for Realm's query (io.realm): all records of one class, optionally sorted by a field.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Sorts by the named field of the class (read by reflection); equal values keep insertion order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /** Live results: they follow every later change of the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, sortField, sortOrder);
    }
}
