/*
 * Builds dark-pixel projection histograms of a binarized image and analyses their shape. Columns
 * are counted along lines tilted by an angle into the histogram field, and rows into
 * verticalHistogram. The peakiness scans split a histogram into rise-and-fall stretches and return
 * the start and end index of each accepted stretch. findPeaksBetweenValleys then takes the maximum
 * between consecutive indexes and adds each height to yPeaks. Distance methods measure spacing
 * between peaks and keep per-pair values in euclideanDistances, which threshold helpers can
 * filter. The minima and flat-run searches read the histogram field, so
 * generateHorizontalHistogram or setHistogram must fill it first.
 */
package Funciones;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

public class Hist {

    /**
     * Heights recorded by findLocalMaxima and findValleys. Nothing in this class clears them, so
     * they grow across calls on the same instance.
     */
    ArrayList<Integer> yPeaks, yValleys;
    /**
     * Replaced by each instance eclideanDistance call, with one value per adjacent peak pair and
     * the last slot overwritten by the returned average.
     */
    private double[] euclideanDistances;
    /**
     * Dark-pixel count per image row, reversed so that index 0 is the bottom row.
     */
    private int[] verticalHistogram;
    /**
     * Dark-pixel count per tilted column; the minima, run and maximum searches read this array.
     */
    private int[] histogram;
    BufferedImage[] nGramas;

    public Hist() {
        yPeaks = new ArrayList<>();
        yValleys = new ArrayList<>();
    }

    //Gets the gray-level histogram on 256 values
    public float[] getHistogram(BufferedImage img1) {
        float[] array1;
        Color c1 = null;
        array1 = new float[256];
        //calculating histogram
        for (int x = 0; x < array1.length; x++) {
            array1[x] = 0;
        }
        for (int x = 0; x < img1.getWidth(); x++) {
            for (int y = 0; y < img1.getHeight(); y++) {
                c1 = new Color(img1.getRGB(x, y));
                // Gray is the integer mean of the three channels, and only values below 200 are
                // counted, so bins 200 to 255 stay zero. Example: pixel (90, 120, 150) gives gray
                // 120 and increments bin 120.
                int gray = (c1.getRed() + c1.getGreen() + c1.getBlue()) / 3;
                if (gray < 200) {
                    array1[gray]++;
                }
            }
        }
        return array1;
    }

    /**
     * Allocates the histogram field with one entry per column of the image and counts the dark
     * pixels along each rotated column; the last cut columns stay zero.
     */
    public void generateHorizontalHistogram(BufferedImage bi, float angle) {
        this.setHistogram(new int[bi.getWidth()]);
        // s is the base of the current column at y = height, one row below the image. a is a
        // scratch point that rotate_point overwrites on every call.
        Point s = new Point(0, bi.getHeight());
        Point a = new Point();
        // Rotating (0, 0) about (0, height) lands at x = height × sin(angle), which is the
        // sideways drift of a tilted column's top, so the rightmost cut columns are not walked.
        // Example: height 100 and angle 0.1 rad give 9.98, which Point rounds to a cut of 10.
        Point aux = rotate_point(0, bi.getHeight(), angle, a);
        int cut = (int) aux.getX();
        for (int x = 0; x < bi.getWidth() - cut; x++) {
            s.setLocation(x, bi.getHeight());
            // Seeds the loop test with the base point so the walk starts; each step then reassigns
            // aux to the rotated sample.
            aux = s;
            int i = 0;
            // Step i samples the point i pixels up the column, rotated about its base, which gives
            // roughly (x + i·sin, height − i·cos) after rounding. Sampling continues until a
            // sample reaches row 0 or above.
            while (aux.getY() > 0) {
                a.setLocation(s.getX(), s.getY() - i);
                aux = rotate_point(s.getX(), s.getY(), angle, a);
                // getRGB throws for samples outside the image, such as the first one at y = height
                // or any that stray past an edge. The catch skips those samples, so only in-image
                // dark pixels are counted.
                try {
                    if (checkCoordinate(aux, bi)) {
                        histogram[x]++;
                    }
                } catch (Exception e) {
                }
                i++;

            }

        }
    }

