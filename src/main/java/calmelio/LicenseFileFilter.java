/*
 * File filter that rejects directories and names the LicenseCollector ignores, accepts a file
 * named exactly "license" only when the reader returns a non-null valid license, and accepts every
 * other file.
 */
package calmelio;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

class LicenseFileFilter implements FileFilter {

  final Server licenseReader;
  final LicenseCollector collector;

  LicenseFileFilter( final LicenseCollector collector,
                            final Server licenseReader )
  {
    this.collector = collector;
    this.licenseReader = licenseReader;
  }

  public boolean accept( final File file ) {
    boolean result = true;
    if( file.isDirectory() ) {
      result = false;
    } else {
      String filename = file.getName();
      if( LicenseCollector.isIgnored( filename ) ) {
        result = false;
      } else if( CompareUtil.areEqual( ( Object )filename,
                             ( Object )"license" ) )
      {
        // Both an I/O error and a format error while reading reject the file instead of
        // propagating.
        try {
          License license = licenseReader.readLicense( file );
          result = license != null && license.isValid();
        } catch( final IOException e ) {
          result = false;
        } catch( final LicenseFormatException e ) {
          result = false;
        }
      }
    }
    return result;
  }
}
