package Funciones;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Comparator;

public class Functions_Points {
    
    /**
     * Devuelve los puntos con el valor de x e y modificados
     * @param point Point2D PointArray
     * @param Xvalue Valor a sumar en x 
     * @param Yvalue Valor a sumar en y
     * @return PointArray modificado
     */
    public static Point2D[] modificaArrayYPoints2D(Point2D[] point,Double Xvalue, Double Yvalue){
        // If an element throws, its slot stays null. The input array is not changed.
        Point2D [] tmp=new Point2D[point.length];
        
        for(int i=0;i<point.length;i++){
            try {
                Double X=point[i].getX();
                Double Y=point[i].getY();
               
                X=X+Xvalue;
                Y=Y+Yvalue;
            
            tmp[i]=new Point2D.Double(X, Y);
            } 
            catch (Exception e){
            }
            
        }
        
        return tmp;
  }
    
    /**
     * Calculo de distancia entre un conjunto de puntos 
     * @param points Point2D PointArray
     * @return Distancia total recorrida por los puntos
     */
    public static double distance(Point2D [] points){
        double dist = 0;
        // Sums segment lengths along the path. Fewer than two points gives 0.
        for(int i =0;i<points.length-1;i++){
            dist+=points[i].distance(points[i+1]);
        }
        return dist;
    }

    /**
     * Funcion que suma a la distancia 100px cada vez que el punto pase la altura 
     * @param points Point2D PointArray
     * @return dist Distancia sumada con el objetivo de que busque el menor 
     */
    public static double distance(Point2D [] points,int maxY,int Y){
        double dist = 0;
        for(int i =0;i<points.length-1;i++){
            dist+=points[i].distance(points[i+1]);
            
            double actualY = points[i].getY();
            // Adds a flat 100 for each point, except the last, at or below maxY in image
            // coordinates, which penalises paths that go past that line. The Y parameter is not
            // used.
            if(actualY>=maxY){
                    dist+=100;
            }
        }
        return dist;
    }
    
    
    public static double resistance(Point2D [] points){
        double resistance = 0;
        return resistance;
    }
    
    public static class PointCmp implements Comparator<Point2D> {
	public int compare(Point2D a, Point2D b){
            // Orders by x only; points with equal x compare as equal.
            if(a.getX()<b.getX()) return -1;
            else if(a.getX()>b.getX()) return 1;
            return 0;
        }
     }
    
     public static Point2D[] sortPointList(Point2D[] points) {
            // Sorts the given array in place and returns that same array.
            Arrays.sort(points,new PointCmp());
            return points;
    }

}
