/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

/** SFTP types. */
public class SSH2SFTP {

    /** The attributes of a remote file. */
    public static class FileAttributes {
        public long size;
        public long mtime;
        public int permissions;
        boolean isDir;
        boolean isReg;

        public FileAttributes() {
        }

        public boolean isFile() {
            return isReg;
        }

        public boolean isDirectory() {
            return isDir;
        }
    }

    /** A failed SFTP request (e.g. no such file). */
    public static class SFTPException extends Exception {
        public SFTPException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
