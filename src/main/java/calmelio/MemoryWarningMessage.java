/*
 * Builds a message that tells the user to restart with more heap, worded for Windows, macOS or
 * other systems. getMessage names the config file if one is found. It reads the current -Xmx value
 * from the platform's source: a .vmoptions file, Info.plist or a system property. It then suggests
 * a larger value rounded to a multiple of 16 MB. Both file readers locate the file again through
 * findConfigFile, and parseMemory checks and converts sizes with an optional k, m, g or b suffix.
 */
package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

final class MemoryWarningMessage
{
    /**
     * prefix only forms a system property name, while nm is the name shown in the text.
     */
    private final String prefix;
    private final String nm;
    
    public MemoryWarningMessage(String prefix, String nm)
    {
        this.prefix = prefix;
        this.nm     = nm;
    }

    public String getMessage()
    {
        StringBuffer message = new StringBuffer();
        
        message.append("It is strongly recommended to restart ");
        message.append(nm);
        message.append(". To increase memory open ");

        // Without a config file, the generic wording "your launcher script" is used.
        File configFile = findConfigFile();
        if (configFile != null)
        {
            message.append(configFile.getAbsolutePath());
        }
        else
        {
            message.append("your launcher script");
        }
        
        message.append(", ");
        
        // This is null when the setting cannot be read or parsed, which selects the generic
        // instructions below.
        String maxHeapSetting = getHeapSetting();
        if (maxHeapSetting != null)
        {
            // Bytes are converted back to megabytes. For example, "512m" gives 536870912 bytes,
            // which is 512.
            int mb
                = (int)Math.round(parseMemory(maxHeapSetting).longValue()/(1024d*1024d));
            
            // Values under 100 MB grow by 1.5 and larger ones by 1.3, and the result is rounded to
            // a multiple of 16. For 64, 64 times 1.5 is 96, divided by 16 is 6, which gives 96.
            // For 512 the quotient is 41.6, which roundToInt makes whole before the result is
            // multiplied back by 16.
            int newHeap = MathUtil.roundToInt(mb*(mb < 100 ? 1.5 : 1.3) / 16)*16;
            
            // Windows and macOS quote only the -Xmx form. Other systems also show the
            // MAXIMUM_HEAP_SIZE line and suggest both forms.
            if (SystemInfo.isWindows())
            {
                message.append("change the line\n\n");
            }
            else
            if (SystemInfo.isMacOs())
            {
                message.append("change the line\n\n<string>");
            }
            else
            {
                message.append("change the line\n\nMAXIMUM_HEAP_SIZE=");
                message.append(maxHeapSetting);
                message.append("\n\nresp.\n\n");
            }
            
            message.append("-Xmx");
            message.append(maxHeapSetting);
            
            if (SystemInfo.isWindows())
            {
                message.append("\n\nto a higher value (e.g. to -Xmx");
                
                message.append(newHeap);
                message.append("m)");
            }
            else
            if (SystemInfo.isMacOs())
            {
                message.append("</string>\n\nto a higher value (e.g. to <string>-Xmx");
                
                message.append(newHeap);
                message.append("m</string>)");
            }
            else
            {
                message.append("\n\nto a higher value (e.g. to MAXIMUM_HEAP_SIZE=");
                
                message.append(newHeap);
                
                message.append("m resp. -Xmx");
                message.append(newHeap);
                message.append("m)");
            }
        }
        else
        if (SystemInfo.isWindows())
        {
            message.append("increase the\n\n-Xmx=... value\n\n");
        }
        else
        if (SystemInfo.isMacOs())
        {
            message.append("increase the\n\n<string>-Xmx=...</string> value\n\n");
        }
        else
        {
            message.append("increase the\n\nMAXIMUM_HEAP_SIZE=... value\n\nresp. the\n\n-Xmx... value\n\n");
        }
        
        // The generic branches end in a blank line; the others end in ")", which gets a space
        // before "and restart".
        if (message.charAt(message.length()-1) != '\n')
        {
            message.append(" ");
        }
        
        message.append("and restart ");
        message.append(nm);
        message.append(".");
        
        return message.toString();
    }
    
    private String getHeapSetting()
    {
        String s;
        
        if (SystemInfo.isWindows())
        {
            s = readXmxFromVmOptions();
        }
        else if (SystemInfo.isMacOs())
        {
            s = readXmxFromPlist();
        }
        else
        {
            s = readXmxFromProperty();
        }
        
        // The original string is returned, not the byte count, and only if parseMemory accepts it.
        return parseMemory(s) != null ? s : null;
    }
    
