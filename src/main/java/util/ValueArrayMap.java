/*
 * hashCode is computed by ArrayMap once and then served from the field until put or putAll clears
 * it.
 */
package util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An ArrayMap that keeps its hash code until the next put; Options changes it only by put and
 * putAll.
 */
public final class ValueArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * Zero marks "not computed", so a map whose real hash is zero is hashed again on every call.
     */
    private int hashCode;

    @Override
    public V put(K key, V value) {
        hashCode = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        hashCode = 0;
        super.putAll(map);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
}
