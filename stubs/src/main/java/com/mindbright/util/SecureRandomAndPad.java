/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.util;

import com.mindbright.jca.security.SecureRandom;

/** The random source of an SSH transport. */
public class SecureRandomAndPad {
    private final SecureRandom random;

    public SecureRandomAndPad(SecureRandom random) {
        this.random = random;
    }

    public SecureRandom getSecureRandom() {
        return random;
    }
}
