package ixdatix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import Funciones.ArrayFunctions;
import Funciones.Hist;

/**
 * Example: the row histogram of an image, its valleys and the peaks between them, shown in a chart
 * with the valleys as dividers. The chart window keeps the program running until it is stopped.
 */
public class Example {

    /**
     * The image path comes from args[0]; ImageIO.read returns null when no reader accepts the
     * file.
     */
    public static void main(String[] args) throws Exception {
        BufferedImage img = ImageIO.read(new File(args[0]));
        Hist hist = new Hist();
        hist.generateVerticalHistogram(img);
        int[] histogram = hist.getVerticalHistogram();

        ArrayList<Integer> valleys = hist.findValleys(histogram, 0.1);
        ArrayList<Integer> peaks = hist.findPeaksBetweenValleys(valleys, histogram);
        System.out.println("Valleys: " + valleys);
        System.out.println("Peaks: " + peaks);

        // Graph takes the dividers as an int array, so the valley list is copied over.
        int[] cuts = new int[valleys.size()];
        for (int i = 0; i < cuts.length; i++) {
            cuts[i] = valleys.get(i);
        }
        // Each cut is drawn as a vertical line from 0 up to the histogram's highest bin.
        Graph.inputOutputGraph(histogram, cuts, ArrayFunctions.findMaximaInArray(histogram));
    }
}
