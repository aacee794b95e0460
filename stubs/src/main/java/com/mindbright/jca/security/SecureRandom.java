/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.jca.security;

/** A secure random generator seeded with the given bytes. */
public class SecureRandom extends java.security.SecureRandom {
    public SecureRandom(byte[] seed) {
        super(seed);
    }
}
