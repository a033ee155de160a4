/*
 * Static helpers that turn int, float or Double sequences into JFreeChart XY line charts and show
 * each chart in its own window. Each method builds an XYSeries with the element's index as x and
 * its value as y. It wraps the series in an XYSeriesCollection, has ChartFactory build the chart
 * and opens a ChartFrame or JFrame. No state is shared between calls. The divider variant adds one
 * vertical two-point series per cut, and twoDatasetPlot builds its chart through createChart.
 */
package ixdatix;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Graph {

    /***
     * Output a graph of an arraylist
     * @param xy
     **/
    public static void inputOutputGraphList(ArrayList<Double> xy) {

        // The series key becomes the legend label of the chart.
        XYSeries graph = new XYSeries("Histograma");

        // The collection holds the series itself, so points added afterwards in the loop still
        // reach the dataset and the chart.
        XYDataset xyDataset = new XYSeriesCollection(graph);

        for (int i = 0; i < xy.size(); i++) {

            // The x value is the list index, so [2.5, 4.0] gives the points (0, 2.5) and (1, 4.0).
            graph.add(i, xy.get(i));

        }

        JFreeChart chart;
        chart = ChartFactory.createXYLineChart(
                " Array values",
                "Time", "values",
                xyDataset, PlotOrientation.VERTICAL, true, true, false);
        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);

        // The frame is shown before it is sized and pack is never called, so the window takes the
        // 300x300 size only after it appears.
        graphFrame.setVisible(true);
        graphFrame.setSize(300, 300); // tam. ventana

    }

    /***
     * Output a graph of Series
     * @param xy
     **/
    public static XYSeries inputOutputGraph(float[] xy) {

        XYSeries graph = new XYSeries("Histograma");

        XYDataset xyDataset = new XYSeriesCollection(graph);

        for (int i = 0; i < xy.length; i++) {

            graph.add(i, xy[i]);

        }

        JFreeChart chart;
        chart = ChartFactory.createXYLineChart(
                " Array values",
                "Time", "values",
                xyDataset, PlotOrientation.VERTICAL, true, true, false);
        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);

        graphFrame.setVisible(true);
        graphFrame.setSize(300, 300); // tam. ventana

        // The caller gets the same series the chart draws, not a separate set of points.
        return graph;

    }

    /***
     * Output a graph of an Array
     * @param xy
     **/
    public static void inputOutputGraph(int[] xy) {

        XYSeries graph = new XYSeries("Histograma");

        // XYSeriesCollection is also an IntervalXYDataset, and createXYLineChart accepts it as an
        // XYDataset.
        IntervalXYDataset xyDataset = new XYSeriesCollection(graph);

        // Any exception while adding points is swallowed, and the chart still opens with the
        // points added so far. A null array fails at xy.length and gives an empty chart.
        try {

            for (int i = 0; i < xy.length; i++) {

                graph.add(i, xy[i]);

            }

        } catch (Exception ignored) {

        }

        JFreeChart chart;
        chart = ChartFactory.createXYLineChart(
                " Array values",
                "Time", "values",
                xyDataset, PlotOrientation.VERTICAL, true, true, false);
        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);

        graphFrame.setVisible(true);
        graphFrame.setSize(300, 300); // tam. ventana

    }

    /***
     * Output a graph with histogram dividers
     * @param xy
     * @param cuts
     **/
    public static void inputOutputGraph(int[] xy, int[] cuts, int max) {

        XYSeries s1 = new XYSeries("Series 1");

        // Each cut gets its own series, so each divider is drawn as a separate line.
        XYSeries series[] = new XYSeries[cuts.length];

        int i = 0;

        for (i = 0; i < series.length; i++) {
            series[i] = new XYSeries("series" + i);
        }

        for (i = 0; i < series.length; i++) {
            // The two points share one x, so each divider is a vertical line from 0 to max. For
            // example, cut 10 with max 50 draws (10,0) to (10,50).
            series[i].add(cuts[i], 0);
            series[i].add(cuts[i], max);
        }

        for (i = 0; i < xy.length; i++) {
            s1.add(i, xy[i]);
        }

        XYSeriesCollection dataset = new XYSeriesCollection();

        // Dividers are added before s1, so they take series indices 0 to cuts.length-1, and the
        // data series takes index cuts.length.
        for (i = 0; i < series.length; i++) {

            dataset.addSeries(series[i]);

        }

        dataset.addSeries(s1);

        JFreeChart chart = ChartFactory.createXYLineChart("Histogram", "X", "values", dataset, PlotOrientation.VERTICAL, false, false, false);

        XYPlot plot = (XYPlot) chart.getPlot();

        plot.setRangeGridlinesVisible(true);

        plot.setDataset(0, dataset);

        XYLineAndShapeRenderer renderer0 = new XYLineAndShapeRenderer();
        plot.setRenderer(3, renderer0);

        // Only the divider indices are painted dark gray. With 3 cuts, series 0 to 2 are gray and
        // the data series at index 3 keeps its default paint.
        for (i = 0; i < series.length; i++) {

            plot.getRendererForDataset(plot.getDataset(0)).setSeriesPaint(i, Color.DARK_GRAY);

        }

        plot.getRendererForDataset(plot.getDataset(0)).setSeriesPaint(0, Color.DARK_GRAY);

        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);

        graphFrame.setVisible(true);
        // This window is wider than the others, at 400x300.
        graphFrame.setSize(400, 300); // tam. ventana

    }

    /***
     * Output a graph named 'name'
     * @param xy
     **/
    public static void inputOutputGraph(int[] xy, String name) {

        // The caller's name serves as both the legend key and the frame title.
        XYSeries graph = new XYSeries(name);

        XYDataset xyDataset = new XYSeriesCollection(graph);

        try {

            for (int i = 0; i < xy.length; i++) {

                graph.add(i, xy[i]);

            }

        } catch (Exception e) {

        }

        JFreeChart chart;
        chart = ChartFactory.createXYLineChart(" Array values",
                "Time", "values", xyDataset, PlotOrientation.VERTICAL, true, true, false);
        ChartFrame graphFrame = new ChartFrame(name, chart);

        graphFrame.setVisible(true);
        graphFrame.setSize(300, 300);

    }

    /***
     * Output a graph between the start and end points
     * @param xy
     * @param startPoint
     * @param endPoint
     **/
    public static void inputOutputGraph(int[] xy, int startPoint, int endPoint) {

        XYSeries graph = new XYSeries("Histograma");

        XYDataset xyDataset = new XYSeriesCollection(graph);

        try {

            // Only indices startPoint to endPoint-1 are plotted, and each point keeps its original
            // index as x. For example, start 5 and end 8 give x = 5, 6, 7. If endPoint passes the
            // array end, the index exception is caught and the points added before it stay; if
            // start is not below end, the chart is empty.
            for (int i = startPoint; i < endPoint; i++) {

                graph.add(i, xy[i]);

            }

        } catch (Exception e) {

        }

        JFreeChart chart;
        chart = ChartFactory.createXYLineChart(" Array values",
                "Time", "values", xyDataset, PlotOrientation.VERTICAL, true, true, false);
        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);

        graphFrame.setVisible(true);
        graphFrame.setSize(300, 300);

    }

    /***
     * Draw a graphic horizontally
     * @param xy
     **/
    public static void drawHorizontalGraph(int[] xy)
    {

        XYSeries graph = new XYSeries("Histogram");

        XYDataset xyDataset = new XYSeriesCollection(graph);

        try {

            for (int i = 0; i < xy.length; i++) {

                graph.add(i, xy[i]);

            }

        } catch (Exception ignored) {}

        JFreeChart chart;
        // HORIZONTAL orientation swaps the axes, so the index runs vertically and the values run
        // horizontally.
        chart = ChartFactory.createXYLineChart(" Y axys",
                "X axis", "values", xyDataset, PlotOrientation.HORIZONTAL, true, true, false);

        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);


        graphFrame.setVisible(true);

        graphFrame.setSize(300, 300);
    }

    /***
     * Draw a graph vertically
     * @param xy
     **/
    public static void drawVerticalGraph(int[] xy)
    {

        XYSeries graph = new XYSeries("Histogram");

        XYDataset xyDataset = new XYSeriesCollection(graph);

        try {

            for (int i = 0; i < xy.length; i++) {

                graph.add(i, xy[i]);

            }

        } catch (Exception ignored) {}

        JFreeChart chart;
        // The only difference from drawHorizontalGraph is the orientation.
        chart = ChartFactory.createXYLineChart(" Y axys",
                "X axis", "values", xyDataset, PlotOrientation.VERTICAL, true, true, false);

        ChartFrame graphFrame = new ChartFrame("XYLine Chart", chart);


        graphFrame.setVisible(true);

        graphFrame.setSize(300, 300);
    }

    /***
     * Show two lines graphic
     * @param one
     * @param two
     **/
    public static void twoDatasetPlot(ArrayList<Double> one, ArrayList<Double> two) {

        // create a dataset...
        XYSeriesCollection dataset = new XYSeriesCollection();

        // The two lists are plotted independently, and each keeps its own length.
        XYSeries average = new XYSeries("avergae");
        XYSeries best = new XYSeries("best");

        for (int i = 0; i < one.size(); i++) {
            average.add(i, one.get(i));
        }

        for (int i = 0; i < two.size(); i++) {
            best.add(i, two.get(i));
        }

        // Because best is added first, it becomes series index 0, so it comes first in the legend
        // and takes the first default colour.
        dataset.addSeries(best);
        dataset.addSeries(average);

        JFreeChart chart = createChart(dataset);

        // A ChartPanel inside a plain JFrame allows mouse-wheel zoom and a filled zoom rectangle.
        // Its 800x400 preferred size is what pack uses below.
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setFillZoomRectangle(true);
        chartPanel.setMouseWheelEnabled(true);
        chartPanel.setPreferredSize(new Dimension(800, 400));

        JFrame graphFrame = new JFrame("XYLine Chart");
        graphFrame.setContentPane(chartPanel);
        // pack sizes the frame from the content pane's preferred size, so it must come after
        // setContentPane.
        graphFrame.pack();
        graphFrame.setVisible(true);

    }

    /**
     * createTimeSeriesChart gives a date axis on x, so the generation indices are read as
     * millisecond time values when ticks are labelled. The legend and tooltips are on, and URLs
     * are off.
     */
    private static JFreeChart createChart(final XYDataset dataset) {

        JFreeChart chart = ChartFactory.createTimeSeriesChart(
                "Evolution",
                "Generation", "Aptitude",
                dataset,
                true,
                true,
                false
        );

        return chart;

    }

}
