// Stand-in for the Firebase realtime database's reference (not served here): a path in the
// in-memory tree, to write to, to make new child keys under and to listen to.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference extends Query {

    private static final AtomicLong pushCount = new AtomicLong();

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, false, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique key; keys made later sort after earlier ones. Writes nothing. */
    public DatabaseReference push() {
        return child(String.format(Locale.US, "-%013d%06d", System.currentTimeMillis(), pushCount.incrementAndGet()));
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return key();
    }

    /**
     * Replaces the data here with value: a map (nested maps too), a string, a number or a boolean;
     * null removes it. ServerValue.TIMESTAMP anywhere in it is stored as the current time in ms.
     * Listeners whose data changed are told before this returns. The task is already complete.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }
}
