/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

/** SFTP requests on a connection. */
public class SSH2SFTPClient {
    private final ChannelSftp sftp;

    /**
     * The blocking flag is ignored in this stub; MindTerm uses it to choose between blocking and
     * non-blocking requests.
     */
    public SSH2SFTPClient(SSH2Connection connection, boolean blocking) throws JSchException {
        sftp = (ChannelSftp) connection.session.openChannel("sftp");
        sftp.connect();
    }

    public SSH2SFTP.FileAttributes stat(String path) throws SSH2SFTP.SFTPException {
        try {
            SftpATTRS a = sftp.stat(path);
            SSH2SFTP.FileAttributes att = new SSH2SFTP.FileAttributes();
            att.size = a.getSize();
            att.mtime = a.getMTime();
            att.permissions = a.getPermissions();
            att.isDir = a.isDir();
            att.isReg = a.isReg();
            return att;
        } catch (SftpException e) {
            throw new SSH2SFTP.SFTPException(path + ": " + e.getMessage(), e);
        }
    }

    public void remove(String path) throws SSH2SFTP.SFTPException {
        try {
            sftp.rm(path);
        } catch (SftpException e) {
            throw new SSH2SFTP.SFTPException(path + ": " + e.getMessage(), e);
        }
    }

    public void rename(String oldPath, String newPath) throws SSH2SFTP.SFTPException {
        try {
            sftp.rename(oldPath, newPath);
        } catch (SftpException e) {
            throw new SSH2SFTP.SFTPException(oldPath + ": " + e.getMessage(), e);
        }
    }
}
