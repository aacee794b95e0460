package ca.mcgill.mcb.bias.libraries.ssh;

import com.mindbright.ssh2.SSH2Connection;
import com.mindbright.ssh2.SSH2ConsoleRemote;
import com.mindbright.ssh2.SSH2SFTP;
import com.mindbright.ssh2.SSH2SFTPClient;
import com.mindbright.ssh2.SSH2SFTPTransfer;

import java.io.File;
import java.util.StringTokenizer;

/** The RemoteFile class represents a file or directory path on a remote system
 *  accessed over SSH.
 *  It provides methods for accessing the system file and retrieving infomration about
 *  it.<P>
 *  Its method names follow the java.io.File API.<P>
 *  Uses the MindTerm (SSH) Java Package.
 **/

public class RemoteFile
{

    private RemoteFileAccess rf;
    private String pathname;
    private SSH2SFTPClient SFTPclient;
    private SSH2SFTPTransfer transfer;
    private SSH2SFTP.FileAttributes att;
    private SSH2ConsoleRemote console;
    private SSH2Connection conn;

    /** Creates a RemoteFile object. Note that this does not create a file on the remote system.
     * @param rf RemoteFileAccess object that allows access to the remote server
     * @param pathname Path to the file to get information about
     */
    public RemoteFile(RemoteFileAccess rf, String pathname)
    {
        // These references are copied once, so rf.connect() must succeed first and later changes
        // to rf's fields are not seen. rf is kept for user, streamSwitcher and new instances.
        this.rf = rf;
        this.pathname = pathname;
        this.SFTPclient = rf.SFTPclient;
        this.transfer = rf.transfer;
        this.att = rf.att;
        this.console = rf.console;
        this.conn = rf.conn;
    }


    /***********************************************
     *     A B O U T   F I L E   P E R M I S S I O N S
     *
     * These two functions are pretty inefficient;
     * they make several calls to the server to
     * try and check permissions. Then they have to
     * parse the multiple responses to determine whether
     * the user has permission to the file.
     ***********************************************/

    /** Test if program can read remote file (linux command: `ls -al`)
     *  @returns True if remote file can be read by current user, and False otherwise
     **/
    public boolean canRead()
    {
        try
        {
            if (!exists()) return false;

            // Compared literally with the ls owner column, so the login name must match exactly.
            String user = rf.user;
            String userGroup = null;
            // Output of `groups` on the remote shell; the last character, normally the newline, is
            // dropped unless the output is one character.
            userGroup = getOutput("groups");
            if (userGroup.length() > 1)
                userGroup = userGroup.substring(0, userGroup.length() - 1);

            //Get the directory
            String ls = getOutput("ls -al " + quote(getFolderPath()));

            // The '.' entry is the directory's own row. With no slash in pathname the folder path
            // is empty and the current directory is listed.
            String dirRow = findRow(ls, " .\n");
            String dirOwner = findOwner(dirRow);
            String dirGroup = findGroup(dirRow);


            boolean canReadDir = false;
            // Only the first matching class decides, as in Unix permission checks: owner read at
            // mode index 1, group at 4, other at 7.
            if (user.equals(dirOwner))
            {
                canReadDir = valueSet(dirRow, 1);
            }
            else if (isInGroup(dirGroup, userGroup))
            {
                canReadDir = valueSet(dirRow, 4);
            }
            else
            {
                canReadDir = valueSet(dirRow, 7);
            }

            // A file in an unreadable directory is reported unreadable without its own row being
            // checked.
            if (!canReadDir)
            {
                return false;
            }

            // The name must end its line, and indexOf takes the first match. No match makes
            // findRow throw, which the catch turns into false.
            String fileRow = findRow(ls, " " + getFileName() + "\n");
            String fileOwner = findOwner(fileRow);
            String fileGroup = findGroup(fileRow);

            if (user.equals(fileOwner))
            {
                return valueSet(fileRow, 1);
            }
            else if (isInGroup(fileGroup, userGroup))
            {
                return valueSet(fileRow, 4);
            }
            else
            {
                return valueSet(fileRow, 7);
            }
        }
        catch (Exception e)
        {
            // Any failure, including an ls row that cannot be parsed, reads as no access.
            return false;
        }
    }

