/*
 * Checks Options, which maps Option keys to values. get falls back to the option's default for a
 * key that was never set. Two Options holding the same entries compare equal, hash alike and feed
 * identical bytes to a MessageDigest, even when they were built in a different order or partly
 * through putAll.
 */
package net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.security.MessageDigest;
import org.junit.Test;

public class OptionsTest {
    /**
     * These defaults, 90 and png, are what get returns for an option never set.
     */
    private final Option<Integer> quality = new Option<>("quality", 90);
    private final Option<String> format = new Option<>("format", "png");

    /**
     * SHA-256 over whatever updateDigest feeds in, so equal results mean equal input bytes.
     */
    private static byte[] digest(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDigest(digest);
        return digest.digest();
    }

    @Test
    public void unsetOptionsGiveTheirDefaultAndSetOnesTheirValue() {
        Options options = new Options().set(quality, 50);
        assertEquals(Integer.valueOf(50), options.get(quality));
        assertEquals("png", options.get(format));
    }

    @Test
    public void equalOptionsAreEqualAndDigestAlike() throws Exception {
        Options first = new Options().set(quality, 50).set(format, "jpg");
        // second gets format first and quality through putAll, so equality must not depend on
        // insertion order or on how entries arrived.
        Options second = new Options().set(format, "jpg");
        second.putAll(new Options().set(quality, 50));
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertArrayEquals(digest(first), digest(second));
        // The return value is ignored, so set must change second in place; the two now differ only
        // in quality.
        second.set(quality, 60);
        assertFalse(first.equals(second));
        assertFalse(MessageDigest.isEqual(digest(first), digest(second)));
    }
}