    public void generateVerticalHistogram(BufferedImage bi) {
        // Counts untilted rows: before the reversal, entry x is the number of dark pixels in image
        // row x.
        this.setVerticalHistogram(new int[bi.getHeight()]);
        for (int x = 0; x < bi.getHeight(); x++) {

            for (int y = 0; y < bi.getWidth(); y++) {
                Point aux = new Point(y, x);
                if (checkCoordinate(aux, bi)) {
                    this.getVerticalHistogram()[x]++;
                }
            }
        }
        // Reverses the counts so that index 0 is the bottom row. Example: row counts [5, 0, 2] for
        // a 3-row image become [2, 0, 5].
        int[] hi = new int[verticalHistogram.length];
        for (int i = 0, j = hi.length - 1; i < hi.length; i++, j--) {
            hi[i] = verticalHistogram[j];
        }
        verticalHistogram = hi;
    }

    /**
     * A pixel counts as dark when its red channel is below 125; green and blue are not read.
     * getRGB throws for points outside the image, and callers either catch that or stay in range.
     */
    public boolean checkCoordinate(Point p, BufferedImage bi) {
        boolean bnd = false;
        Color b = new Color(bi.getRGB((int) p.getX(), (int) p.getY()));
        if (b.getRed() < 125) {
            bnd = true;
        }

        return bnd;
    }

    /**
     * Rotates p by angle radians about (cx, cy) with the standard rotation matrix and writes the
     * result back into p, which is also returned. Callers that reuse one Point therefore see it
     * overwritten. The compound subtraction truncates the offsets to int, and setLocation rounds
     * the final coordinates. Example: (10, 0) rotated about (0, 0) by π/2 becomes (0, 10).
     */
    public Point rotate_point(double cx, double cy, float angle, Point p) {
        double s = Math.sin(angle);
        double c = Math.cos(angle);
        // translate point back to origin:
        p.x -= cx;
        p.y -= cy;
        // rotate point
        double xnew = p.x * c - p.y * s;
        double ynew = p.x * s + p.y * c;
        // translate point back:
        double x = xnew + cx;
        double y = ynew + cy;
        p.setLocation(x, y);
        return p;
    }

    /**
     * Returns the per-channel integer mean over the w × h block starting at (x0, y0); the sums are
     * kept in long so that large blocks do not overflow. The block must lie inside the image, and
     * a w or h of zero makes the long division throw ArithmeticException.
     */
    public Color averageColor(BufferedImage bi, int x0, int y0, int w, int h) {
        int x1 = x0 + w;
        int y1 = y0 + h;
        long sumr = 0, sumg = 0, sumb = 0;
        int num;
        for (int x = x0; x < x1; ++x) {
            for (int y = y0; y < y1; ++y) {
                Color pixel = new Color(bi.getRGB(x, y));
                sumr += pixel.getRed();
                sumg += pixel.getGreen();
                sumb += pixel.getBlue();
            }
        }
        num = w * h;
        return new Color((int) (sumr / num), (int) (sumg / num), (int) (sumb / num));
    }

    public ArrayList<Integer> findPeaksInHistogram(int[] histogram) {
        ArrayList<Integer> peaks = new ArrayList<>();
        Arrays.sort(histogram);
        return peaks;
    }

