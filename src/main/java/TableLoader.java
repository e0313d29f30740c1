/*
 * Loads named integer tables from numbered binary resources and later releases them, with one
 * resource id mapping to a fixed group of static arrays. loadTables opens the resource, skips its
 * first byte, then reads the arrays in sequence into the fields tied to that id. unloadTables
 * takes the same id and nulls that same group of fields. A caller is expected to load an id before
 * reading its fields and to unload it once those fields are no longer needed.
 */
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Every member is static, so all callers share one set of tables, and a load for an id replaces
 * whatever arrays that id's fields held before.
 */
public final class TableLoader implements GameConstants {
    /**
     * Each of these fields stays null until loadTables runs for the resource id that fills it, and
     * becomes null again after unloadTables runs for that id.
     */
    public static int[] tableA;
    public static int[] tableB;
    public static int[] tableC;
    public static int[] tableD;
    public static int[] tableE;
    public static int[] tableF;
    public static int[] tableG;
    public static int[] tableH;
    public static int[] tableI;
    public static int[] tableJ;
    public static int[] tableK;
    public static int[] tableL;
    public static int[] tableM;
    public static int[] tableN;
    public static int[] tableO;
    public static int[] tableP;
    public static int[] tableQ;
    public static int[] tableR;
    public static int[] tableS;
    public static int[] tableT;
    public static int[] tableU;
    public static int[] tableV;
    public static int[] tableW;
    public static int[] tableX;
    public static int[] tableY;
    public static int[] tableZ;
    /**
     * The fields named tableUpperA through tableUpperZ follow the same load and unload pattern as
     * the ones above; the names do not reflect the order in which a resource stores them.
     */
    public static int[] tableUpperA;
    public static int[] tableUpperB;
    public static int[] tableUpperC;
    public static int[] tableUpperD;
    public static int[] tableUpperE;
    public static int[] tableUpperF;
    public static int[] tableUpperG;
    public static int[] tableUpperH;
    public static int[] tableUpperI;
    public static int[] tableUpperJ;
    public static int[] tableUpperK;
    public static int[] tableUpperL;
    public static int[] tableUpperM;
    public static int[] tableUpperN;
    public static int[] tableUpperO;
    public static int[] tableUpperP;
    public static int[] tableUpperQ;
    public static int[] tableUpperR;
    public static int[] tableUpperS;
    public static int[] tableUpperT;
    public static int[] tableUpperU;
    public static int[] tableUpperV;
    public static int[] tableUpperW;
    public static int[] tableUpperX;
    public static int[] tableUpperY;
    public static int[] tableUpperZ;
    /**
     * The fields named tableAa through tableAv also follow that pattern, and most of them come
     * from the larger groups under ids 538, 632 and 656.
     */
    public static int[] tableAa;
    public static int[] tableAb;
    public static int[] tableAc;
    public static int[] tableAd;
    public static int[] tableAe;
    public static int[] tableAf;
    public static int[] tableAg;
    public static int[] tableAh;
    public static int[] tableAi;
    public static int[] tableAj;
    public static int[] tableAk;
    public static int[] tableAl;
    public static int[] tableAm;
    public static int[] tableAn;
    public static int[] tableAo;
    public static int[] tableAp;
    public static int[] tableAq;
    public static int[] tableAr;
    public static int[] tableAs;
    public static int[] tableAt;
    public static int[] tableAu;
    public static int[] tableAv;

