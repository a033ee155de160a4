/*
 * Exercises Hist on drawn images and small arrays. It covers gray, row and column histograms,
 * valleys and the peaks between them, distances between peaks, threshold cleaning, valley
 * correction and flattening of small peaks. Several calls leave results on the instance, read back
 * through getyValleys, getYpeaks and getEuclideanDistances right after the call that set them.
 * Methods given only bin indices, such as findLocalMinima and corrigedValleysWithSecuence, work on
 * the array passed earlier to setHistogram.
 */
package Funciones;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class HistTest {

    /**
     * Bins 0 to 33 with humps topping 14 at bin 4, 11 at 11, 20 at 18, a low one of 2 at 23 and 16
     * at 29.
     */
    static final int[] THREE_PEAKS = {0, 0, 2, 9, 14, 9, 2, 0, 0, 1, 6, 11, 6, 1, 0, 0, 3, 10, 20, 10, 3, 0, 1, 2, 1, 0, 0, 4, 12, 16, 12, 4, 0, 0};

    /**
     * A mutable ArrayList, so expected values compare equal to the lists the methods return.
     */
    static ArrayList<Integer> list(Integer... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /** A white image with the given rectangles in black. */
    static BufferedImage image(int w, int h, Rectangle... dark) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // A new RGB image starts all black, so it is filled white first and only the rectangles
        // stay dark.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        for (Rectangle r : dark) {
            g.fill(r);
        }
        g.dispose();
        return img;
    }

    @Test
    public void grayHistogramCountsOnlyGraysBelow200() {
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, new Color(90, 120, 150).getRGB());
        img.setRGB(1, 0, Color.WHITE.getRGB());
        img.setRGB(2, 0, new Color(199, 199, 199).getRGB());
        img.setRGB(0, 1, new Color(200, 200, 200).getRGB());
        // The two unset pixels of the second row are black and land in bin 0; the gray of 199
        // counts, but 200 and white do not.
        float[] h = new Hist().getHistogram(img);
        assertEquals(256, h.length);
        assertEquals(2f, h[0], 0);
        assertEquals(1f, h[120], 0);
        assertEquals(1f, h[199], 0);
        assertEquals(0f, h[200], 0);
        assertEquals(0f, h[255], 0);
    }

    @Test
    public void rowHistogramCountsDarkRedChannelBottomRowFirst() {
        BufferedImage img = image(4, 3, new Rectangle(0, 0, 3, 1));
        // Red 125 is not counted and red 124 is, whatever the other channels hold. Row 1 therefore
        // counts 0 and row 2 counts 1, and with row 0 holding 3 the bottom-first order gives {1,
        // 0, 3}.
        img.setRGB(0, 1, new Color(125, 0, 0).getRGB());
        img.setRGB(3, 2, new Color(124, 255, 255).getRGB());
        Hist hist = new Hist();
        hist.generateVerticalHistogram(img);
        assertArrayEquals(new int[]{1, 0, 3}, hist.getVerticalHistogram());
    }

    @Test
    public void columnHistogram() {
        Hist hist = new Hist();
        hist.generateHorizontalHistogram(image(40, 30, new Rectangle(2, 5, 30, 5), new Rectangle(5, 18, 20, 6)), 0f);
        int[] expected = new int[40];
        // The first rectangle covers columns 2 to 31 over 5 rows and the second covers columns 5
        // to 24 over 6 rows, so the overlap counts 5 + 6 = 11.
        Arrays.fill(expected, 2, 32, 5);
        Arrays.fill(expected, 5, 25, 11);
        assertArrayEquals(expected, hist.getHistogram());
    }

    @Test
    public void columnHistogramAtAnAngleFollowsTiltedColumns() {
        Hist hist = new Hist();
        hist.generateHorizontalHistogram(image(20, 10, new Rectangle(10, 0, 1, 10)), 0.3f);
        // The ten dark pixels of column 10 spread over columns 7 to 10 as 2 + 3 + 4 + 1, still ten
        // in all.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0, 2, 3, 4, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, hist.getHistogram());
    }

    @Test
    public void averageColorTruncatesEachChannel() {
        BufferedImage img = new BufferedImage(4, 1, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, new Color(10, 20, 30).getRGB());
        img.setRGB(1, 0, new Color(11, 20, 31).getRGB());
        img.setRGB(2, 0, new Color(12, 21, 30).getRGB());
        img.setRGB(3, 0, Color.WHITE.getRGB());
        // Only x from 0 to 2 is averaged, leaving out the white pixel at x 3. Red is (10 + 11 +
        // 12) / 3 = 11, green is 61 / 3 kept as 20, and blue is 91 / 3 kept as 30.
        assertEquals(new Color(11, 20, 30), new Hist().averageColor(img, 0, 0, 3, 1));
    }

    @Test
    public void valleysByPeakiness() {
        Hist hist = new Hist();
        assertEquals(list(1, 8, 15, 21), hist.findValleys(THREE_PEAKS, 0.1));
        assertEquals(list(1, 8, 15, 21), hist.PeakinessTest(THREE_PEAKS, 0.1));

        int[] startsAbove0 = {1, 8, 1, 1, 0, 9, 0, 0, 3};
        // A fresh instance, so getyValleys holds only this call's valley heights: bin 0 holds 1
        // and bin 4 holds 0.
        Hist other = new Hist();
        assertEquals(list(0, 4), other.findValleys(startsAbove0, 0.1));
        assertEquals(list(1, 0), other.getyValleys());
        assertEquals(list(), Hist.findValleysEqualTo0(startsAbove0, 0.1));
    }

    @Test
    public void valleysOfFlatOrEndingHistograms() {
        int[] flat = {3, 3, 3, 3};
        // Without any rise or fall there is no valley.
        assertEquals(list(), new Hist().findValleys(flat, 0.1));
        assertEquals(list(), new Hist().PeakinessTest(flat, 0.1));
        // the descent runs off the end: the length closes the last valley
        int[] endsOnDescent = {1, 5, 9, 5, 3};
        assertEquals(list(5), new Hist().findValleys(endsOnDescent, 0.1));
        assertEquals(list(5), new Hist().PeakinessTest(endsOnDescent, 0.1));
    }

    @Test
    public void peaksBetweenValleys() {
        Hist hist = new Hist();
        hist.setHistogram(THREE_PEAKS);
        // Four valleys give three ranges with one peak each; the hump at bin 29 lies past the last
        // valley and is not reported.
        assertEquals(list(4, 11, 18), hist.findPeaksBetweenValleys(list(1, 8, 15, 21), THREE_PEAKS));
        assertEquals(list(14, 11, 20), hist.getYpeaks());
        assertEquals(45, hist.getSumOfAllPeaks(hist.getYpeaks()));
        assertEquals(20, hist.getMaxValueInHistogram());
    }

    @Test
    public void localMaximaOfEmptyRange() {
        Hist hist = new Hist();
        // An empty range from 5 to 5 still returns index 0 and stores Integer.MIN_VALUE as its
        // height.
        assertEquals(0, hist.findLocalMaxima(THREE_PEAKS, 5, 5));
        assertEquals(list(Integer.MIN_VALUE), hist.getYpeaks());
    }

    @Test
    public void distancesBetweenPeaks() {
        Hist hist = new Hist();
        // The gaps between 4, 11 and 18 are 7 and 7. Their sum of 14 is divided by the three
        // peaks, not the two gaps, and the array keeps both gaps followed by that mean.
        assertEquals(14 / 3.0, hist.eclideanDistance(list(4, 11, 18)), 1e-9);
        assertArrayEquals(new double[]{7, 7, 14 / 3.0}, hist.getEuclideanDistances(), 1e-9);
        // midpoints (x[i] + x[i+1])/2 are 7, 14 and, last, their second maximum 7; for y 12, 15, 12
        double promedio = (Math.sqrt(49 + 9 + 49 + 9) + Math.sqrt(49 + 81 + 49 + 9)) / 3;
        assertEquals(promedio, hist.eclideanDistance(list(4, 11, 18), list(14, 11, 20)), 1e-9);
        assertEquals(promedio, hist.getEuclideanDistances()[2], 1e-9);
        assertEquals(5.0, Hist.eclideanDistance(0, 1, 0, 1, list(4, 7), list(10, 14)), 1e-9);
        // euclide adds the four pairs (0,3), (0,4), (1,2), (1,2) as 9 + 16 + 1 + 1 = 27; in
        // euclideS the pairs (9,9) add nothing, leaving the root of 25.
        assertEquals(5.0, Hist.euclideS(0, 3, 0, 4, 9, 9, 9, 9), 1e-9);
        assertEquals(Math.sqrt(27), hist.euclide(0, 3, 0, 4, 1, 2, 1, 2), 1e-9);
        assertEquals(5.0, hist.promedio(new double[]{2, 4, 9}), 1e-9);
        assertEquals(2.0, hist.standardDerivation(new double[]{2, 4, 4, 4, 5, 5, 7, 9}, 5), 1e-9);
    }

    @Test
    public void cleaningPeaksByThreshold() {
        Hist hist = new Hist();
        // threshold mean - sd = 8; the value past the peaks appends the last peak
        assertEquals(list(1, 3, 3), hist.cleanPeaksPointsWiththresold(list(1, 2, 3), 2, 10, new double[]{9, 7, 8, 12}));
        // kept at 1.5 times the threshold
        assertEquals(list(1, 3), hist.cleanListOfMidPointsOfValleys(list(1, 2, 3), 10, new double[]{15, 14.9, 20}));
    }

    @Test
    public void correctingValleys() {
        Hist hist = new Hist();
        hist.setHistogram(THREE_PEAKS);
        ArrayList<Integer> valleys = hist.findValleys(THREE_PEAKS, 0.1);
        // the longest flat run of each range; the third has none
        ArrayList<Integer>[] runs = hist.corrigedValleysWithSecuence(valleys);
        // The second list pairs a count with each entry of the first, 0 where the first holds -1.
        assertEquals(list(6, 13, -1), runs[0]);
        assertEquals(list(1, 1, 0), runs[1]);
        // the last lowest bin of each range, its end included
        ArrayList<Integer>[] minima = hist.corrigedValleysWithLocalMinima(valleys);
        assertEquals(list(8, 15, 21), minima[0]);
        assertEquals(list(0, 0, 0), minima[1]);
    }

    @Test
    public void longestRunAndLongFlatMinimum() {
        Hist hist = new Hist();
        hist.setHistogram(new int[]{5, 5, 5, 9, 3, 3, 3, 3, 8, 1});
        assertArrayEquals(new int[]{6, 3}, hist.findLongestSecuence(0, 9));

        int[] longRun = new int[20];
        Arrays.fill(longRun, 0, 12, 2);
        longRun[12] = 5;
        longRun[13] = 3;
        longRun[14] = 9;
        hist.setHistogram(longRun);
        // Bin 5 lies inside the run of twelve 2s and gives -1; bin 11, the run's last bin, gives
        // its value 2.
        assertEquals(-1, hist.checkIfIsBigSecuence(5, 0), 0);
        assertEquals(2, hist.checkIfIsBigSecuence(11, 0), 0);
        // a minimum at the end of a run longer than 10 gives way to the lowest value above it
        assertArrayEquals(new int[]{13, 3}, hist.findLocalMinima(0, 14));
    }

    @Test
    public void flatteningSmallPeaks() {
        // Single-bin bumps fall to the higher neighbour: the 4 between two 2s becomes 2 and the 9
        // between 5 and 7 becomes 7.
        assertArrayEquals(new int[]{2, 2, 2, 5, 7, 7, 3}, Hist.cleanMiniPeaks(new int[]{2, 4, 2, 5, 9, 7, 3}, 2));
        // Values below 3 become 0 and 3 itself is kept; the float version drops 2.5 the same way.
        assertArrayEquals(new int[]{0, 3, 0, 5}, Hist.cleanMiniPeaks2(new int[]{1, 3, 2, 5}, 3));
        assertArrayEquals(new float[]{0, 3, 0, 5}, Hist.cleanMiniPeaks2(new float[]{1, 3, 2.5f, 5}, 3), 0);
    }
}