    private File findConfigFile()
    {
        File f;
        
        if (SystemInfo.isWindows())
        {
            // On Windows, the file name comes from the exe4j.moduleName property with its
            // extension swapped for .vmoptions, so "tool.exe" becomes "tool.vmoptions". No
            // property or no dot yields null.
            String moduleName
                = System.getProperty("exe4j.moduleName");
            
            if (moduleName == null)
            {
                return null;
            }
            
            int i
                = moduleName.lastIndexOf('.');
            
            if (i == -1)
            {
                return null;
            }
            
            f = new File(moduleName.substring(0, i)+".vmoptions");
            
            if (f.isFile())
            {
                return f;
            }
            else
            {
                return null;
            }
        }
        else
        if (SystemInfo.isMacOs())
        {
            // On macOS, Info.plist is looked up in the parent directory of the application root.
            File appRoot = AppPaths.getAppRoot();
            
            if (appRoot == null)
            {
                return null;
            }
            
            f = new File(appRoot.getParentFile(), "Info.plist");
            
            if (f.isFile())
            {
                return f;
            }
        }
        
        // On other systems no file is ever found, so the message falls back to the launcher script
        // wording.
        return null;
    }

    private String readXmxFromVmOptions()
    {
        File vmOptions = findConfigFile();
        
        if (vmOptions == null)
        {
            return null;
        }
        
        try
        {
            BufferedReader r = new BufferedReader(new FileReader(vmOptions));
            
            try
            {
                String l;
                // The first trimmed line that starts with -Xmx gives the value, so "-Xmx512m"
                // yields "512m".
                String prefix1 = "-Xmx";
                
                l = r.readLine();
                
                while (l != null)
                {
                    l = l.trim();
                    
                    if (l.startsWith(prefix1))
                    {
                        l = l.substring(prefix1.length());
                        return l.trim();
                    }
                    
                    l = r.readLine();
                }
            }
            finally
            {
                // The reader is closed in finally, which also covers the early return.
                r.close();
            }
            
            return null;
        }
        catch (IOException io)
        {
            // A read error is treated the same as a missing setting.
            return null;
        }
    }
    
    private String readXmxFromPlist()
    {
        File plist = findConfigFile();
        
        if (plist == null)
        {
            return null;
        }
        
        try
        {
            BufferedReader r = new BufferedReader(new FileReader(plist));
            
            try
            {
                String l;
                String prefix1 = "<string>-Xmx";
                String postfix = "</string>";
                
                l = r.readLine();
                
                while (l != null)
                {
                    l = l.trim();
                    
                    // The line must both start with the prefix and end with the closing tag. For
                    // example, "<string>-Xmx1g</string>" yields "1g".
                    if (l.startsWith(prefix1) && l.endsWith(postfix))
                    {
                        l = l.substring(prefix1.length());
                        l = l.trim();
                        return l.substring(0, l.length()-postfix.length());
                    }
                    
                    l = r.readLine();
                }
            }
            finally
            {
                r.close();
            }
            
            return null;
        }
        catch (IOException io)
        {
            return null;
        }
    }
    
    private String readXmxFromProperty()
    {
        // The property name is prefix followed by ".vm-xmx".
        return System.getProperty(prefix + ".vm-xmx");
    }
    
    private static Long parseMemory(String value)
    {
        // A null or blank value gives null.
        if ((value = StringUtils.trimToNull(value)) == null)
        {
            return null;
        }
        
        long  multiplier;
        // a value without unit suffix has no character to strip
        int unitLength = 1;
        // The last character, in any case, selects the unit.
        char unit
            = Character.toLowerCase(value.charAt(value.length()-1));
        
        switch (unit)
        {
        // 1024 cubed is 1073741824, which fits in an int, so these constants do not overflow.
        case 'g':  multiplier = 1024*1024*1024; break;
        case 'm':  multiplier = 1024*1024;      break;
        case 'k':  multiplier = 1024;           break;
        case 'b':  multiplier = 1;              break;
        
        default:
        {
            // A trailing digit means plain bytes with no suffix removed, so "1048576" stays
            // 1048576. Any other final character, as in "512x", gives null.
            if (Character.isDigit(unit))
            {
                multiplier = 1;
                unitLength = 0;
            }
            else
            {
                return null;
            }
        }}
        
        try
        {
            // For example, "2g" gives 2 times 1073741824. A bare "m" leaves an empty number, which
            // fails to parse and gives null.
            return new Long(
                Long.parseLong(value.substring(0, value.length()-unitLength))*multiplier);
        }
        catch (NumberFormatException nfe)
        {
            return null;
        }
    }
}
