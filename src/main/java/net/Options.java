/*
 * Holds option values keyed by Option objects, falling back to an option's default when none is
 * set, and feeds each stored value into a MessageDigest through its own option. set returns this
 * so calls chain, and equality and hashing follow the stored map alone.
 */
package net;

import java.security.MessageDigest;

public final class Options implements DigestUpdater {
    private final androidx.collection.ArrayMap<Option<?>, Object> values = new util.ValueArrayMap<>();

    private static <T> void updateDigestEntry(Option<T> option, Object value, MessageDigest messageDigest) {
        // The unchecked cast holds because values only enter the map through set, which ties each
        // value to its option's type.
        option.updateDigest((T) value, messageDigest);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int index = 0; index < this.values.size(); index++) {
            updateDigestEntry(this.values.keyAt(index), this.values.valueAt(index), messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // containsKey is checked rather than a null result, so a value explicitly set to null is
        // returned as null instead of the default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options options) {
        // Entries from the other Options replace any already stored under the same option.
        this.values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
    }

    public <T> Options set(Option<T> option, T value) {
        this.values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
