import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Numbered resources bundled with the game: resource n is the file named n at the root of the jar. */
public final class Resources {
    public static DataInputStream open(int id) throws IOException {
        InputStream in = Resources.class.getResourceAsStream("/" + id);
        if (in == null) {
            throw new IOException("no resource " + id);
        }
        return new DataInputStream(in);
    }

    public static void close(DataInputStream stream) throws IOException {
        stream.close();
    }
}
