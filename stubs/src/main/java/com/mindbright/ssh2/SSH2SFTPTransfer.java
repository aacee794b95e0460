/* Stand-in for MindTerm, the SSH2 library (not served by any registry): see the README, "stubs". The SSH work is done by JSch. */
package com.mindbright.ssh2;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;
import com.mindbright.sshcommon.SSHFileTransferProgress;

import java.io.File;

/**
 * Copies files between this machine and the server over SFTP. As with scp, a target that is an
 * existing directory receives the files under their own names; any other target is the new file.
 */
public class SSH2SFTPTransfer {
    private final File cwd;
    private final SSH2Connection connection;
    private SSHFileTransferProgress progress;

    public SSH2SFTPTransfer(File cwd, SSH2Connection connection) {
        this.cwd = cwd;
        this.connection = connection;
    }

    public void setProgress(SSHFileTransferProgress progress) {
        this.progress = progress;
    }

    public void copyToLocal(String localTarget, String[] remoteFiles, boolean recursive) throws JSchException, SftpException {
        ChannelSftp sftp = open();
        try {
            File target = local(localTarget);
            for (String remote : remoteFiles) {
                File dest = target.isDirectory() ? new File(target, name(remote)) : target;
                get(sftp, remote, dest, recursive);
            }
        } finally {
            sftp.disconnect();
        }
    }

    public void copyToRemote(String[] localFiles, String remoteTarget, boolean recursive) throws JSchException, SftpException {
        ChannelSftp sftp = open();
        try {
            boolean targetIsDir = isDir(sftp, remoteTarget);
            for (String localName : localFiles) {
                File source = local(localName);
                put(sftp, source, targetIsDir ? remoteTarget + "/" + source.getName() : remoteTarget, recursive);
            }
        } finally {
            sftp.disconnect();
        }
    }

    private void get(ChannelSftp sftp, String remote, File dest, boolean recursive) throws SftpException {
        if (isDir(sftp, remote)) {
            if (!recursive) return;
            if (progress != null) progress.startDir(remote);
            dest.mkdirs();
            for (Object o : sftp.ls(remote)) {
                String n = ((ChannelSftp.LsEntry) o).getFilename();
                if (!n.equals(".") && !n.equals("..")) get(sftp, remote + "/" + n, new File(dest, n), true);
            }
            if (progress != null) progress.endDir();
            return;
        }
        if (progress != null) progress.startFile(remote, sftp.stat(remote).getSize());
        sftp.get(remote, dest.getPath(), monitor());
        if (progress != null) progress.endFile();
    }

    private void put(ChannelSftp sftp, File source, String remote, boolean recursive) throws SftpException {
        if (source.isDirectory()) {
            if (!recursive) return;
            if (progress != null) progress.startDir(source.getPath());
            if (!isDir(sftp, remote)) sftp.mkdir(remote);
            File[] children = source.listFiles();
            if (children != null) for (File child : children) put(sftp, child, remote + "/" + child.getName(), true);
            if (progress != null) progress.endDir();
            return;
        }
        if (progress != null) progress.startFile(source.getPath(), source.length());
        sftp.put(source.getPath(), remote, monitor(), ChannelSftp.OVERWRITE);
        if (progress != null) progress.endFile();
    }

    private ChannelSftp open() throws JSchException {
        ChannelSftp sftp = (ChannelSftp) connection.session.openChannel("sftp");
        sftp.connect();
        return sftp;
    }

    private File local(String name) {
        File f = new File(name);
        return f.isAbsolute() ? f : new File(cwd, name);
    }

    private static String name(String remote) {
        return remote.substring(remote.lastIndexOf('/') + 1);
    }

    private static boolean isDir(ChannelSftp sftp, String remote) {
        try {
            SftpATTRS a = sftp.stat(remote);
            return a.isDir();
        } catch (SftpException e) {
            return false;
        }
    }

    private SftpProgressMonitor monitor() {
        return new SftpProgressMonitor() {
            public void init(int op, String src, String dest, long max) {
            }

            public boolean count(long count) {
                if (progress != null) progress.progress((int) count);
                return true;
            }

            public void end() {
            }
        };
    }
}