    /**
     * Arguments: - values: 1D array or list containing scalar values -
     * peakinessFactor: float between 0 and 1 Return value: - valleys:
     * *rounded* peaks list as indexes
     *
     * @param histogram
     * @param peakinessThres
     * @return
     */
    public ArrayList<Integer> PeakinessTest(int[] histogram, double peakinessThres) {
        //given a list of scalar values as parameter and a peakiness factor (0 >= factor =<1)
        //the funcion returns a list of valleys: indexes of peaks of the scalar values.
        int j = 0;
        ArrayList<Integer> valleys = new ArrayList<>();
        // Index 0 is read outside the try, so an empty array throws here instead of returning an
        // empty list.
        int vA = histogram[j];
        int weight = 1;
        int span = 3;
        double peakiness = 8d;

        boolean seen = false;
        try {
            // Each pass walks one stretch from j. It climbs while values rise strictly, takes one
            // sample past the peak, then descends while values do not rise, so end stops at the
            // first index where the value rises again. Nothing bounds end, so the scan finishes
            // only when end runs past the array and the catch takes over.
            while (j < histogram.length) {
                seen = false;
                vA = histogram[j];
                int maxVal = vA;
                int steps = -1;
                int total = vA;
                // climb up to the peak
                int end = j + 1;
                while (maxVal < histogram[end]) {
                    maxVal = histogram[end];
                    steps++;
                    total = total + histogram[end];
                    end++;

                }
                int last = histogram[end];
                total = total + histogram[end];
                end++;
                steps++;
                seen = true;
                // descend down to the next valley
                while (last >= histogram[end]) {
                    last = histogram[end];
                    steps++;
                    total = total + histogram[end];
                    end++;
                }
                // The score is (1 − mean of the two ends / peak) × (1 − stretch sum / (steps ×
                // peak)). Example: from j = 0 over [0, 2, 5, 3, 1, 4], the climb reaches 5 and the
                // descent stops at 1, with steps 3 and total 11. That gives 0.9 × (1 − 11/15) =
                // 0.24; if accepted, 0 and 4 are added and j moves to 4.
                peakiness = ((1.0 - ((vA + last) / (2.0 * maxVal))) * (1 - (total / (double) (steps * maxVal))));
                // The previous accepted end equals the next j, so the stretch right after an
                // accepted one fails this test.
                boolean bnd = peakiness > peakinessThres & !valleys.contains(j);
                if (bnd) {
                    valleys.add(j);
                    valleys.add(end - 1);
                }
                // j restarts at the last index of the descent, so adjacent stretches share that
                // endpoint.
                j = end - 1;
            }
        } catch (Exception ex) {
            // Reached when the array ends during the descent; seen is set only once the climb has
            // finished. The tail is scored with vA as its peak and with span and weight as fixed
            // sizes, and histogram.length is added as an end index. Example: vA 10 and last 2 give
            // 0.4 × 0.7 = 0.28.
            if (seen) {
                int last = histogram[histogram.length - 1];
                peakiness = ((1 - ((vA + last) / (2.0 * vA))) * (1 - (span / (double) (weight * vA))));
                if (peakiness > peakinessThres) {
                    valleys.add(histogram.length);
                }
            }
        }

        return valleys;
    }

    /**
     * Runs the same stretch scan as PeakinessTest, but also records both end heights in yValleys
     * for each accepted stretch.
     */
    public ArrayList<Integer> findValleys(int[] histogram, double peakinessThres) {
        //given a list of scalar values as parameter and a peakiness factor (0 >= factor =<1)
        //the funcion returns a list of valleys: indexes of peaks of the scalar values.
        int j = 0;
        ArrayList<Integer> valleys = new ArrayList<>();
        int vA = histogram[j];
        int weight = 0;
        int span = 2;
        boolean seen = false;
        try {
            while (j < histogram.length) {
                seen = false;
                vA = histogram[j];
                int maxVal = vA;
                // steps starts at −2 instead of −1, so the same stretch scores lower. In the
                // PeakinessTest example, steps ends at 1 and the score becomes 0.9 × (1 − 11/5) =
                // −1.08.
                int steps = -2;
                int total = vA;
                // climb up to the peak
                int end = j + 1;
                while (maxVal < histogram[end]) {
                    maxVal = histogram[end];
                    steps++;
                    total = total + histogram[end];
                    end++;

                }
                int last = histogram[end];
                total = total + histogram[end];
                end++;
                steps++;
                seen = true;
                // descend down to the next valley
                while (last >= histogram[end]) {
                    last = histogram[end];
                    steps++;
                    total = total + histogram[end];
                    end++;
                }
                double peakiness = ((1.0 - ((vA + last) / (2.0 * maxVal))) * (1 - (total / (double) (steps * maxVal))));
                boolean bnd = peakiness > peakinessThres & !valleys.contains(j);
                if (bnd) {
                    valleys.add(j);

                    yValleys.add(histogram[j]);
                    yValleys.add(histogram[end - 1]);
                    valleys.add(end - 1);
                }
                j = end - 1;
            }
        } catch (Exception ex) {
            if (seen) {
                int last = histogram[histogram.length - 1];
                // With weight 0, the second factor is negative infinity for a positive vA. The
                // tail is therefore accepted only when last exceeds vA, which turns the product
                // into positive infinity; equal values give NaN, which fails the test.
                double peakiness = ((1 - ((vA + last) / (2.0 * vA))) * (1 - (span / (double) (weight * vA))));
                if (peakiness > peakinessThres) {
                    valleys.add(histogram.length);
                }
            }
        }
        return valleys;
    }

