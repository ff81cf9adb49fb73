/*
 * Abstracts opening named files as streams; only openInput declares FileNotFoundException.
 */
package app.transit;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileStorage {
  public InputStream openInput(String filename) throws FileNotFoundException;

  public OutputStream openOutput(String filename);
}
