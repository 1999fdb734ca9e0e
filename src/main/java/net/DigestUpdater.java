package net;

import java.security.MessageDigest;

/**
 * Something that feeds its own state into a digest, so that equal states give equal digests.
 */
public interface DigestUpdater {
    void updateDigest(MessageDigest messageDigest);
}