    /**
     * Pairs each valley index with the next one, so the gaps between stretches are searched too.
     * Example: valleys [0, 4, 9, 12] give the ranges [0, 4), [4, 9) and [9, 12) and three peak
     * indexes, with each height added to yPeaks by findLocalMaxima.
     */
    public ArrayList<Integer> findPeaksBetweenValleys(ArrayList<Integer> valleys, int[] hist) {
        ArrayList<Integer> peaks = new ArrayList<>();
        for (int i = 0; i < valleys.size() - 1; i++) {
            peaks.add(findLocalMaxima(hist, valleys.get(i), valleys.get(i + 1)));
        }
        return peaks;
    }

    /**
     * Returns the first index holding the strict maximum in [start, end) and records that maximum
     * in yPeaks. An empty range returns 0 and records Integer.MIN_VALUE.
     */
    public int findLocalMaxima(int[] hist, int start, int end) {
        int localMax = Integer.MIN_VALUE;
        int index = 0;
        for (int i = start; i < end; i++) {
            if (hist[i] > localMax) {
                localMax = hist[i];
                index = i;
            }
        }
        yPeaks.add(localMax);
        return index;
    }

    /**
     * The last slot of PA and of euclideanDistances holds the average of the values before it,
     * which is also returned.
     */
    public double eclideanDistance(ArrayList<Integer> xPeaks) {
        double promedio = 0;
        double[] PA = new double[xPeaks.size()];

        this.euclideanDistances = new double[xPeaks.size()];
        int i;
        for (i = 0; i < xPeaks.size() - 1; i++) {
            // Midpoints of adjacent peaks use integer division before widening, so 3 and 6 give
            // 4.0.
            PA[i] = (xPeaks.get(i) + xPeaks.get(i + 1)) / 2;
        }
        PA[PA.length - 1] = ArrayFunctions.AverageOfArray(PA);
        // Each entry is the signed gap to the next peak, since euclide returns x2 − x1; xPeaks
        // [10, 30, 45] give 20 and 15. i ends on the last slot, which the following assignment
        // fills.
        for (i = 0; i < PA.length - 1; i++) {
            double x1 = xPeaks.get(i), x2 = xPeaks.get(i + 1);
            euclideanDistances[i] = euclide(x1, x2, PA[i], PA[i + 1]);
        }
        promedio = ArrayFunctions.AverageOfArray(euclideanDistances);
        euclideanDistances[i] = promedio;
        return promedio;
    }

    /**
     * @param x1 position i peak
     * @param x2 position j peak
     * @param PA1 position ij
     * @param PA2 position ij
     * @return difference between the two peak positions
     */
    private double euclide(double x1, double x2, double PA1, double PA2) {
        return x2 - x1;
    }

    /**
     * Four-component version: for each adjacent pair it combines the position gap, the height gap,
     * and the gaps between consecutive midpoints of positions and of heights. yPeaks here is the
     * parameter, which shadows the field, and it must be at least as long as xPeaks.
     */
    public double eclideanDistance(ArrayList<Integer> xPeaks, ArrayList<Integer> yPeaks) {
        double promedio = 0;
        double[] PA = new double[xPeaks.size()];
        double[] PPY = new double[yPeaks.size()];

        this.euclideanDistances = new double[xPeaks.size()];
        for (int i = 0; i < xPeaks.size() - 1; i++) {
            PA[i] = (xPeaks.get(i) + xPeaks.get(i + 1)) / 2;
            PPY[i] = (yPeaks.get(i) + yPeaks.get(i + 1)) / 2;
        }
        // The last midpoint slots get findSecondMaximaInArray's value instead of a midpoint, and
        // that value enters the final pair's C and D terms.
        PA[PA.length - 1] = ArrayFunctions.findSecondMaximaInArray(PA);
        PPY[PPY.length - 1] = ArrayFunctions.findSecondMaximaInArray(PPY);
        for (int i = 0; i < PA.length - 1; i++) {
            double x1 = xPeaks.get(i), y1 = yPeaks.get(i);
            double x2 = xPeaks.get(i + 1), y2 = yPeaks.get(i + 1);
            euclideanDistances[i] = euclide(x1, x2, y1, y2, PA[i], PA[i + 1], PPY[i], PPY[i + 1]);
        }

        // The average runs over every slot, including the still-zero last one: distances [20, 15,
        // 0] average to 35/3 ≈ 11.67, which then overwrites that slot.
        promedio = promedio(euclideanDistances);
        euclideanDistances[getEuclideanDistances().length - 1] = promedio;
        return promedio;
    }

