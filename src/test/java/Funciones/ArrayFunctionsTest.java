/*
 * Checks the static helpers of ArrayFunctions against small hand-built inputs. The areas covered
 * are array statistics, threshold cleaning of peak lists, runs of equal values, flat-topped
 * maxima, points along a polyline, CSV output and array conversions. PEAKS and Y_PEAKS feed
 * several cases through peaksHistogram. The list helper comes from HistTest, so expected lists
 * compare equal to the ArrayList results.
 */
package Funciones;

import static Funciones.HistTest.list;
import static org.junit.Assert.*;

import java.awt.Point;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArrayFunctionsTest {

    /**
     * JUnit gives each test a fresh temporary folder and deletes it afterwards, so the CSV file
     * does not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Peak positions, all below 70, paired index by index with the heights in Y_PEAKS.
     */
    static final ArrayList<Integer> PEAKS = list(5, 15, 22, 35, 45, 52, 65);
    static final ArrayList<Integer> Y_PEAKS = list(10, 12, 3, 11, 9, 2, 12);

    /**
     * A 70-bin histogram that is zero except at the peaks, so hist[15] is 12 and hist[16] is 0.
     */
    static int[] peaksHistogram() {
        int[] hist = new int[70];
        for (int i = 0; i < PEAKS.size(); i++) {
            hist[PEAKS.get(i)] = Y_PEAKS.get(i);
        }
        return hist;
    }

    @Test
    public void arrayStatistics() {
        assertEquals(5.0, ArrayFunctions.AverageOfArray(new double[]{2, 4, 9}), 1e-9);
        // The second argument is the mean: squared deviations from 5 sum to 32, 32 / 8 = 4, and
        // its root is 2.
        assertEquals(2.0, ArrayFunctions.standardDerivation(new double[]{2, 4, 4, 4, 5, 5, 7, 9}, 5), 1e-9);
        assertEquals(-1.0, ArrayFunctions.findMaximaInArray(new double[]{-3, -1}), 0);
        assertEquals(-1, ArrayFunctions.findMaximaInArray(new int[]{-3, -1}));
        assertEquals(-2, ArrayFunctions.findMinimaInArray(new int[]{4, -2, 7}));
        // The second maximum is found whether the largest value sits in the middle or at the end,
        // and also when every value is negative.
        assertEquals(3.0, ArrayFunctions.findSecondMaximaInArray(new double[]{1, 5, 3}), 0);
        assertEquals(3.0, ArrayFunctions.findSecondMaximaInArray(new double[]{3, 1, 5}), 0);
        assertEquals(-2.0, ArrayFunctions.findSecondMaximaInArray(new double[]{-3, -1, -2}), 0);
        assertEquals(3.0, ArrayFunctions.euclide(1, 4), 0);
    }

    @Test
    public void cleaningPeaksByThreshold() {
        // threshold mean - sd/2 = 8: a value below it keeps its peak and drops the next
        assertEquals(list(1, 2, 4, 5), ArrayFunctions.cleanPeaksPointsWiththresold(list(1, 2, 3, 4, 5), 4, 10, new double[]{9, 7, 8, 12, 9}));
        // Three values for two peaks: all are at or above 8, and the third, past the peaks,
        // appends the last peak a second time.
        assertEquals(list(1, 2, 2), ArrayFunctions.cleanPeaksPointsWiththresold(list(1, 2), 4, 10, new double[]{9, 9, 9}));
        // threshold lowered by 4 to 4; the last peak follows the last value
        assertEquals(list(5, 22, 35, 52, 65), ArrayFunctions.cleanPeaksPointsWiththresold(PEAKS, peaksHistogram(), 4, 10, new double[]{10, 1, 10, 10, 3, 10}));
        // of two neighbours the lower one in the histogram is taken
        assertEquals(list(5, 15, 35, 22, 45, 52, 65), ArrayFunctions.cleanPeaksPointsWiththresold(PEAKS, Y_PEAKS, peaksHistogram(), 4, 10, new double[]{10, 1, 10, 10, 10, 10}));
    }

    @Test
    public void clusteringValleys() {
        // threshold 1.5 * sd = 6; a value below it weighs the neighbours of the selected peak
        assertEquals(list(5, 22, 35, 45, 52, 65), ArrayFunctions.cleanPeaksPointsWiththresold2(PEAKS, Y_PEAKS, peaksHistogram(), 4, 0, new double[]{10, 1, 10, 10, 10, 10}));
        // Moving the low value from the second slot to the fourth still drops peak 15, so the same
        // list is expected.
        assertEquals(list(5, 22, 35, 45, 52, 65), ArrayFunctions.cleanPeaksPointsWiththresold2(PEAKS, Y_PEAKS, peaksHistogram(), 4, 0, new double[]{10, 10, 10, 1, 10, 10}));
    }

    @Test
    public void startAndEndCuts() {
        assertArrayEquals(new boolean[]{true, true}, ArrayFunctions.validateStart_EndCuts(2, 5, new int[]{1, 2, 3, 9, 9, 6, 4, 5}));
        assertArrayEquals(new boolean[]{true, false}, ArrayFunctions.validateStart_EndCuts(1, 4, new int[]{5, 2, 3, 9, 6, 7}));
    }

    @Test
    public void runsOfEqualValues() {
        // Start and last index of each run of at least two zeros, 0..2 and 4..5; the lone zero at
        // 8 and the run of 2s are not reported.
        assertEquals(list(0, 2, 4, 5), ArrayFunctions.findSecuences(new int[]{0, 0, 0, 1, 0, 0, 2, 2, 0}));
        // runs of zeros longer than 2; each ends at the first index past it or at the last
        assertEquals(list(0, 3, 7, 10), ArrayFunctions.findSecuences(new int[]{0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 0}, 2));
        assertEquals(list(2, 1), ArrayFunctions.getSecuencesSizes(new int[]{1, 1, 1, 5, 5, 2, 2, 7}, 5, 0));
    }

    @Test
    public void localMaximaWithFlatTops() {
        // The flat top over bins 1 to 3 is reported at its middle bin 2, and the single peak 5 at
        // bin 6.
        assertEquals(list(2, 6), ArrayFunctions.findMax(new int[]{1, 3, 3, 3, 1, 2, 5, 4}));
    }

    @Test
    public void pointsAlongPolyline() {
        // With step 1, each segment is walked from its start x up to but not including its end x,
        // with y interpolated and truncated. At x = 3, y is 1.5 and is kept as 1; at x = 5, y is
        // 4. The final point (6,6) is never added.
        Point[] line = ArrayFunctions.findAllPoints(new Point[]{new Point(0, 0), new Point(4, 2), new Point(6, 6)}, 1);
        assertArrayEquals(new Point[]{new Point(0, 0), new Point(1, 0), new Point(2, 1), new Point(3, 1), new Point(4, 2), new Point(5, 4)}, line);
    }

    @Test
    public void matrixToCsvOneRowPerLine() throws Exception {
        File file = new File(folder.getRoot(), "matrix.csv");
        new ArrayFunctions().intMatrixToCsv(new int[][]{{1, 2}, {3, 4}}, file.getPath());
        // Every value is followed by a comma, the last of a row too, and each row ends with a
        // newline.
        assertEquals("1,2,\n3,4,\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // failures reach the caller: a path that is a folder, a row shorter than the first
        assertThrows(UncheckedIOException.class, () -> new ArrayFunctions().intMatrixToCsv(new int[][]{{1}}, folder.getRoot().getPath()));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new ArrayFunctions().intMatrixToCsv(new int[][]{{1, 2}, {3}}, file.getPath()));
    }

    @Test
    public void reversingAndConverting() {
        assertArrayEquals(new int[]{3, 2, 1}, ArrayFunctions.reverseArray(new int[]{1, 2, 3}));
        // Conversion truncates toward zero: 1.9 gives 1 and -1.7 gives -1.
        assertArrayEquals(new int[]{1, -1}, ArrayFunctions.double2Integer(new double[]{1.9, -1.7}));
    }
}
