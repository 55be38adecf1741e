/*
 * Copies bytes from one stream to another on its own thread until the source reports end of
 * stream, then closes the source but not the destination; SmartSSH runs one per direction and
 * waits only for the stdin one.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import calmelio.Checks;

/**
 * Pumps from input to output until EOF in input, then closes input.
 * 
 */
class StreamPump extends Thread
{
    private final InputStream input;
    
    private final OutputStream output;
    
    public StreamPump(String name, InputStream input, OutputStream output)
    {
        super(name);
        
        Checks.requireNonNull(input);
        Checks.requireNonNull(output);
        this.input = input;
        this.output = output;
    }

    public void run()
    {
        // Each read copies at most 1024 bytes.
        byte[] buffer = new byte[1024];
        
        try
        {
            int n = input.read(buffer);
            
            while (n != -1)
            {
                output.write(buffer, 0, n);
                // Flushing after every chunk sends partial data on at once instead of waiting for
                // a buffer to fill.
                output.flush();
                
                n = input.read(buffer);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The source is closed after normal end of stream and after an IOException alike.
            try
            {
                input.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
