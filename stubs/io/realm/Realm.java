package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realm database (io.realm), whose native core does not load off a device: the
 * records of each class are kept in memory in insertion order, written as JSON (Gson) to
 * filesDir/realm/&lt;SimpleName&gt;.json on every commit and read back on the class's first use,
 * so the history survives a restart.
 */
public class Realm {

    /** A block of writes that executeTransaction runs inside one transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context appContext;
    private static Realm defaultInstance;

    private final Gson gson = new Gson();
    /** The records of each class used so far, in insertion order. */
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;
    /** Goes up on every change, so RealmResults know when to run their query again. */
    int version;

    private Realm() {
    }

    /** Remembers the app context. The next getDefaultInstance() starts again from the files. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
    }

    /** The one shared instance. */
    public static Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        // One instance serves every thread here; Realm gives each thread its own instance and
        // refuses use from another thread.
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    /** Nothing is held open here: every commit has already written the files. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already open");
        }
        inTransaction = true;
    }

    /** Writes every class's records to its file and ends the transaction. */
    public void commitTransaction() {
        checkInTransaction();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            save(table.getKey(), table.getValue());
        }
        inTransaction = false;
        // Fields may have been set after createObject, so sorted results must sort again.
        version++;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // If execute throws, the transaction stays open and later changes are still kept. Realm
        // cancels the transaction and rethrows.
        transaction.execute(this);
        commitTransaction();
    }

    /** Adds a new record of clazz (made by its no-argument constructor) and returns it. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a no-argument constructor", e);
        }
        // Fields of the returned object can be set at any time. Realm allows such changes only
        // inside a transaction.
        table(clazz).add(object);
        version++;
        return object;
    }

    /** Removes the record (this very instance) from the records of clazz. */
    void delete(Class<?> clazz, RealmObject object) {
        checkInTransaction();
        table(clazz).removeIf(record -> record == object);
        version++;
    }

    /** The records of clazz, read from its file on first use. */
    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            File file = file(clazz);
            if (file.exists()) {
                try (Reader in = Files.newBufferedReader(file.toPath())) {
                    List<RealmObject> saved = gson.fromJson(in, listType(clazz));
                    table.addAll(saved);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            tables.put(clazz, table);
        }
        return table;
    }

    private void save(Class<?> clazz, List<RealmObject> records) {
        File file = file(clazz);
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            gson.toJson(records, listType(clazz), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File file(Class<?> clazz) {
        return new File(new File(appContext.getFilesDir(), "realm"), clazz.getSimpleName() + ".json");
    }

    private static Type listType(Class<?> clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes need a transaction: call beginTransaction() first");
        }
    }
}