    /**
     * X1, X2, Y1 and Y2 are list indexes. The result is the plain distance between (xPeaks[X1],
     * yPeaks[Y1]) and (xPeaks[X2], yPeaks[Y2]), because euclideS uses only its first four
     * arguments. Example: x 10 and 13 with y 40 and 44 give 5.
     */
    public static double eclideanDistance(int X1, int X2, int Y1, int Y2, ArrayList<Integer> xPeaks, ArrayList<Integer> yPeaks) {
        double[] PA = new double[2];
        double[] PPY = new double[2];
        double euclideanDistance = 0;
        PA[0] = (xPeaks.get(X1) + xPeaks.get(Y1)) / 2;
        PPY[0] = (yPeaks.get(Y1) + yPeaks.get(Y2)) / 2;
        PA[1] = (xPeaks.get(X1) + xPeaks.get(Y1)) / 2;
        PPY[1] = (yPeaks.get(Y1) + yPeaks.get(Y2)) / 2;

        double x1 = xPeaks.get(X1), y1 = yPeaks.get(Y1);
        double x2 = xPeaks.get(X2), y2 = yPeaks.get(Y2);
        euclideanDistance = euclideS(x1, x2, y1, y2, PA[0], PA[1], PPY[0], PPY[1]);
        return euclideanDistance;
    }

    /**
     * Two Components of distance
     *
     * @param x1 position i peak
     * @param x2 position j peak
     * @param y1 position i peak
     * @param y2 postion j peak
     * @param PA1
     * @param PA2
     * @param PPY1
     * @param PPY2
     * @return euclidian distance
     */
    public static double euclideS(double x1, double x2, double y1, double y2, double PA1, double PA2, double PPY1, double PPY2) {
        double A = Math.pow((x1 - x2), 2);
        double B = Math.pow((y1 - y2), 2);
        return Math.sqrt(A + B);
    }

    /**
     * Four components of distance
     *
     * @param x1 position i peak
     * @param x2 position j peak
     * @param y1 position i peak
     * @param y2 postion j peak
     * @param PA1
     * @param PA2
     * @param PPY1
     * @param PPY2
     * @return euclidian distance
     */
    public double euclide(double x1, double x2, double y1, double y2, double PA1, double PA2, double PPY1, double PPY2) {
        // Example: a position gap of 3, a height gap of 4 and equal midpoints give sqrt(9 + 16) =
        // 5; a midpoint gap of 12 instead raises the result to 13.
        double A = Math.pow((x1 - x2), 2);
        double B = Math.pow((y1 - y2), 2);
        //The PA AND YPEAKS COMPONENT 
        double C = Math.pow((PA1 - PA2), 2);
        double D = Math.pow((PPY1 - PPY2), 2);
        return Math.sqrt(A + B + C + D);
    }

    /**
     * Returns the live list, so later findLocalMaxima calls show up in it.
     */
    public ArrayList<Integer> getYpeaks() {
        return yPeaks;
    }

    /**
     * Arithmetic mean over all entries; an empty array gives 0/0, which is NaN.
     */
    public double promedio(double[] array) {
        double sum = 0;
        for (int i = 0; i < array.length; i++) {
            sum = sum + array[i];
        }
        double promedio = sum / array.length;
        return promedio;
    }

    /**
     * Population standard deviation about the given average, dividing by n rather than n − 1.
     * Example: [2, 4] with average 3 gives 1.
     */
    public double standardDerivation(double[] array, double average) {
        double sd = 0;
        for (int i = 0; i < array.length; i++) {
            sd = sd + Math.pow((array[i] - average), 2);
        }

        sd = sd / array.length;
        sd = Math.sqrt(sd);
        return sd;
    }

    public double[] getEuclideanDistances() {
        return euclideanDistances;
    }

