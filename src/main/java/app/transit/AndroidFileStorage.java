/*
 * Implements FileStorage on top of the app's private file area, using Context.openFileOutput and
 * openFileInput.
 */
package app.transit;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AndroidFileStorage implements FileStorage {
  private final Context context;

  public AndroidFileStorage(Context _context) {
    super();
    this.context = _context;
  }

  @Override
  public OutputStream openOutput(String filename) {
    OutputStream output;
    try {
      // Mode 0 is Context.MODE_PRIVATE, so any existing file with this name is overwritten rather
      // than appended to.
      output = this.context.openFileOutput(filename, 0);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // A failed open is printed and turned into a null return, so callers must check for null.
      output = (OutputStream)null;
    }

    return output;
  }

  @Override
  public InputStream openInput(String filename) throws FileNotFoundException {
    // Unlike openOutput, a missing file here is reported by throwing FileNotFoundException.
    FileInputStream stream = this.context.openFileInput(filename);
    return stream;
  }
}
