package app.collection;

import androidx.collection.SimpleArrayMap;

/**
 * The saved state's name for AndroidX's SimpleArrayMap: keys and values in insertion-sorted arrays,
 * read back by index with keyAt/valueAt.
 */
public class IndexedMap<K, V> extends SimpleArrayMap<K, V> {

    public IndexedMap() {
        super();
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }
}
