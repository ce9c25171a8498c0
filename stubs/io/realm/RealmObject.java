package io.realm;

/**
 * Stand-in for Realm's model base class (io.realm): an empty base for the stored classes. It has
 * no fields, so Gson writes only the subclass's own.
 */
public abstract class RealmObject {
}
