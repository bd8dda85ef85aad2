/*
 * A cubic curve segment that stores two control points and an end point as doubles. It writes them
 * into caller arrays as doubles or floats, optionally mapped through an AffineTransform, or
 * appends them to a GeneralPath as a curveTo.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

final class CubicCurveSegment extends PathSegment {
   double x1;
   double y1;
   double x2;
   double y2;
   double x3;
   double y3;

   public int getType() {
      return 2;
   }

   /**
    * Fills slots 0 to 5 in the order x1, y1, x2, y2, x3, y3, so the array needs at least six
    * slots, and returns 3, the number of points written.
    */
   public int getCoords(double[] coords) {
      coords[0] = this.x1;
      coords[1] = this.y1;
      coords[2] = this.x2;
      coords[3] = this.y2;
      coords[4] = this.x3;
      coords[5] = this.y3;
      return 3;
   }

   public void appendTo(GeneralPath path) {
      // Each coordinate is narrowed to float, because curveTo is called with float arguments.
      path.curveTo((float)this.x1, (float)this.y1, (float)this.x2, (float)this.y2, (float)this.x3, (float)this.y3);
   }

   public int getFloatCoords(float[] coords) {
      coords[0] = (float)this.x1;
      coords[1] = (float)this.y1;
      coords[2] = (float)this.x2;
      coords[3] = (float)this.y2;
      coords[4] = (float)this.x3;
      coords[5] = (float)this.y3;
      return 3;
   }

   int getTransformedFloatCoords(float[] coords, AffineTransform transform) {
      coords[0] = (float)this.x1;
      coords[1] = (float)this.y1;
      coords[2] = (float)this.x2;
      coords[3] = (float)this.y2;
      coords[4] = (float)this.x3;
      coords[5] = (float)this.y3;
      // Transforms the three points in place: the source and destination are the same array at
      // offset 0.
      transform.transform(coords, 0, coords, 0, 3);
      return 3;
   }

   int getTransformedCoords(double[] coords, AffineTransform transform) {
      coords[0] = this.x1;
      coords[1] = this.y1;
      coords[2] = this.x2;
      coords[3] = this.y2;
      coords[4] = this.x3;
      coords[5] = this.y3;
      transform.transform(coords, 0, coords, 0, 3);
      return 3;
   }
}
