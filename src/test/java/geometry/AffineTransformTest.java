/*
 * Exercises AffineTransform under Robolectric, since android.graphics.Matrix is involved. The
 * tests compose translate, scale and rotate and map points through the result, round-trip through
 * a Matrix, and check equals and hashCode by putting equal transforms in a HashSet.
 */
package geometry;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.PointF;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AffineTransformTest {

    private static PointF map(AffineTransform t, float x, float y) {
        // Passes a fresh destination point and uses whatever transform returns.
        return t.transform(new PointF(x, y), new PointF());
    }

    @Test
    public void translateScaleAndRotateMapPoints() {
        AffineTransform t = new AffineTransform();
        t.translate(3, 4);
        t.scale(2, 2);
        // The scale added last acts on the point first: (1,1) scales to (2,2), then translates by
        // (3,4) to (5,6).
        PointF p = map(t, 1, 1);
        assertEquals(5f, p.x, 1e-6f);
        assertEquals(6f, p.y, 1e-6f);

        AffineTransform r = AffineTransform.rotation(Math.PI / 2);
        // The quarter turn counts as a quadrant rotation. The zero tolerance below requires (1,0)
        // to land exactly on (0,1), with no rounding left over from cos(π/2).
        assertEquals(AffineTransform.TYPE_QUADRANT_ROTATION, r.getType());
        p = map(r, 1, 0);
        assertEquals(0f, p.x, 0f);
        assertEquals(1f, p.y, 0f);

        float[] points = {1, 0, 0, 1};
        // Maps both points in place in the same array: the second point (0,1) turns to (-1,0).
        r.transformPoints(points, 0, points, 0, 2);
        assertEquals(-1f, points[2], 0f);
        assertEquals(0f, points[3], 0f);
    }

    @Test
    public void matrixRoundTripKeepsTheTransform() {
        AffineTransform t = AffineTransform.translation(7, -2);
        // The rotation added after the translation acts on the point first: (1,1) turns by π to
        // (-1,-1), then moves by (7,-2) to (6,-3). The 1e-5 tolerance allows for the float Matrix.
        t.rotate(Math.PI);
        Matrix matrix = t.toMatrix();
        float[] point = {1, 1};
        matrix.mapPoints(point);
        assertEquals(6f, point[0], 1e-5f);
        assertEquals(-3f, point[1], 1e-5f);
        // Rebuilding from the float Matrix must give a transform that equals t under
        // AffineTransform.equals.
        assertEquals(t, new AffineTransform(matrix));
    }

    @Test
    public void equalTransformsAreOneSetEntry() {
        AffineTransform moved = AffineTransform.translation(7, -2);
        Set<AffineTransform> set = new HashSet<>();
        set.add(moved);
        // translation(7,-2) must equal the six-value form with an identity linear part.
        set.add(new AffineTransform(1.0, 0.0, 0.0, 1.0, 7.0, -2.0));
        // Differs only by -0.0 in the second value. A set size of 1 requires equals and hashCode
        // to treat -0.0 and 0.0 alike.
        set.add(new AffineTransform(1.0, -0.0, 0.0, 1.0, 7.0, -2.0));
        assertEquals(1, set.size());
    }
}
