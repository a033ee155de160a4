/*
 * Static helpers for number arrays and histograms: mean and population standard deviation,
 * extremes, runs of equal or zero values, a histogram cut check, peak filtering, local maxima,
 * straight-line interpolation between points, reversal, truncation to int and CSV output. The peak
 * filters read parallel inputs by the same position i: peaks holds positions into hist, yPeaks
 * holds matching y values, and standardDerivations holds one deviation per peak, which is compared
 * with a threshold built from mean and standarDer. The filters that loop catch index errors inside
 * the loop and use them to handle the last element, so the relative lengths of these inputs shape
 * the result. The run finders return flat lists of start and end index pairs.
 */
package Funciones;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * Clase con diferentes funciones de utilidad para un vector o una matriz
 */
public class ArrayFunctions {

    /**
     * Distance between two values: the square root of their squared difference.
     */
    public static double euclide(double x1, double x2) {
        // The square root of a square is the absolute difference, so x1=3 and x2=7 give
        // sqrt(16)=4.
        double result = Math.sqrt(Math.pow(x1 - x2, 2));
        return result;
    }

    /**
     * Función que calcula la media aritmética
     */
    public static double AverageOfArray(double[] values) {
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum = sum + values[i];
        }
        // For {2,4,9} this gives 15/3=5; an empty array gives 0.0/0, which is NaN.
        return sum / values.length;
    }

    /**
     * Función que calcula la desviación estandar
     */
    public static double standardDerivation(double[] array, double average) {
        double sd = 0;
        for (int i = 0; i < array.length; i++) {
            sd = sd + Math.pow(array[i] - average, 2);
        }
        // Divides by n, not n-1, so this is the population deviation: for {2,4,9} with average 5
        // the squares sum to 9+1+16=26, 26/3≈8.67, and the root is ≈2.94. An empty array yields
        // NaN.
        sd = sd / array.length;
        sd = Math.sqrt(sd);
        return sd;
    }

    /**
     * Funcion que limpar los picos/valles con el umbral calculado
     */
    public static ArrayList<Integer> cleanPeaksPointsWiththresold(ArrayList<Integer> peaks, double standarDer, double mean, double[] standardDerivations) {
        // Entry i of standardDerivations decides about peaks.get(i), so the two lists must line up
        // by position.
        ArrayList<Integer> newPeaks = new ArrayList<Integer>();
        boolean skipNext = false;
        for (int i = 0; i < standardDerivations.length; i++) {
            // Together with the loop's own i++ this steps over one entry; if that lands past the
            // end, standardDerivations[i] throws and the catch below adds the last peak.
            if (skipNext) {
                i++;
                skipNext = false;
            }
            try {
                // The threshold reduces to mean - standarDer/2, so mean 10 and standarDer 4 give
                // 8. Both branches keep peak i, and only a low deviation drops the entry after it:
                // deviations {9,5,7,12} keep peaks 0 and 1, skip 2 and keep 3.
                if (standardDerivations[i] >= mean - (standarDer - standarDer / 2)) {//Funcion que compara el nivel Thresold y la derivación estandar
                    newPeaks.add(peaks.get(i));// se elige este pico como un valor valido
                } else {
                    newPeaks.add(peaks.get(i));// se elige este pico como un valor valido(se elegira que sea el pico delantero cuando ambos sean menores que el umbral)
                    skipNext = true;// se salta el siguiente elemento
                }
            } catch (Exception e) {
                // This also runs when peaks is shorter than standardDerivations, so the last peak
                // can be added more than once; an empty peaks list makes get(-1) throw out of the
                // method.
                newPeaks.add(peaks.get(peaks.size() - 1));// Si se obtiene un error al acceder a la posicion "i", se agrega el ultimo pico
            }
        }

        return newPeaks;
    }

    /**
     * Función que valida que los puntos de histograma cumplan las condiciones necesarias
     */
    public static boolean[] validateStart_EndCuts(int firstPoint, int lastPoint, int histogram[]) {
        // bounds[0] reports on firstPoint and bounds[1] on lastPoint; both must be valid indices
        // of histogram, or the reads of histogram[firstPoint] and histogram[lastPoint] throw.
        boolean bounds[] = new boolean[2];

        int menor2 = Integer.MAX_VALUE;
        int mayor2 = Integer.MIN_VALUE;
        int menor1 = Integer.MAX_VALUE;
        int mayor1 = Integer.MIN_VALUE;

        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = false;
        }

        // Collects the minimum and maximum of the tail, lastPoint included.
        for (int i = lastPoint; i < histogram.length; i++) {
            if (histogram[i] < menor2) {
                menor2 = histogram[i];
            }
            if (histogram[i] > mayor2) {
                mayor2 = histogram[i];
            }
        }
        // The backward scan also covers firstPoint itself and runs down to index 0.
        menor1 = histogram[firstPoint];
        for (int i = firstPoint; i >= 0; i--) {
            if (histogram[i] < menor1) {
                menor1 = histogram[i];
            }
            if (histogram[i] > mayor1) {
                mayor1 = histogram[i];
            }
        }
        // Because the scan includes firstPoint, menor1 <= histogram[firstPoint] always holds, so
        // the test passes when firstPoint is either the highest or the lowest value of its prefix:
        // hist {1,5,3} passes at firstPoint 1 (maximum 5) but fails at firstPoint 2.
        if (menor1 <= histogram[firstPoint] && (mayor1 <= histogram[firstPoint] | menor1 == histogram[firstPoint])) {
            bounds[0] = true;
        }
        // Again the first condition always holds, so bounds[1] is true only when lastPoint holds
        // the highest value from lastPoint to the end.
        if (menor2 <= histogram[lastPoint] && mayor2 <= histogram[lastPoint]) {
            bounds[1] = true;
        }

        return bounds;
    }

    /**
     * Función para limpiar los picos con la desviación de los valles; devuelve una lista vacía
     */
    public static ArrayList<Integer> cleanPeaksWithSDofValleys(ArrayList<Integer> peaks, ArrayList<Integer> yPeaks, double[] standardDerivationsValleys) {

        ArrayList<Integer> out = new ArrayList<Integer>();

        return out;
    }

    /**
     * Función que clasifica los puntos de los picos y consecuentemente sus puntos asociados gracias a una distancia y un umbral
     */
    public static ArrayList<Integer> cleanPeaksPointsWiththresold(ArrayList<Integer> peaks, ArrayList<Integer> yPeaks, int[] hist, double standarDer, double mean, double[] standardDerivations) {
        ArrayList<Integer> newPeaks = new ArrayList<Integer>();

        double newDist = 0.0;
        int indexIgnored = 0;
        int indexSelected = 0;
        int indexNext = 0;
        // (mean - standarDer) + standarDer/2 is mean - standarDer/2, e.g. 10 and 4 give 8.
        double thresold = (mean - standarDer) + standarDer / 2;
        // Only index 0 of PA and PPY is ever written; index 1 stays 0.0 when passed on.
        double PA[] = new double[2];
        double PPY[] = new double[2];
        boolean ignored = false;
        // menores grows in both branches, so menores == 0 only while i is 0.
        int menores = 0;

        for (int i = 0; i < standardDerivations.length; i++) {
            try {
                if (standardDerivations[i] >= thresold) {
                    try {
                        // The first entry, if it clears the threshold, always becomes the first
                        // kept peak.
                        if (newPeaks.size() == 0 & menores == 0) {
                            if (!newPeaks.contains(peaks.get(i))) { //Compara que el punto no se encuentre en la lista de puntos limpios
                                newPeaks.add(peaks.get(i)); // Agrega un punto a los puntos limpios
                                indexSelected = i;
                            }
                        }
                        // If nothing has been kept yet, the first later entry that clears the
                        // threshold is kept.
                        if (newPeaks.size() == 0 & i > 0) {
                            if (!newPeaks.contains(peaks.get(i))) {
                                newPeaks.add(peaks.get(i));
                                indexSelected = i;
                            }
                        }

                        // ignored means the previous entry fell below the threshold; this tests
                        // whether peak i is kept but adds peak i+1 when the next deviation also
                        // clears the threshold, and clears the flag either way.
                        if (ignored) {
                            if (!newPeaks.contains(peaks.get(i)) & standardDerivations[i + 1] >= thresold) {
                                newPeaks.add(peaks.get(i + 1));
                            }
                            ignored = false;
                        }

                        // Of the pair i and i+1 this keeps the one with the smaller histogram
                        // count, e.g. counts 30 and 50 keep peak i; when peak i is already kept,
                        // peak i+1 is taken instead.
                        if (hist[peaks.get(i)] < hist[peaks.get(i + 1)]) {
                            if (!newPeaks.contains(peaks.get(i))) {
                                newPeaks.add(peaks.get(i));
                                indexSelected = i;
                            } else if (!newPeaks.contains(peaks.get(i + 1))) {
                                newPeaks.add(peaks.get(i + 1));
                            }
                        } else {
                            if (!newPeaks.contains(peaks.get(i + 1))) {
                                newPeaks.add(peaks.get(i + 1));
                            }
                        }
                    } catch (Exception e) {
                        // Reached at the last index, where peaks.get(i+1) or
                        // standardDerivations[i+1] is out of range, so the last peak is kept on
                        // its own.
                        if (!newPeaks.contains(peaks.get(i))) {
                            newPeaks.add(peaks.get(i));
                            indexSelected = i;
                        }
                    }
                    menores++;
                } else {
                    if (ignored) {
                        ignored = false;
                        // Two low entries in a row: the pair spans from the entry before the first
                        // low one to the entry after this one. If the first low entry was index 0
                        // this is -1, get(-1) throws and the outer catch skips the rest of the
                        // iteration with ignored already false.
                        indexSelected = indexIgnored - 1;
                        indexNext = i + 1;
                        // Integer addition and division, so positions 3 and 8 give a midpoint of
                        // 5, not 5.5.
                        PA[0] = (peaks.get(indexSelected) + peaks.get(indexNext)) / 2;
                        PPY[0] = (yPeaks.get(indexSelected) + yPeaks.get(indexNext)) / 2;

                        double x1 = peaks.get(indexSelected);
                        double y1 = yPeaks.get(indexSelected);
                        double x2 = peaks.get(indexNext);
                        double y2 = yPeaks.get(indexNext);

                        newDist = Hist.euclideS(x1, x2, y1, y2, PA[0], PA[1], PPY[0], PPY[1]);

                        // The distance is checked against the same threshold as the deviations,
                        // and peak i+1 is added once.
                        if (newDist >= thresold && !newPeaks.contains(peaks.get(indexNext))) {
                            indexSelected = i;
                            newPeaks.add(peaks.get(indexNext));
                        }
                    }
                    // Remembered so the next iteration can tell a run of low entries.
                    indexIgnored = i;
                    ignored = true;
                    menores++;
                }
            } catch (Exception e) {
            }
        }

        return newPeaks;
    }

    /**
     * Función que clasifica los puntos de los picos gracias a sus puntos adyacentes y una distancia
     */
    public static ArrayList<Integer> cleanPeaksPointsWiththresold(ArrayList<Integer> peaks, int[] hist, double standarDer, double mean, double[] standardDerivations) {
        ArrayList<Integer> newPeaks = new ArrayList<Integer>();

        // Equals mean - standarDer/2, then lowered by a fixed 4 units: mean 10 and standarDer 4
        // give 8, then 4.
        double thresold = (mean - standarDer) + standarDer / 2;

        thresold = thresold - 4;

        int menores = 0;

        for (int i = 0; i < standardDerivations.length; i++) {
            try {
                if (standardDerivations[i] >= thresold) {
                    // Every entry at or above the threshold keeps its peak, once, because contains
                    // blocks repeats.
                    if (!newPeaks.contains(peaks.get(i))) {
                        newPeaks.add(peaks.get(i));
                    }

                    if (newPeaks.size() == 0 & menores == 0) {
                        if (!newPeaks.contains(peaks.get(i))) {
                            newPeaks.add(peaks.get(i));
                        }
                    }

                    menores++;
                } else {
                    menores++;
                }
            } catch (Exception e) {

                // Reached when peaks is shorter than standardDerivations; nothing is added, and a
                // message is printed only if the previous peak was not kept.
                if (i > 0) {
                    if (!newPeaks.contains(peaks.get(i - 1))) {
                        System.out.println(e.getMessage() + "CATCH--------");
                    }
                }

            }
        }

        // Re-checks the last deviation and appends the last element of peaks; an empty
        // standardDerivations makes index -1 throw out of the method.
        if (standardDerivations[standardDerivations.length - 1] >= thresold) {
            if (!newPeaks.contains(peaks.get(peaks.size() - 1))) {
                newPeaks.add(peaks.get(peaks.size() - 1));
            }
        }

        return newPeaks;
    }

    /**
     * Función que clasifica los puntos de los picos gracias a sus puntos adyacentes y una distancia
     */
    public static ArrayList<Integer> cleanPeaksPointsWiththresold2(ArrayList<Integer> peaks, ArrayList<Integer> yPeaks, int[] hist, double standarDer, double mean, double[] standardDerivations) {
        System.out.println("Clustering valleys************************************************************");
        ArrayList<Integer> newPeaks = new ArrayList<Integer>();

        boolean ignored = false;

        double newDist = 0.0;
        double PA[] = new double[2];
        double PPY[] = new double[2];

        int indexSelected = 0, indexIgnored = 0, indexNext = 0;

        for (int i = 0; i < standardDerivations.length; i++) {
            try {
                // This threshold ignores mean and is 1.5 times standarDer, e.g. 4 gives 6.
                if (standardDerivations[i] >= standarDer + standarDer / 2) {
                    try {
                        // Keeps the one of peaks i and i+1 with the smaller histogram count and
                        // records it in indexSelected, with the other in indexIgnored.
                        if (hist[peaks.get(i)] < hist[peaks.get(i + 1)]) {
                            if (!newPeaks.contains(peaks.get(i))) {
                                newPeaks.add(peaks.get(i));

                                indexSelected = i;
                                indexIgnored = i + 1;

                            } else if (!newPeaks.contains(peaks.get(i + 1))) {
                                newPeaks.add(peaks.get(i + 1));
                            }
                        } else {
                            if (!newPeaks.contains(peaks.get(i + 1))) {
                                newPeaks.add(peaks.get(i + 1));

                                indexSelected = i + 1;
                                indexIgnored = i;
                            } else if (!newPeaks.contains(peaks.get(i))) {
                                newPeaks.add(peaks.get(i));
                            }
                        }
                    } catch (Exception e) {
                        // At the last index get(i+1) throws; this adds peak i without a contains
                        // check, so it can repeat.
                        newPeaks.add(peaks.get(i));
                    }
                } else {
                    // ignored is set only here and cleared at the end of every iteration, so the
                    // block below runs only for entries under the threshold.
                    indexIgnored = i;
                    ignored = true;
                }
                if (ignored) {
                    // If the skipped entry lies before the selected one, the neighbour is the next
                    // entry; otherwise it is two past the selected one.
                    if (indexIgnored < indexSelected) {
                        indexNext = indexSelected + 1;
                    } else {
                        indexNext = indexSelected + 2;
                    }

                    // Integer midpoint, as with positions 3 and 8 giving 5.
                    PA[0] = (peaks.get(indexSelected) + peaks.get(indexNext)) / 2;
                    PPY[0] = (yPeaks.get(indexSelected) + yPeaks.get(indexNext)) / 2;

                    double x1 = peaks.get(indexSelected);
                    double y1 = yPeaks.get(indexSelected);
                    double x2 = peaks.get(indexNext);
                    double y2 = yPeaks.get(indexNext);
                    newDist = Hist.euclideS(x1, x2, y1, y2, PA[0], PA[1], PPY[0], PPY[1]);

                    // Here the larger histogram count wins, the opposite of the pair step above;
                    // the fallback adds skip the contains check, so newPeaks can hold repeats.
                    if (newDist >= standarDer + (standarDer / 2)) {
                        if (hist[peaks.get(indexSelected)] < hist[peaks.get(indexNext)]) {
                            if (!newPeaks.contains(peaks.get(indexNext))) {
                                newPeaks.add(peaks.get(indexNext));
                            } else {
                                newPeaks.add(peaks.get(indexSelected));
                            }
                        } else {
                            if (!newPeaks.contains(peaks.get(indexSelected))) {
                                newPeaks.add(peaks.get(indexSelected));
                            } else {
                                newPeaks.add(peaks.get(indexNext));
                            }
                        }
                    }
                }
                ignored = false;

            } catch (Exception e) {
                // Any index error in the iteration, such as indexNext past the end, adds the last
                // peak once and clears the flag.
                if (!newPeaks.contains(peaks.get(peaks.size() - 1))) {
                    newPeaks.add(peaks.get(peaks.size() - 1));
                }
                ignored = false;

            }
        }
        return newPeaks;
    }

    /**
     * Función que hala el valor maximo de un array de puntos reales
     */
    public static double findMaximaInArray(double[] array) {
        // Starts at the most negative double (Double.MIN_VALUE is positive); an empty array
        // returns -Double.MAX_VALUE and NaN entries never win.
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    /**
     * Función que hala el valor minimo de un array
     */
    public static int findMinimaInArray(int[] array) {
        // An empty array returns Integer.MAX_VALUE.
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < array.length; i++) {
            if (array[i] < min) {
                min = array[i];
            }
        }
        return min;
    }

    /**
     * Función que hala el segundo valor maximo de un array de puntos reales
     */
    public static double findSecondMaximaInArray(double[] array) {
        // -Double.MAX_VALUE when no element lies below the maximum.
        double max = -Double.MAX_VALUE;
        double max2 = -Double.MAX_VALUE;

        // First pass finds the maximum, second the largest value strictly below it, so {3,7,7,5}
        // gives 5, not 7.
        for (int i = 0; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        for (int i = 0; i < array.length; i++) {
            // The largest element below the maximum.
            if (array[i] > max2 & array[i] < max) {
                max2 = array[i];
            }
        }
        return max2;
    }

    /**
     * Función que hala el valor maximo de un array
     */
    public static int findMaximaInArray(int[] array) {
        // An empty array returns Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    /**
     * Función que compara subsecuencias consecutivas de un array (no devuelve resultado)
     */
    public static void sec(int[] arr) {
        for (int startPos = 0; startPos < arr.length; startPos++) {
            // Limiting the length to half of what remains keeps startPos + 2*sequenceLength - 1 in
            // range: with 5 elements and startPos 1, lengths 1 and 2 are tried.
            for (int sequenceLength = 1; sequenceLength <= (arr.length - startPos) / 2; sequenceLength++) {
                boolean sequencesAreEqual = true;
                for (int i = 0; i < sequenceLength; i++) {
                    // Compares the block starting at startPos with the block of equal length right
                    // after it, stopping at the first mismatch.
                    if (arr[startPos + i] != arr[startPos + sequenceLength + i]) {
                        sequencesAreEqual = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Función que encuentra una secuencia dentro de un array de enteros
     */
    public static ArrayList<Integer> findSecuences(int[] values) {
        ArrayList<Point> secuences = new ArrayList<Point>();
        ArrayList<Integer> out = new ArrayList<Integer>();
        Point aux = new Point();
        int startSecuence = -1;
        int endSecuence = -1;

        for (int i = 0; i < values.length - 1; i++) {
            // A run starts only where two neighbouring entries are both zero; a single zero is not
            // recorded.
            if (values[i] == values[i + 1] & values[i] == 0) {
                startSecuence = i;
                while (values[i] == values[i + 1] & i < values.length - 2) i++;
                // The inner scan stops at i = length-2 so values[i+1] stays in range; {0,0,0,5}
                // gives start 0 and end 2, while a run reaching the last element, as in {5,0,0,0},
                // ends at length-2.
                endSecuence = i;
                aux.setLocation(startSecuence, endSecuence);
                secuences.add(aux);
                // A new Point per run keeps the stored entries from sharing one object.
                aux = new Point();
            }
        }
        // Flattened as start, end, start, end, so out has two entries per run.
        for (int i = 0; i < secuences.size(); i++) {
            out.add((int) secuences.get(i).getX());
            out.add((int) secuences.get(i).getY());
        }
        return out;
    }

    /**
     * Función que encuentra una secuencia dentro de un array de enteros y filtra a partir de un numero
     */
    public static ArrayList<Integer> findSecuences(int[] values, int minValuOfSecuence) {
        ArrayList<Point> secuences = new ArrayList<Point>();
        ArrayList<Integer> out = new ArrayList<Integer>();

        Point aux = new Point();
        int startSecuence = -1;
        int endSecuence = -1;

        for (int i = 0; i < values.length; i++) {
            if (values[i] == 0) {
                startSecuence = i;
                while (values[i] == 0 & i < values.length - 1) i++;
                // Here end is the first non-zero index after the run, or the last index when the
                // run reaches the end: {0,0,5} gives start 0 and end 2.
                endSecuence = i;

                aux.setLocation(startSecuence, endSecuence);
                // The run is kept only if end - start exceeds the limit, so {0,0,5} with
                // difference 2 is kept for limits 0 and 1.
                if (endSecuence - startSecuence > minValuOfSecuence) {
                    secuences.add(aux);
                }

                aux = new Point();
            }
        }

        for (int i = 0; i < secuences.size(); i++) {
            // Prints each kept run to standard output as start->end.
            System.out.println((int) secuences.get(i).getX() + "->" + (int) secuences.get(i).getY());

            out.add((int) secuences.get(i).getX());
            out.add((int) secuences.get(i).getY());
        }
        return out;
    }

    /**
     * Función que encuentra una secuencia dentro de un array de enteros y retorna el tamaño de ella que cumpla los requerimientos
     */
    public static ArrayList<Integer> getSecuencesSizes(int[] values, int threshold, int secuenceSize) {
        ArrayList<Integer> secuences = new ArrayList<Integer>();
        int startSecuence = -1;
        int endSecuence = -1;
        int resta = 0;
        for (int i = 0; i < values.length - 1; i++) {
            // Records, as end - start, the length of each equal-valued run below threshold
            // that is longer than secuenceSize.
            if (values[i] == values[i + 1] & values[i] < threshold) {
                startSecuence = i;
                while (values[i] == values[i + 1] & i < values.length - 2) i++;
                endSecuence = i;
                // For {2,2,2,9} with threshold 5 the run spans 0 to 2, so resta is 2, kept only if
                // secuenceSize is below 2; as in findSecuences, the scan stops at length-2.
                resta = endSecuence - startSecuence;

                if (resta > secuenceSize) {
                    secuences.add(resta);
                }
            }
        }
        return secuences;
    }

    /**
     * Función que genera un archivo .CSV
     */
    public void intMatrixToCsv(int matrix[][], String fileName) {
        // Try-with-resources closes the writer; the whole text is built first and written in one
        // call. An empty matrix produces an empty file.
        try (BufferedWriter br = new BufferedWriter(new FileWriter(fileName))) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < matrix.length; i++) {
                // Uses row 0's width for every row; each row ends its own line.
                for (int j = 0; j < matrix[0].length; j++) {

                    // A row shorter than row 0 throws ArrayIndexOutOfBoundsException, and a longer
                    // one is cut to row 0's width.
                    sb.append(matrix[i][j]);
                    // Every value, the last in a row included, is followed by a comma, so each
                    // line ends in ",".
                    sb.append(',');
                }
                sb.append('\n');
            }
            br.write(sb.toString());

        } catch (IOException e) {
            // Wrapped in an unchecked exception so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Función que invierte los valores de un array
     */
    public static int[] reverseArray(int[] array) {
        int out[] = new int[array.length];
        // x walks from the last index down while i walks up, filling a new array, so {1,2,3} gives
        // {3,2,1}.
        for (int i = 0, x = array.length - 1; i < array.length; i++, x--) {
            out[x] = array[i];
        }
        return out;
    }

    /**
     * Función que convierte de un array double a enteros
     */
    public static int[] double2Integer(double[] doubleArray) {
        int[] intArray = new int[doubleArray.length];
        for (int i = 0; i < doubleArray.length; i++) {
            // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2; NaN gives 0 and
            // values outside the int range become Integer.MIN_VALUE or Integer.MAX_VALUE.
            intArray[i] = (int) doubleArray[i];
        }
        return intArray;
    }

    /**
     * Función que encuentra todos los máximos en un array de enteros
     */
    public static ArrayList findMax(int[] array) {
        ArrayList<Integer> mins = new ArrayList<Integer>();
        ArrayList<Integer> maxs = new ArrayList<Integer>();
        // Needs at least two elements, or array[1] throws; a difference here is a[i] - a[i+1], so
        // positive means falling.
        int prevDiff = array[0] - array[1];
        for (int i = 1; i < array.length - 1; ) {
            int signCurrDiff = 0;
            int currDiff = 0;
            int zeroCount = 0;
            // Walks across flat stretches until a non-zero difference or the end, counting steps
            // in zeroCount.
            while (currDiff == 0 && i < array.length - 1) {
                currDiff = array[i] - array[i + 1];
                i++;
                zeroCount++;
            }
            signCurrDiff = Integer.signum(currDiff);
            int signPrevDiff = Integer.signum(prevDiff);
            // A sign change marks a turn: falling then rising is a minimum, anything else is a
            // maximum, so a flat start followed by any slope, as in {2,2,5}, records index 1 as a
            // maximum.
            if (signPrevDiff != signCurrDiff && signCurrDiff != 0) {
                // Centres the index on a plateau: {1,3,3,3,1} reaches i=4 with zeroCount 3, giving
                // 4-1-1=2.
                int index = i - 1 - zeroCount / 2;
                if (signPrevDiff == 1) {
                    mins.add(index);
                } else {
                    maxs.add(index);
                    System.out.println("MAX = " + index);
                }
            }
            prevDiff = currDiff;
        }
        return maxs;
    }

    /**
     * Función que encuentra todos los puntos que forman una linea recta dentro de un array de puntos
     */
    public static Point[] findAllPoints(Point[] points, int x_separation) {
        ArrayList<Point> line = new ArrayList<Point>();
        double m = 0, c = 0;
        int x1 = 0, x2 = 0, y1 = 0, y2 = 0;
        double y = 0;
        for (int i = 0; i < points.length - 1; i++) {
            x1 = (int) points[i].getX();
            x2 = (int) points[i + 1].getX();
            y1 = (int) points[i].getY();
            y2 = (int) points[i + 1].getY();
            // Steps x from x1 up to but not including x2, so the last point is never emitted and a
            // pair with x1 >= x2 contributes nothing, which also keeps x1 - x2 from being zero
            // below.
            for (int x = x1; x < x2; x++) {
                m = (double) (y1 - y2) / (x1 - x2);
                c = y1 - (x1 * m);
                // y is truncated by the int cast: from (0,0) to (4,2), m=0.5 and c=0 give (0,0),
                // (1,0), (2,1), (3,1).
                y = (m * x) + c;
                Point p = new Point(x, (int) y);
                line.add(p);
            }
        }
        return line.toArray(new Point[line.size()]);
    }
}
