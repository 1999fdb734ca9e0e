package net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A named option with the value Options.get returns while none is set.
 */
public final class Option<T> {
    private final String key;
    private final T defaultValue;

    public Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Feeds the key and the value's text, so a digest tells options and values apart.
     */
    public void updateDigest(T value, MessageDigest messageDigest) {
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }
}
