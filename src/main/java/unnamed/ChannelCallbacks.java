/*
 * Supplies the FetchOptions callbacks for SmartSSH's ssh channel, handing streams back unwrapped
 * and giving no log streams.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import calmelio.FetchOptions;

/**
 * Pass-through stream callbacks for the ssh channel.
 * 
 */
class ChannelCallbacks implements FetchOptions
{
    final SmartSSH ssh;

    ChannelCallbacks(SmartSSH ssh)
    {
        this.ssh = ssh;
    }

    /**
     * Both wrap methods return their argument itself, so the caller gets back the very stream it
     * passed in.
     */
    public OutputStream wrapOutput(OutputStream output)
    {
        return output;
    }

    public InputStream wrapInput(InputStream output)
    {
        return output;
    }

    /**
     * Returns null for both logs.
     */
    public OutputStream getLog()
    {
        return null;
    }

    public OutputStream getRawLog()
    {
        return null;
    }
}