    /**
     * Keeps peaks[i] whose value reaches mean − standardDer. Example: mean 20 and 5 with values
     * [18, 10, 30] keep peaks 0 and 2. When peaks is shorter than the values, the catch adds the
     * last peak for each passing index that has no peak.
     */
    public ArrayList<Integer> cleanPeaksPointsWiththresold(ArrayList<Integer> peaks, double standardDer, double mean, double[] standardDerivations) {
        ArrayList<Integer> newPeaks = new ArrayList<>();
        for (int i = 0; i < standardDerivations.length; i++) {
            try {
                if (standardDerivations[i] >= mean - standardDer) {
                    newPeaks.add(peaks.get(i));
                }
            } catch (Exception e) {
                newPeaks.add(peaks.get(peaks.size() - 1));
            }

        }
        return newPeaks;
    }

    /**
     * Flattens steps of exactly thresold in place and returns the same array. The forward pass
     * lowers a value that is thresold above its left neighbour, and the backward pass lowers one
     * that is thresold above its right neighbour. Example with thresold 1: [3, 4, 3] becomes [3,
     * 3, 3], while [3, 5, 3] is left alone.
     */
    public static int[] cleanMiniPeaks(int[] histogram, int thresold) {
        for (int i = 0; i < histogram.length - 1; i++) {
            int currentValue = histogram[i];
            int nextValue = histogram[i + 1];
            if (nextValue - thresold == currentValue) {
                histogram[i + 1] = currentValue;
            }

        }
        for (int i = histogram.length - 1; i > 0; i--) {
            int currentValue = histogram[i];
            int previousValue = histogram[i - 1];
            if (previousValue - thresold == currentValue) {
                histogram[i - 1] = currentValue;
            }
        }
        return histogram;
    }

    /**
     * Zeroes in place every entry below thresold and returns the same array. Example: [1, 5, 2]
     * with thresold 3 becomes [0, 5, 0].
     */
    public static int[] cleanMiniPeaks2(int[] histogram, int thresold) {
        for (int i = 0; i < histogram.length; i++) {
            if (histogram[i] < thresold) {
                histogram[i] = 0;
            }
        }
        return histogram;
    }

    /**
     * Float form of the same in-place cut.
     */
    public static float[] cleanMiniPeaks2(float[] histogram, int thresold) {
        for (int i = 0; i < histogram.length; i++) {
            if (histogram[i] < thresold) {
                histogram[i] = 0;
            }
        }
        return histogram;
    }

    public ArrayList<Integer> getyValleys() {
        return yValleys;
    }

    /**
     * Searches the histogram field over the inclusive range [start, end] and returns {index,
     * value}. Because the test uses <=, the last index of the minimum wins, and the catch skips
     * indexes past the array.
     */
    public int[] findLocalMinima(int start, int end) {
        int out[] = new int[2];
        int min = Integer.MAX_VALUE;
        for (int i = start; i < end + 1; i++) {
            try {
                if (this.getHistogram()[i] <= min) {
                    min = this.getHistogram()[i];
                    out[0] = i;
                }
            } catch (Exception e) {
            }
        }
        out[1] = min;
        // When the minimum ends a flat run longer than 10 entries, sec is that run's value, and
        // the search repeats for the smallest value strictly above it so that a long flat floor is
        // not picked. If no such value exists, the index is kept and the value becomes
        // Integer.MAX_VALUE. Example: zeros at 20..35 inside [10, 40] first give index 35, then
        // the last index of the lowest positive value.
        double sec = checkIfIsBigSecuence(out[0], start);
        if (sec > -1) {
            min = Integer.MAX_VALUE;
            for (int i = start; i < end + 1; i++) {
                try {
                    if (this.getHistogram()[i] <= min & this.getHistogram()[i] > sec) {
                        min = this.getHistogram()[i];
                        out[0] = i;
                    }
                } catch (Exception e) {
                }
            }
            out[1] = min;
        }
        return out;
    }

