import java.io.DataInputStream;
import java.io.IOException;

public final class DataReader {
    /** Reads one int array: its length, then its values, each a big-endian int. */
    public static int[] readInts(DataInputStream stream) throws IOException {
        int[] values = new int[stream.readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = stream.readInt();
        }
        return values;
    }
}
