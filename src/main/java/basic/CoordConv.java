/*
 * Converts between device coordinates, such as mouse positions, and user coordinates, either per
 * axis as doubles or for whole points.
 */
package basic;

import java.awt.geom.Point2D;

public interface CoordConv {
    
    public double getUserX( double dev_x );

    public double getUserY( double dev_y );

    public Point2D.Double getUserCoord( Point2D.Double coord );

    public double getDevX( double user_x );

    public double getDevY( double user_y );

    public Point2D.Double getDevCoord( Point2D.Double coord );
    
}