    /**
     * Counts equal values leftward from index, stopping before index 0. It returns the run's value
     * when the run is longer than 10 entries, and otherwise -1.
     */
    public double checkIfIsBigSecuence(int index, int limit) {
        boolean bnd = false;
        int count = 0;
        double val = -1;
        if (histogram == null) {
            System.out.println("ERROR cHECK big secuence");
        }
        for (int i = index; histogram[i] == histogram[index] & i > 0; i--) {
            count++;
        }
        val = histogram[index - count + 1];
        if (count > 10) {
            bnd = true;
        }
        if (bnd) {
            return val;
        }
        return -1;
    }

    /**
     * Out holds the histogram index recorded for the longest run, together with its length, or -1
     * when no run is found.
     */
    public int[] findLongestSecuence(int start, int end) {
        int out[] = new int[2];
        ArrayList<Integer> indexSecuence;
        ArrayList<Integer> xValueOfSecuence;
        ArrayList<Integer> yValueOfSecuence;
        int secuenceCount = 0;
        indexSecuence = new ArrayList<>();
        xValueOfSecuence = new ArrayList<>();
        yValueOfSecuence = new ArrayList<>();
        // Counts equal neighbour pairs over [start, end]. When a run ends at i, it records index i
        // − 1, the pair count and histogram[i − 1]. Example: [7, 7, 7, 2] from index 5 records
        // index 6, length 2 and value 7, so the length is one less than the number of equal
        // entries.
        for (int i = start; i <= end; i++) {
            try {

                if (histogram[i] == histogram[i + 1]) {
                    secuenceCount++;
                } else {

                    if (histogram[i] != histogram[i + 1] & secuenceCount > 0) {
                        indexSecuence.add(i - 1);
                        xValueOfSecuence.add(secuenceCount);
                        yValueOfSecuence.add(histogram[i - 1]);
                        secuenceCount = 0;
                    } else {
                        secuenceCount = 0;
                    }

                }

            } catch (Exception e) {
                // Reached when i + 1 passes the array end; the current count, even 0, is recorded
                // as if the run had ended.
                indexSecuence.add(i - 1);
                xValueOfSecuence.add(secuenceCount);
                yValueOfSecuence.add(histogram[i - 1]);
                secuenceCount = 0;
            }
            // A run still open one step before end is recorded here as well.
            if (i == end - 1 & secuenceCount > 0) {
                indexSecuence.add(i - 1);
                xValueOfSecuence.add(secuenceCount);
                yValueOfSecuence.add(histogram[i - 1]);
            }
        }

        // Picks the first of the longest runs; with none recorded, out[0] is set to -1 and out[1]
        // stays 0.
        int index = -1, aux = -1;
        for (int i = 0; i < xValueOfSecuence.size(); i++) {
            if (xValueOfSecuence.get(i) > aux) {
                index = i;
                aux = xValueOfSecuence.get(i);
            }
        }
        if (xValueOfSecuence.size() > 0) {
            out[0] = indexSecuence.get(index);
            out[1] = aux;
        } else {
            out[0] = -1;
        }

        return out;
    }

    /**
     * For each pair of consecutive valleys, takes the minimum of the inclusive range between them
     * and returns {indexes, heights}. Neighbouring ranges share an endpoint, so the same index can
     * be found twice, and the contains check keeps only its first copy.
     */
    public ArrayList<Integer>[] corrigedValleysWithLocalMinima(ArrayList<Integer> valleys) {
        ArrayList<Integer> xMidPointsInValleys = new ArrayList<>();
        ArrayList<Integer> yMidPointsInValleys = new ArrayList<>();
        int aux[] = new int[2];
        for (int i = 0; i < valleys.size() - 1; i++) {
            aux = findLocalMinima(valleys.get(i), valleys.get(i + 1));
            if (!xMidPointsInValleys.contains(aux[0])) {
                xMidPointsInValleys.add(aux[0]);
                yMidPointsInValleys.add(aux[1]);
            }
        }
        ArrayList<Integer>[] out = new ArrayList[2];
        out[0] = xMidPointsInValleys;
        out[1] = yMidPointsInValleys;
        return out;
    }