    /** Test if program can writing to remote file (linux command: `ls -al`)
     *  @returns True if remote file can be written to by current user, and False otherwise
     **/
    public boolean canWrite()
    {
        try
        {
            if (!exists())
            {
                return false;
            }

            String user = rf.user;
            String userGroup = null;
            userGroup = getOutput("groups");
            if (userGroup.length() > 1)
                userGroup = userGroup.substring(0, userGroup.length() - 1);

            //Get the directory
            String ls = getOutput("ls -al " + quote(getFolderPath()));

            String dirRow = findRow(ls, " .\n");
            String dirOwner = findOwner(dirRow);
            String dirGroup = findGroup(dirRow);


            boolean canWriteDir = false;
            if (user.equals(dirOwner))
            {
                // Write bits sit at mode indexes 2, 5 and 8.
                canWriteDir = valueSet(dirRow, 2);
            }
            else if (isInGroup(dirGroup, userGroup))
            {
                canWriteDir = valueSet(dirRow, 5);
            }
            else
            {
                canWriteDir = valueSet(dirRow, 8);
            }

            if (!canWriteDir)
            {
                return false;
            }

            // Index 9 is the other-execute slot, shown as t or T when the sticky bit is set.
            boolean stickyBitOn = false;
            if (dirRow.charAt(9) == 't' || dirRow.charAt(9) == 'T')
            {
                stickyBitOn = true;
            }

            String fileRow = findRow(ls, " " + getFileName() + "\n");
            String fileOwner = findOwner(fileRow);
            String fileGroup = findGroup(fileRow);

            // Under a sticky directory only the owner's own write bit counts; any other user is
            // refused before group or other bits are read.
            if (user.equals(fileOwner))
            {
                return valueSet(fileRow, 2);
            }
            else if (stickyBitOn)
            {
                return false;
            }
            else if (isInGroup(fileGroup, userGroup))
            {
                return valueSet(fileRow, 5);
            }
            else
            {
                return valueSet(fileRow, 8);
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }


    /** Determines whether this object points to a file or directory
     *  @returns True if file, false otherwise (i.e, if directory)
     **/
    public boolean isFile()
    {
        try
        {
            // stat() overwrites the shared att field, as lastModified and length also do. Any
            // failure, such as a missing path or lost connection, reads as not a file.
            att = SFTPclient.stat(pathname);
            if (!att.isFile())
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /** Determines whether this object points to a file or directory
     *  @returns True if directory, false otherwise (i.e, if file)
     **/
    public boolean isDirectory()
    {
        try
        {
            att = SFTPclient.stat(pathname);
            if (!att.isDirectory())
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /** Creates the directory named by this pathname on the server using `mkdir`.
     *  @returns True if the command was run, false otherwise
     **/
    public boolean mkDir()
    {
        // True only means the console accepted the command; the directory's existence is not
        // checked.
        return runCommand("mkdir " + quote(pathname));
    }


    /** Deletes the directory or file named by this abstract pathname
     *  @returns True if directory or file was deleted, false if something when wrong
     **/
    public boolean delete()
    {
        try
        {
            // Success is judged by a fresh stat, not by the remove or rmdir call. A missing path,
            // or one that is neither file nor directory, ends in false.
            if (isFile())
            {
                SFTPclient.remove(pathname);

                if (!exists())
                {
                    return true;
                }
                else
                {
                    return false;
                }

            }
            else if (isDirectory())
            {
                // rmdir only removes empty directories, so a non-empty one stays, exists() is true
                // and false is returned.
                runCommand("rmdir " + quote(pathname));
                if (!exists())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            //if it's neither, something is wrong
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }


    /** Test whether the file denoted by this abstract pathname exists using stat(). 
     *  !!!This does not currently look at the file's permissions, just whether the file exists!
     *  @returns True if the file exists, false otherwise
     **/
    public boolean exists()
    {
        try
        {
            // Any exception counts as absent, so a dropped connection looks like a missing file.
            SFTPclient.stat(pathname);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** Returns the name of the file or directory pointed to by this object
     *  Looks for the character "/" in the pathname and assumes that the last instance of the "/" character
     *  is the filename. If it cannot find the character, the whole pathname is returned.
     *  @returns String of file or directory name (without pathname)
     **/
    public String getFileName()
    {
        if (pathname == null)
        {
            return "";
        }
        // E.g. "chef/bob" gives "bob"; a trailing slash gives an empty name.
        int index = pathname.lastIndexOf("/");
        if (index != -1)
        {
            return pathname.substring(index + 1);
        }
        else
        {
            return pathname;
        }
    }

    /** Returns the modification time of the file or directory pointed to this object
     * @returns long of the file or directory's last modified time, 0 if no modified time can be found
     */
    public long lastModified()
    {
        try
        {
            att = SFTPclient.stat(pathname);
        }
        catch (Exception e)
        {
            return 0;
        }

        // SFTP reports mtime in seconds since the epoch, not the milliseconds java.io.File uses.
        return att.mtime;
    }

    /** Returns the length of the file denoted by this abstract pathname.
     *  The return value is unspecified if this pathname denotes a directory.
     *  @returns Length of file, 0 if the file doesn't exist or if it can't be determined
     */
    public long length()
    {
        try
        {
            att = SFTPclient.stat(pathname);
        }
        catch (Exception e)
        {
            return 0;
        }

        // A failed stat returns 0, the same as an empty file.
        return att.size;
    }


    /** Renames the file or directory pointed to by this object to the name pointed to by dest
     *  @returns True if successfully renamed, false otherwise
     **/
    public boolean renameTo(RemoteFile dest)
    {
        // A null destination throws, as java.io.File.renameTo does.
        if (dest == null)
        {
            throw new NullPointerException();
        }

        try
        {
            SFTPclient.rename(this.toString(), dest.toString());
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /** Converts the current path to String format
     *  @returns String of the current path
     **/
    public String toString()
    {
        return pathname;
    }

    /** Copies remote file to local system
     *  @returns true if was able to download file, false if the file could not be downloaded or the file
     *           did not exist
     **/
    public boolean copyFromServerToLocal(File localFile)
    {
        try
        {
            if (!exists())
            {
                return false;
            }

            // Each call builds a new transfer on conn, replacing the shared transfer field; "./"
            // is its local base while localFile is passed as an absolute path.
            File cwd = new File("./");
            transfer = new SSH2SFTPTransfer(cwd, conn);
            //Set the progress info...
            transfer.setProgress(new DummyProgress());
            transfer.copyToLocal(localFile.getAbsolutePath(), new String[]{toString()}, true);
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /** Copies local file to remote system. Will overwrite file already on the remote system. If it does not
     *  have permission to write to the location specified, it will return false
     *
     * TODO: Does not check if it has permission to write to the directory. I think it will overwrite
     *  the file but will it create a new directory?
     *  @returns true if was able to upload file, false if the file could not be uploaded
     **/
    public boolean copyFromLocalToServer(File localFile)
    {
        if (!localFile.exists()) return false;

        // An existing remote copy is removed first; if that fails nothing is uploaded.
        if (exists())
        {
            if (!delete())
            {
                //the file exists but couldn't be deleted
                return false;
            }
        }

        try
        {
            File cwd = new File("./");
            transfer = new SSH2SFTPTransfer(cwd, conn);
            //Set the progress info...
            transfer.setProgress(new DummyProgress());
            transfer.copyToRemote(new String[]{localFile.getAbsolutePath()}, this.toString(), true);
        }
        catch (Exception e)
        {
            return false;
        }

        //The copy is written at this path (an existing one was removed above)
        return exists();
    }

    /** Sets the amount of time RemoteFile will wait for console output from the server
     * @param timeout Amount of time in milliseconds.
     */
    public void setTimeout(long timeout)
    {
        // The StreamSwitcher belongs to rf, so this changes the wait for every RemoteFile on the
        // same rf.
        rf.streamSwitcher.setTimeOut(timeout);
    }

    ////////////////////////////////////////////////
    //       P R I V A T E   F U N C T I O N S
    ////////////////////////////////////////////////

    //Runs the command (not returned output) on the server
    private boolean runCommand(String cmd)
    {
        // Returns only whether the console accepted the command; its output lands in the
        // StreamSwitcher.
        return console.command(cmd);
    }

    //Runs the command on the server and returns the returned console output
    private String getOutput(String cmd)
    {
        // Activating clears the buffer, so text from earlier commands is dropped. Reading goes on
        // until the stream falls quiet (see hasTimedOut). Empty is returned if the command was not
        // accepted.
        rf.streamSwitcher.setActive(true);
        String output = "";

        if (runCommand(cmd))
        {
            output = rf.streamSwitcher.getString();
            while (!rf.streamSwitcher.hasTimedOut())
            {
                output += rf.streamSwitcher.getString();
            }
        }

        rf.streamSwitcher.setActive(false);
        return output;
    }

    //Returns the folder path for the file denoted by this object's pathname.
    private String getFolderPath()
    {
        // E.g. "chef/bob" gives "chef"; a path with no slash gives an empty string.
        int index = pathname.lastIndexOf("/");
        if (index != -1)
        {
            return pathname.substring(0, index);
        }
        else
        {
            return "";
        }
    }

    //Quotes an argument for the remote shell; null and empty arguments are passed as before
    private static String quote(String arg)
    {
        // Wraps in single quotes and turns each embedded quote into '\'' so the shell sees it
        // literally: it's becomes 'it'\''s'. Null yields the text null; an empty argument adds
        // nothing.
        if (arg == null || arg.length() == 0)
            return String.valueOf(arg);
        return "'" + arg.replace("'", "'\\''") + "'";
    }


    /********************************************
     *      P E R M I S S I O N   F U N C T I O N S
     *
     *  The below functions help parse and determine
     *  whether the current users has permission to
     *  read and/or write to a file or directory. Note that
     *  on Linux there are some files that have the sticky bit,
     *  which 'complicates' things...
     *******************************************/

    //Parses ls output and returns the part of the line that precedes 'toFind' (e.g " destDir\n")
    private static String findRow(String ls, String toFind)
    {
        // Returns the text from the start of the line up to the first occurrence of toFind. If
        // toFind is absent, indexOf gives -1 and substring throws.
        int index = ls.indexOf(toFind);

        String temp = ls.substring(0, index);
        index = temp.lastIndexOf("\n");
        index++;
        return temp.substring(index);
    }


    //Finds the owner of the file/folder. Assumes the row comes from `ls -al` output
    private static String findOwner(String row)
    {
        // ls -al columns run mode, link count, owner, group, so the owner is the third token and
        // the group the fourth. Short rows throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(row);
        st.nextToken();
        st.nextToken();
        return st.nextToken();
    }


    //Finds the group of the file/folder. Assumes the row comes from `ls -al` output
    private static String findGroup(String row)
    {
        StringTokenizer st = new StringTokenizer(row);
        st.nextToken();
        st.nextToken();
        st.nextToken();
        return st.nextToken();
    }

    //Row is the row from `ls -al`. Check to see if the permission value at index
    //is a '-' or not. Returns true if not, false otherwise (if '-')
    private static boolean valueSet(String row, int index)
    {
        // Any character but '-' counts, so s, S, t and T also read as set.
        if (row.charAt(index) == '-')
            return false;
        return true;
    }

    //Checks whether group is one of the whitespace-separated groups in the `groups` output
    private static boolean isInGroup(String group, String userGroups)
    {
        // Exact token match; a group name that is only a prefix does not count.
        StringTokenizer st = new StringTokenizer(userGroups);
        String temp = "";
        while (st.hasMoreTokens())
        {
            temp = st.nextToken();
            if (temp.equals(group))
                return true;
        }
        return false;
    }

    ////////////////////////////////////////////////
    //              T E S T I N G
    ////////////////////////////////////////////////
    public static void main(String[] argv)
    {
        // Needs host, user, password and port, in that order.
        if (argv.length < 4)
        {
            System.out.println("Usage: java RemoteFile host username password port");
            System.exit(0);
        }

        RemoteFileAccess rfa = new RemoteFileAccess(argv[0], argv[1], argv[2], Integer.parseInt(argv[3]));
        rfa.connect();

        String pathname = "chef/bob";

        RemoteFile rf = new RemoteFile(rfa, pathname);
        System.out.println("RemoteFile created");
        System.out.println(pathname + " exists?: " + rf.exists());
        System.out.println("Is File?: " + rf.isFile());
        System.out.println("Is Dir?: " + rf.isDirectory());
        System.err.println("Length: " + rf.length());
        System.err.println("LastModified: " + rf.lastModified());
        System.out.println("Can read?: " + rf.canRead());
        System.out.println("Can write?: " + rf.canWrite());

        File bob = new File("bob");
        System.out.println("Copy from local to server?: " + rf.copyFromLocalToServer(bob));
        rfa.disconnect();
    }
}
