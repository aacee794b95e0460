/*
 * Given to SFTP transfers that need a progress listener; each callback has an empty body, so file,
 * directory and byte progress are never reported.
 */
package ca.mcgill.mcb.bias.libraries.ssh;

import com.mindbright.sshcommon.SSHFileTransferProgress;

/**
 * File transfer progress listener that ignores all progress events.
 */
public class DummyProgress implements SSHFileTransferProgress {

    public DummyProgress() {
    }

        public void startFile(String name, long size)
        {
        }

        public void startDir(String name)
        {
        }

        public void endFile()
        {
        }

        public void endDir()
        {
        }

        public void progress(int val)
        {
        }

}