    /**
     * Uses the same pairing, but each range gives findLongestSecuence's result. The second list
     * therefore holds run lengths, not heights, an index of -1 marks a range with no run, and
     * duplicates are kept.
     */
    public ArrayList<Integer>[] corrigedValleysWithSecuence(ArrayList<Integer> valleys) {
        ArrayList<Integer> xMidPointsInValleys = new ArrayList<>();
        ArrayList<Integer> yMidPointsInValleys = new ArrayList<>();
        int aux[] = new int[2];
        for (int i = 0; i < valleys.size() - 1; i++) {
            aux = findLongestSecuence(valleys.get(i), valleys.get(i + 1));
            xMidPointsInValleys.add(aux[0]);
            yMidPointsInValleys.add(aux[1]);
        }
        ArrayList<Integer>[] out = new ArrayList[2];
        out[0] = xMidPointsInValleys;
        out[1] = yMidPointsInValleys;
        return out;
    }

    public int[] getHistogram() {
        return histogram;
    }

    /**
     * Stores the caller's array itself, so later changes to it show up in the minima and run
     * searches.
     */
    public void setHistogram(int[] histogram) {
        this.histogram = histogram;
    }

    /**
     * Keeps peaks[i] whose value is at least 1.5 × thresold; thresold 10 keeps values of 15 and
     * above.
     */
    public ArrayList<Integer> cleanListOfMidPointsOfValleys(ArrayList<Integer> peaks, double thresold, double[] standardDerivations) {
        ArrayList<Integer> newPeaks = new ArrayList<>();
        for (int i = 0; i < standardDerivations.length; i++) {
            if (standardDerivations[i] >= thresold + (thresold / 2)) {
                newPeaks.add(peaks.get(i));
            }
        }
        return newPeaks;
    }

    public int getSumOfAllPeaks(ArrayList<Integer> yPeakValues) {
        int sum = 0;
        for (int i = 0; i < yPeakValues.size(); i++) {
            sum += yPeakValues.get(i);
        }
        return sum;
    }

    /**
     * Reads the column histogram, so generateHorizontalHistogram or setHistogram must have run
     * first.
     */
    public int getMaxValueInHistogram() {
        return ArrayFunctions.findMaximaInArray(histogram);
    }

    /**
     * @return the verticalHistogram
     */
    public int[] getVerticalHistogram() {
        return verticalHistogram;
    }

    /**
     * @param verticalHistogram the verticalHistogram to set
     */
    public void setVerticalHistogram(int[] verticalHistogram) {
        this.verticalHistogram = verticalHistogram;
    }

    /**
     * Static variant of findValleys that accepts a stretch only when it starts at a zero count,
     * and records nothing in yValleys; the tail rule in the catch is the same.
     */
    public static ArrayList<Integer> findValleysEqualTo0(int[] histogram, double peakinessThres) {
        //given a list of scalar values as parameter and a peakiness factor (0 >= factor =<1)
        //the funcion returns a list of valleys: indexes of peaks of the scalar values.
        int j = 0;
        ArrayList<Integer> valleys = new ArrayList<>();
        int vA = histogram[j];
        int weight = 0;
        int span = 2;
        boolean seen = false;
        try {
            while (j < histogram.length) {
                seen = false;
                vA = histogram[j];
                int maxVal = vA;
                int steps = -2;
                int total = vA;
                // climb up to the peak
                int end = j + 1;
                while (maxVal < histogram[end]) {
                    maxVal = histogram[end];
                    steps++;
                    total = total + histogram[end];
                    end++;

                }
                int last = histogram[end];
                total = total + histogram[end];
                end++;
                steps++;

                seen = true;
                // descend down to the next valley
                while (last >= histogram[end]) {
                    last = histogram[end];
                    steps++;
                    total = total + histogram[end];
                    end++;
                }
                double peakiness = ((1.0 - ((vA + last) / (2.0 * maxVal))) * (1 - (total / (double) (steps * maxVal))));
                boolean bnd = peakiness > peakinessThres & !valleys.contains(j);
                // Example: a stretch starting [0, 3, 0, ...] can qualify, while one starting [1,
                // 3, 0, ...] is rejected whatever its score.
                if (bnd & histogram[j] == 0) {
                    valleys.add(j);
                    valleys.add(end - 1);
                }
                j = end - 1;
            }
        } catch (Exception ex) {
            if (seen) {
                int last = histogram[histogram.length - 1];
                double peakiness = ((1 - ((vA + last) / (2.0 * vA))) * (1 - (span / (double) (weight * vA))));
                if (peakiness > peakinessThres) {
                    valleys.add(histogram.length);
                }
            }
        }
        return valleys;
    }
}
