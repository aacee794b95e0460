/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.sshcommon;

/** Told of the progress of a file transfer. */
public interface SSHFileTransferProgress {
    void startFile(String name, long size);

    void startDir(String name);

    void endFile();

    void endDir();

    void progress(int bytes);
}
