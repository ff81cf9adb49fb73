package r1;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import app.transit.FileStorage;
import app.transit.TransitFile;
import io.reactivex.Completable;
import local.TransitDatabase;

/**
 * Puts the downloaded data set (auckland-transit.db.gz) in place of the transit database.
 */
public final class DatabaseReplacer {
    private final Context context;
    private final FileStorage fileStorage;
    private final TransitDatabase transitDatabase;

    public DatabaseReplacer(Context context, FileStorage fileStorage, TransitDatabase transitDatabase) {
        this.context = context;
        this.fileStorage = fileStorage;
        this.transitDatabase = transitDatabase;
    }

    /**
     * The returned Completable opens the download (a missing one fails it), unzips it next to the
     * database and swaps it in.
     */
    public Completable replace() throws IOException {
        return Completable.fromAction(() -> {
            final InputStream download = fileStorage.openInput(TransitFile.DATABASE.getFileName());
            File unzipped = context.getDatabasePath(TransitDatabase.DATABASE_NAME + ".new");
            try (InputStream input = new GZIPInputStream(download); OutputStream output = new FileOutputStream(unzipped)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            transitDatabase.replace(unzipped);
        });
    }
}
