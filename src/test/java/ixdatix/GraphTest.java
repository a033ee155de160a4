/*
 * Checks the charts that Graph opens by finding each new window, disposing it and reading its
 * series. shownChart takes the first displayable JFrame, so each Graph call is followed by a
 * shownChart or shownPlot that closes its window before the next call. The tests need a display,
 * since they open real windows.
 */
package ixdatix;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class GraphTest {

    /** The chart of the window that the last call opened; the window is disposed. */
    static JFreeChart shownChart() {
        // Disposed frames are no longer displayable, so earlier charts are skipped; the content
        // pane is taken to be the ChartPanel itself.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof JFrame && f.isDisplayable()) {
                f.dispose();
                return ((ChartPanel) ((JFrame) f).getContentPane()).getChart();
            }
        }
        throw new AssertionError("no chart window opened");
    }

    static XYPlot shownPlot() {
        return shownChart().getXYPlot();
    }

    /** Series s of the dataset as "key: (x,y) (x,y) ...". */
    static String series(XYDataset d, int s) {
        // Values print as doubles, so bin 0 with value 3 reads (0.0,3.0).
        StringBuilder sb = new StringBuilder(d.getSeriesKey(s) + ":");
        for (int i = 0; i < d.getItemCount(s); i++) {
            sb.append(" (").append(d.getXValue(s, i)).append(',').append(d.getYValue(s, i)).append(')');
        }
        return sb.toString();
    }

    @Test
    public void arrayChartWindows() {
        int[] values = {3, 5, 4, 7};
        Graph.inputOutputGraph(values);
        XYDataset d = shownPlot().getDataset();
        assertEquals(1, d.getSeriesCount());
        // The index becomes x and the value becomes y, under the default key Histograma.
        assertEquals("Histograma: (0.0,3.0) (1.0,5.0) (2.0,4.0) (3.0,7.0)", series(d, 0));

        Graph.inputOutputGraph(values, "Perfil");
        assertEquals("Perfil: (0.0,3.0) (1.0,5.0) (2.0,4.0) (3.0,7.0)", series(shownPlot().getDataset(), 0));

        // half-open range; an end past the array keeps the points added before it
        Graph.inputOutputGraph(values, 2, 9);
        assertEquals("Histograma: (2.0,4.0) (3.0,7.0)", series(shownPlot().getDataset(), 0));

        // The horizontal and vertical variants differ only in plot orientation; both use the key
        // Histogram.
        Graph.drawHorizontalGraph(values);
        XYPlot horizontal = shownPlot();
        assertEquals(PlotOrientation.HORIZONTAL, horizontal.getOrientation());
        assertEquals("Histogram: (0.0,3.0) (1.0,5.0) (2.0,4.0) (3.0,7.0)", series(horizontal.getDataset(), 0));

        Graph.drawVerticalGraph(values);
        XYPlot vertical = shownPlot();
        assertEquals(PlotOrientation.VERTICAL, vertical.getOrientation());
        assertEquals("Histogram: (0.0,3.0) (1.0,5.0) (2.0,4.0) (3.0,7.0)", series(vertical.getDataset(), 0));
    }

    @Test
    public void listAndFloatChartWindows() {
        Graph.inputOutputGraphList(new ArrayList<>(Arrays.asList(1.0, 4.0, 2.0, 8.0)));
        XYDataset d = shownPlot().getDataset();
        assertEquals(1, d.getSeriesCount());
        assertEquals("Histograma: (0.0,1.0) (1.0,4.0) (2.0,2.0) (3.0,8.0)", series(d, 0));

        XYSeries returned = Graph.inputOutputGraph(new float[]{1, 4, 2, 8});
        XYSeriesCollection shown = (XYSeriesCollection) shownPlot().getDataset();
        assertEquals(1, shown.getSeriesCount());
        // The float version returns the very series it shows.
        assertSame(returned, shown.getSeries(0));
        assertEquals("Histograma: (0.0,1.0) (1.0,4.0) (2.0,2.0) (3.0,8.0)", series(shown, 0));
    }

    @Test
    public void twoSeriesEvolutionChart() {
        Graph.twoDatasetPlot(new ArrayList<>(Arrays.asList(1.0, 2.0)), new ArrayList<>(Arrays.asList(3.0, 4.0, 5.0)));
        JFreeChart chart = shownChart();
        assertEquals("Evolution", chart.getTitle().getText());
        XYDataset d = chart.getXYPlot().getDataset();
        assertEquals(2, d.getSeriesCount());
        // The second list is shown first under the key best, and the first list second under
        // avergae.
        assertEquals("best: (0.0,3.0) (1.0,4.0) (2.0,5.0)", series(d, 0));
        assertEquals("avergae: (0.0,1.0) (1.0,2.0)", series(d, 1));
    }

    @Test
    public void histogramChartWithDividers() {
        Graph.inputOutputGraph(new int[]{2, 9, 1}, new int[]{1, 3}, 9);
        XYDataset d = shownPlot().getDataset();
        assertEquals(3, d.getSeriesCount());
        // Each cut becomes a vertical segment from 0 to the given top of 9, one series per cut,
        // even cut 3, which lies past the three bins; the histogram series comes last.
        assertEquals("series0: (1.0,0.0) (1.0,9.0)", series(d, 0));
        assertEquals("series1: (3.0,0.0) (3.0,9.0)", series(d, 1));
        assertEquals("Series 1: (0.0,2.0) (1.0,9.0) (2.0,1.0)", series(d, 2));
    }
}
