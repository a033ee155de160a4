/*
 * Checks the point helpers: shifting, path length, sorting by x, and inserting into a MikeLine,
 * whose insert changes the list given to its constructor.
 */
package Funciones;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PointsTest {

    @Test
    public void shiftingPointsLeavesFailedSlotsNull() {
        Point2D[] in = {new Point2D.Double(1, 2), null};
        // Adds 1 to x and -2 to y, so (1,2) becomes (2,0); the null slot stays null and the input
        // point is left unchanged.
        Point2D[] out = Functions_Points.modificaArrayYPoints2D(in, 1.0, -2.0);
        assertArrayEquals(new Point2D[]{new Point2D.Double(2, 0), null}, out);
        assertEquals(new Point2D.Double(1, 2), in[0]);
    }

    @Test
    public void pathLengthPlainAndPenalised() {
        Point2D[] path = {new Point2D.Double(0, 0), new Point2D.Double(3, 4), new Point2D.Double(3, 10)};
        // Segment lengths 5 and 6 add up to 11.
        assertEquals(11.0, Functions_Points.distance(path), 1e-9);
        // (3,4) is at the height 4: 100 more; the last point is not weighed
        assertEquals(111.0, Functions_Points.distance(path, 4, 0), 1e-9);
    }

    @Test
    public void sortingPointsByX() {
        Point2D[] points = {new Point2D.Double(3, 0), new Point2D.Double(1, 5), new Point2D.Double(2, 1)};
        // Sorting happens in place: the same array comes back, ordered by x.
        assertSame(points, Functions_Points.sortPointList(points));
        assertArrayEquals(new Point2D[]{new Point2D.Double(1, 5), new Point2D.Double(2, 1), new Point2D.Double(3, 0)}, points);
    }

    @Test
    public void orderedLineOfPoints() {
        ArrayList<Point> points = new ArrayList<>(Arrays.asList(new Point(0, 0), new Point(2, 2)));
        MikeLine line = new MikeLine(points);
        line.insertNewPoint(new Point(1, 1), 1);
        assertEquals(Arrays.asList(new Point(0, 0), new Point(1, 1), new Point(2, 2)), points);
    }
}