    /**
     * Each DataReader.readInts call consumes the next array from the stream, so the order of calls
     * inside a case must match the order of arrays in that resource. Swapping two lines would put
     * one table's data into another field without raising any error. For example, loadTables(322)
     * skips the leading byte, gives the first array to tableUpperZ and the second to tableAv.
     */
    public static void loadTables(int tableId) throws IOException {
        // The stream comes from Resources.open using the same numeric id that selects the case
        // below, so the id serves as both the file key and the layout key.
        DataInputStream stream = Resources.open(tableId);
        // The leading byte is read and dropped before any array is read. Without this step every
        // readInts would start one byte early and misread the lengths and values.
        stream.readByte();
        // An id that matches no case reads nothing past the leading byte, and the stream is closed
        // without any field changing.
        switch (tableId) {
            // Id 316 fills ten tables in this order. If a read fails partway through, the fields
            // already assigned keep their new arrays, while the rest keep whatever they held
            // before.
            case 316:
                tableN = DataReader.readInts(stream);
                tableAr = DataReader.readInts(stream);
                tableAq = DataReader.readInts(stream);
                tableUpperA = DataReader.readInts(stream);
                tableO = DataReader.readInts(stream);
                tableUpperB = DataReader.readInts(stream);
                tableUpperO = DataReader.readInts(stream);
                tableP = DataReader.readInts(stream);
                tableS = DataReader.readInts(stream);
                tableUpperT = DataReader.readInts(stream);
                break;
            // For id 322 the two arrays arrive in this order: first tableUpperZ, then tableAv.
            case 322:
                tableUpperZ = DataReader.readInts(stream);
                tableAv = DataReader.readInts(stream);
                break;
            case 339:
                DataReader.readInts(stream);
                DataReader.readInts(stream);
                break;
            case 340:
                tableK = DataReader.readInts(stream);
                tableA = DataReader.readInts(stream);
                tableE = DataReader.readInts(stream);
                tableV = DataReader.readInts(stream);
                tableU = DataReader.readInts(stream);
                tableY = DataReader.readInts(stream);
                tableUpperH = DataReader.readInts(stream);
                tableH = DataReader.readInts(stream);
                tableG = DataReader.readInts(stream);
                tableUpperC = DataReader.readInts(stream);
                break;
            case 357:
                tableUpperU = DataReader.readInts(stream);
                tableUpperM = DataReader.readInts(stream);
                break;
            case 367:
                DataReader.readInts(stream);
                break;
            case 394:
                tableW = DataReader.readInts(stream);
                tableAk = DataReader.readInts(stream);
                break;
            case 399:
                tableAs = DataReader.readInts(stream);
                tableUpperG = DataReader.readInts(stream);
                break;
            // Ids 420 and 425 each fill a single table from the first array after the leading
            // byte.
            case 420:
                tableX = DataReader.readInts(stream);
                break;
            case 425:
                tableAl = DataReader.readInts(stream);
                break;
            case 506:
                DataReader.readInts(stream);
                DataReader.readInts(stream);
                break;
            case 516:
                tableAn = DataReader.readInts(stream);
                break;
            case 536:
                tableAb = DataReader.readInts(stream);
                break;
            case 538:
                tableAi = DataReader.readInts(stream);
                tableQ = DataReader.readInts(stream);
                tableT = DataReader.readInts(stream);
                tableUpperK = DataReader.readInts(stream);
                tableUpperN = DataReader.readInts(stream);
                tableJ = DataReader.readInts(stream);
                tableC = DataReader.readInts(stream);
                tableAe = DataReader.readInts(stream);
                tableAd = DataReader.readInts(stream);
                tableZ = DataReader.readInts(stream);
                break;
            case 545:
                DataReader.readInts(stream);
                DataReader.readInts(stream);
                break;
            case 560:
                tableR = DataReader.readInts(stream);
                tableUpperR = DataReader.readInts(stream);
                break;
            case 587:
                tableI = DataReader.readInts(stream);
                tableAt = DataReader.readInts(stream);
                tableUpperX = DataReader.readInts(stream);
                break;
            case 614:
                tableL = DataReader.readInts(stream);
                break;
            case 632:
                tableUpperV = DataReader.readInts(stream);
                tableAp = DataReader.readInts(stream);
                tableAo = DataReader.readInts(stream);
                tableAh = DataReader.readInts(stream);
                tableAf = DataReader.readInts(stream);
                tableAj = DataReader.readInts(stream);
                tableAm = DataReader.readInts(stream);
                // Id 632 fills ten tables. unloadTables clears these same ten fields under the
                // same case.
                tableUpperD = DataReader.readInts(stream);
                tableUpperE = DataReader.readInts(stream);
                tableD = DataReader.readInts(stream);
                break;
            case 642:
                DataReader.readInts(stream);
                break;
            case 651:
                DataReader.readInts(stream);
                break;
            case 656:
                tableUpperF = DataReader.readInts(stream);
                tableUpperI = DataReader.readInts(stream);
                tableAc = DataReader.readInts(stream);
                tableAg = DataReader.readInts(stream);
                tableF = DataReader.readInts(stream);
                tableUpperJ = DataReader.readInts(stream);
                tableM = DataReader.readInts(stream);
                break;
            case 657:
                DataReader.readInts(stream);
                break;
            case 675:
                tableUpperS = DataReader.readInts(stream);
                // Id 656 fills seven tables in this order, and unloadTables releases the same
                // seven.
                tableUpperW = DataReader.readInts(stream);
                break;
            case 688:
                tableUpperP = DataReader.readInts(stream);
                tableB = DataReader.readInts(stream);
                break;
            case 690:
                tableAa = DataReader.readInts(stream);
                tableUpperQ = DataReader.readInts(stream);
                tableUpperL = DataReader.readInts(stream);
                break;
            case 708:
                tableUpperY = DataReader.readInts(stream);
                tableAu = DataReader.readInts(stream);
                // Id 708 fills tableUpperY and then tableAu. It is the last id that loadTables
                // recognises, and unloadTables handles the same ids.
                break;
        }
        // The stream is closed only when every read for the case succeeded. An IOException from
        // Resources.open or from any read propagates to the caller before this line runs.
        Resources.close(stream);
    }

