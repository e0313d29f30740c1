/*
 * Tests TableLoader on resource files it writes into the class path root: a leading byte, then int
 * arrays stored as a count followed by values. Each array holds its resource id and its position,
 * so a loaded table shows where it came from. fields() snapshots every public field by reflection,
 * which lets the tests count the tables left set or compare all of them before and after.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;

public class TableLoaderTest {
    /** Puts resource id on the class path: a leading byte, then per array its count and its values. */
    private static void resource(int id, int arrays) throws Exception {
        File root = new File(TableLoaderTest.class.getResource("/").toURI());
        DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(root, String.valueOf(id))));
        // One byte comes before the arrays, and no assertion depends on its value.
        out.writeByte(7);
        for (int a = 0; a < arrays; a++) {
            out.writeInt(2);
            // Resource 316's fourth array, for example, is {316, 3}.
            out.writeInt(id);
            out.writeInt(a);
        }
        out.close();
    }

    private static Object[] fields() throws Exception {
        Field[] fields = TableLoader.class.getFields();
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].get(null);
        }
        return values;
    }

    @Test
    public void loadFillsTheIdsTablesInOrderAndUnloadDropsOnlyThem() throws Exception {
        resource(316, 10);
        resource(322, 2);
        // 322 loads first, then 316 fills its ten tables in file order without touching 322's.
        TableLoader.loadTables(322);
        TableLoader.loadTables(316);
        int[][] loaded = {TableLoader.tableN, TableLoader.tableAr, TableLoader.tableAq, TableLoader.tableUpperA,
            TableLoader.tableO, TableLoader.tableUpperB, TableLoader.tableUpperO, TableLoader.tableP,
            TableLoader.tableS, TableLoader.tableUpperT};
        for (int a = 0; a < 10; a++) {
            assertArrayEquals(new int[] {316, a}, loaded[a]);
        }

        TableLoader.unloadTables(316);
        assertNull(TableLoader.tableN);
        assertNull(TableLoader.tableUpperT);
        // Unloading 316 leaves exactly two fields set, 322's two tables, so it clears only its
        // own.
        int kept = 0;
        for (Object table : fields()) {
            kept += table != null ? 1 : 0;
        }
        assertEquals(2, kept);
        assertArrayEquals(new int[] {322, 0}, TableLoader.tableUpperZ);
        assertArrayEquals(new int[] {322, 1}, TableLoader.tableAv);
    }

    @Test
    public void skippedUnknownAndMissingIdsChangeNoTable() throws Exception {
        resource(339, 2);
        resource(999, 0);
        Object[] before = fields();
        // Resource 339 has two arrays and 999 has none, yet loading them, and unloading 999, must
        // leave every field as it was.
        TableLoader.loadTables(339);
        TableLoader.loadTables(999);
        TableLoader.unloadTables(999);
        try {
            // No file is written for 998, so loading it must throw IOException.
            TableLoader.loadTables(998);
            fail("a missing resource loads");
        } catch (IOException expected) {
        }
        assertArrayEquals(before, fields());
    }
}
