/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Seed bytes read from the system's entropy devices. */
public class RandomSeed {
    private final String[] devices;

    public RandomSeed(String blockingDevice, String nonBlockingDevice) {
        devices = new String[]{blockingDevice, nonBlockingDevice};
    }

    /** Reads n bytes from the first device that gives them (blocking until it does). */
    public byte[] getBytesBlocking(int n) {
        for (String device : devices) {
            byte[] bytes = new byte[n];
            try (InputStream in = new FileInputStream(device)) {
                int read = 0;
                while (read < n) {
                    int r = in.read(bytes, read, n - read);
                    if (r < 0) break;
                    read += r;
                }
                if (read == n) return bytes;
            } catch (IOException e) {
                // try the next device
            }
        }
        return java.security.SecureRandom.getSeed(n);
    }
}
