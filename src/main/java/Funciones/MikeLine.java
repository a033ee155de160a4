/*
 * Keeps an ordered list of points; insertNewPoint places a point at a given position and shifts
 * the later ones.
 */
package Funciones;

import java.awt.Point;
import java.util.ArrayList;

public class MikeLine {

    ArrayList<Point> points;
    MikeLine(ArrayList<Point> points){
        this.points=points;
    }

    MikeLine(){
        points= new ArrayList<>();
    }
    
    public void insertNewPoint(Point p,int index){
        this.points.add(index, p);
    }
   
    
}
