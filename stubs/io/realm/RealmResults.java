package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's live query results (io.realm): a read-only list that runs its query again
 * whenever the store has changed since it last looked, so it always shows the current records.
 * The same stored instances are returned every time.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Null when the query is not sorted. */
    private final Comparator<E> order;
    private List<E> rows;
    private int seenVersion;

    RealmResults(Realm realm, Class<E> clazz, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.order = sortField == null ? null : comparator(clazz, sortField, sortOrder);
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Removes the record at index from the store. Call it inside a transaction. */
    public void deleteFromRealm(int index) {
        realm.delete(clazz, get(index));
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        if (rows == null || seenVersion != realm.version) {
            List<E> all = new ArrayList<>((List<E>) realm.table(clazz));
            if (order != null) {
                all.sort(order); // stable: equal values keep insertion order
            }
            rows = all;
            seenVersion = realm.version;
        }
        return rows;
    }

    private static <E> Comparator<E> comparator(Class<E> clazz, String fieldName, Sort sortOrder) {
        Field field = findField(clazz, fieldName);
        field.setAccessible(true);
        Comparator<E> ascending = (a, b) -> compare(read(field, a), read(field, b));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no field " + fieldName);
    }

    private static Object read(Field field, Object record) {
        try {
            return field.get(record);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Natural order, nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return ((Comparable) a).compareTo(b);
    }
}
