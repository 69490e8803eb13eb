/*
 * Adds an optional background thread and a per-thread lookup key to the reference cleaner. When
 * threadedCleaner is true, the constructor starts a daemon thread at priority 1 that runs this
 * object's run method. Thread names use a global counter, so the first one is weak-ref-cleaner-0;
 * otherwise cleanerThread stays null. LookupKey compares referents and returns a stored hash, and
 * lookupKeys gives each thread its own reusable LookupKey.
 */
package barcode.refcache;

import e.IntentExtras;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ThreadedReferenceCleaner extends ReferenceCleaner {
    public final Thread cleanerThread;
    public final boolean weakKeys;
    public static final AtomicLong threadCounter = new AtomicLong();


    public ThreadedReferenceCleaner(boolean threadedCleaner, boolean weakKeys, ConcurrentMap map) {
        super(map);
        this.weakKeys = weakKeys;
        if (threadedCleaner) {
            this.cleanerThread = new Thread(this);
            StringBuilder threadName = new StringBuilder();
            threadName.append("weak-ref-cleaner-");
            threadName.append(threadCounter.getAndIncrement());
            this.cleanerThread.setName(threadName.toString());
            this.cleanerThread.setPriority(1);
            this.cleanerThread.setDaemon(true);
            this.cleanerThread.start();
        } else {
            this.cleanerThread = null;
        }

    }

    public static final class LookupKey {

        public Object referent;
        public int hash;

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof LookupKey)) {
                IntentExtras.check(obj);
                throw null;
            } else {
                // Referents are compared by identity (==), not by equals.
                return ((LookupKey) obj).referent == referent;
            }
        }

        @Override
        public int hashCode() {
            return hash;
        }


    }

    public static final ThreadLocal lookupKeys = new ThreadLocal() {
        @Override
        public LookupKey initialValue() {
            return new LookupKey();
        }
    };

}
