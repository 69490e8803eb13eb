/*
 * Pairs a reference queue with a concurrent map whose keys are Reference objects. expungeStale
 * drains the queue and removes each polled reference from the map. Iteration walks the map's
 * entries, skips those whose referent has been cleared, and yields entries that expose the live
 * referent as key while value reads and writes go to the underlying map entry. The class is
 * Runnable, but run is left to subclasses.
 */
package barcode.refcache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentMap;

public abstract class ReferenceCleaner extends ReferenceQueue implements Runnable, Iterable {

    public final ConcurrentMap map;

    public ReferenceCleaner(ConcurrentMap map){
        this.map = map;
    }

    /**
     * Removes by the polled reference object itself, so it only drops map keys equal to that
     * reference; an empty queue returns at once.
     */
    public void expungeStale() {
        Reference ref;

        while ((ref = poll()) != null) {
            map.remove(ref);
        }

    }

    @Override
    public Iterator iterator() {
        return new ReferenceCleaner.EntryIterator(map.entrySet().iterator());
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public class EntryIterator implements Iterator {

        public final Iterator delegate;
        public Object nextKey;
        public Map.Entry nextEntry;

        public EntryIterator(Iterator delegate) {
            this.delegate = delegate;
            advance();
        }

        /**
         * Keeps a strong reference to the next live referent in nextKey so it cannot be cleared
         * between hasNext and next; once the delegate is exhausted, both fields become null and
         * hasNext turns false.
         */
        public final void advance() {
            while (delegate.hasNext()) {
                Map.Entry entry = (Map.Entry) delegate.next();

                nextEntry = entry;
                nextKey = ((Reference) entry.getKey()).get();
                if (nextKey != null) {
                    return;
                }
            }
            nextEntry = null;
            nextKey = null;

        }

        @Override
        public boolean hasNext() {
            return nextKey != null;
        }

        @Override
        public Map.Entry next() {
            if (nextKey == null) {
                throw new NoSuchElementException();
            } else {
                Object key = nextKey;

                try {
                    // The finally clause advances only after the entry is built from the saved
                    // key, so the returned entry is unaffected by the move.
                    return new ReferenceCleaner.WeakEntry(key, nextEntry);
                } finally {
                    advance();
                }

            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public class WeakEntry implements Map.Entry {

        public final Map.Entry entry;
        public final Object key;

        public WeakEntry(Object key, Map.Entry entry) {
            this.key = key;
            this.entry = entry;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return entry.getValue();
        }

        @Override
        public Object setValue(Object value) {
            // Null is rejected here before anything is written through to the underlying map
            // entry.
            if (value == null) {
                throw new NullPointerException();
            } else {
                return entry.setValue(value);
            }
        }
    }

}