    /**
     * Setting a group of fields to null drops this class's references to those arrays, so the
     * memory can be reclaimed once no other code holds them. No stream or resource is touched
     * here. Calling this for an id that was never loaded only sets fields that are already null,
     * and an unknown id changes nothing.
     */
    public static void unloadTables(int tableId) {
        // The case labels here are the same ids as in loadTables, and each case nulls the fields
        // that the matching load case assigns.
        switch (tableId) {
            case 316:
                tableN = null;
                tableAr = null;
                tableAq = null;
                tableUpperA = null;
                tableO = null;
                tableUpperB = null;
                tableUpperO = null;
                tableP = null;
                tableS = null;
                tableUpperT = null;
                break;
            // For example, unloadTables(322) sets tableUpperZ and tableAv back to null, so both
            // read as null again until the next loadTables(322).
            case 322:
                tableUpperZ = null;
                tableAv = null;
                break;
            case 339:
                break;
            case 340:
                tableK = null;
                tableA = null;
                tableE = null;
                tableV = null;
                tableU = null;
                tableY = null;
                tableUpperH = null;
                tableH = null;
                tableG = null;
                tableUpperC = null;
                break;
            case 357:
                tableUpperU = null;
                tableUpperM = null;
                break;
            case 367:
                break;
            case 394:
                tableW = null;
                tableAk = null;
                break;
            case 399:
                tableAs = null;
                tableUpperG = null;
                break;
            case 420:
                tableX = null;
                break;
            case 425:
                tableAl = null;
                break;
            case 506:
                break;
            case 516:
                tableAn = null;
                break;
            case 536:
                tableAb = null;
                break;
            case 538:
                tableAi = null;
                tableQ = null;
                tableT = null;
                tableUpperK = null;
                tableUpperN = null;
                tableJ = null;
                tableC = null;
                tableAe = null;
                tableAd = null;
                tableZ = null;
                break;
            case 545:
                break;
            case 560:
                tableR = null;
                tableUpperR = null;
                break;
            case 587:
                tableI = null;
                tableAt = null;
                tableUpperX = null;
                break;
            case 614:
                tableL = null;
                break;
            case 632:
                tableUpperV = null;
                tableAp = null;
                tableAo = null;
                tableAh = null;
                tableAf = null;
                tableAj = null;
                tableAm = null;
                tableUpperD = null;
                tableUpperE = null;
                tableD = null;
                break;
            case 642:
                break;
            case 651:
                break;
            case 656:
                tableUpperF = null;
                tableUpperI = null;
                tableAc = null;
                tableAg = null;
                tableF = null;
                tableUpperJ = null;
                tableM = null;
                break;
            case 657:
                break;
            case 675:
                tableUpperS = null;
                tableUpperW = null;
                break;
            case 688:
                tableUpperP = null;
                tableB = null;
                break;
            case 690:
                tableAa = null;
                tableUpperQ = null;
                tableUpperL = null;
                break;
            // This is the final id handled. After it runs, tableUpperY and tableAu hold null until
            // loadTables(708) fills them again.
            case 708:
                tableUpperY = null;
                tableAu = null;
                break;
        }
    }
}
