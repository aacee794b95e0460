package ca.mcgill.mcb.bias.libraries.ssh;

import java.io.OutputStream;
import java.util.Date;

/**
 * The StreamSwitcher class collects text received from the server console.
 * Only listens to the console when the StreamSwitcher.setActive(true) is
 * called.
 *
 * Uses the MindTerm (SSH) Java Package.<P>
 */
public class StreamSwitcher extends OutputStream
{

    StringBuffer buffer = new StringBuffer();
    boolean active;
    volatile long lastInput;
    long timeout;

    public StreamSwitcher(long timeout)
    {
        this.timeout = timeout;
        // Starts active, so console output is collected until setActive(false).
        active = true;
    }

    public synchronized void setActive(boolean active)
    {
        this.active = active;
        buffer = new StringBuffer();
    }

    public boolean hasTimedOut()
    {
        // lastInput 0 means no write since the last check; the sleep gives output 500 ms to
        // arrive. If it is still 0, now minus 0 exceeds any timeout and true is returned.
        if (lastInput == 0)
        {
            try
            {
                //Make sure have time to update
                Thread.sleep(500);
            }
            catch (Exception e)
            {
            }
        }

        long now = (new Date()).getTime();
        if (now - lastInput > timeout)
        {
            return true;
        }
        lastInput = 0;
        return false;
    }


    public synchronized String getString()
    {
        String answer = buffer.toString();
        buffer = new StringBuffer();
        return answer;
    }

    @Override
    public synchronized void write(int b)
    {
        if (active)
        {
            // Each byte becomes one char; multi-byte text is not decoded.
            buffer.append((char) b);
            lastInput = (new Date()).getTime();
        }
    }

    public void setTimeOut(long timeout)
    {
        this.timeout = timeout;
    }
}
