/*
 * Represents a 2-D affine transform as six doubles, mapping a point (x, y) to (m00·x + m01·y +
 * m02, m10·x + m11·y + m12). Transforms come from the constructors, the rotation, scaling and
 * translation factories or the setTo methods, and are combined through concatenate, which rotate,
 * scale and translate call and which runs multiply then setTo. The type field caches a
 * classification bit set; every mutator sets it to a known value or to TYPE_UNKNOWN, and getType
 * computes the bits from the matrix when it is unknown. toMatrix and the Matrix constructor
 * convert to and from Android's Matrix.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.io.Serializable;
import java.util.Arrays;

public class AffineTransform implements Cloneable, Serializable {

    double m00;//scaleX
    double m10;
    double m01;//shearX
    double m11;//scaleY
    double m02;//translateX
    double m12;//translateY

    /**
     * Left out of serialization and of equals and hashCode; TYPE_UNKNOWN (-1) means it must be
     * computed from the matrix.
     */
    transient int type;


    public AffineTransform() {
        type = TYPE_IDENTITY;
        m00 = m11 = 1.0;
        m10 = m01 = m02 = m12 = 0.0;
    }

    public AffineTransform(double m00, double m10,
                           double m01, double m11,
                           double m02, double m12) {
        type = TYPE_UNKNOWN;
        this.m00 = m00;
        this.m10 = m10;
        this.m01 = m01;
        this.m11 = m11;
        this.m02 = m02;
        this.m12 = m12;
    }

    public AffineTransform(float m00, float m10,
                           float m01, float m11,
                           float m02, float m12) {
        type = TYPE_UNKNOWN;
        this.m00 = m00;
        this.m10 = m10;
        this.m01 = m01;
        this.m11 = m11;
        this.m02 = m02;
        this.m12 = m12;
    }

    /**
     * Android's Matrix stores a row-major 3×3 array, so indices 0 to 5 are the first two rows; the
     * perspective row at indices 6 to 8 is ignored.
     */
    public AffineTransform(android.graphics.Matrix matrix) {
        float []values=new float[9];
        matrix.getValues(values);
        type = TYPE_UNKNOWN;
        m00 = values[0];
        m01 = values[1];
        m02 = values[2];
        m10 = values[3];
        m11 = values[4];
        m12 = values[5];
    }

    public AffineTransform(AffineTransform t) {
        this.type = t.type;
        this.m00 = t.m00;
        this.m10 = t.m10;
        this.m01 = t.m01;
        this.m11 = t.m11;
        this.m02 = t.m02;
        this.m12 = t.m12;
    }

    public static AffineTransform rotation(double theta) {
        AffineTransform t = new AffineTransform();
        t.setToRotation(theta);
        return t;
    }

    public static AffineTransform scaling(double x, double y) {
        AffineTransform t = new AffineTransform();
        t.setToScale(x, y);
        return t;
    }

    public static AffineTransform translation(double x, double y) {
        AffineTransform t = new AffineTransform();
        t.setToTranslation(x, y);
        return t;
    }

    public void setTo(AffineTransform t) {
        this.type = t.type;
        setTransform(t.m00, t.m10, t.m01, t.m11, t.m02, t.m12);
    }

    /**
     * Writes the two affine rows in Android's row-major order and a fixed bottom row of 0, 0, 1;
     * doubles are narrowed to float, so precision can be lost.
     */
    public Matrix toMatrix(){
        Matrix matrix=new Matrix();
            matrix.setValues(new float[]{(float) m00,(float) m01,(float) m02,(float) m10,(float) m11,(float) m12,0,0,1});
        return  matrix;
    }

     /**
      * Passing the same object as ptSrc and ptDst works because both coordinates are computed
      * before set is called.
      */
     public PointF transform(PointF ptSrc, PointF ptDst) {

        ptDst.set((float) (m00 * ptSrc.x + m01 * ptSrc.y + m02),
                (float) (m10 * ptSrc.x + m11 * ptSrc.y + m12));
        return ptDst;
     }

     public void transformPoints(float[] srcPts,
                                 int srcOff,
                                 float[] dstPts,
                                 int dstOff,
                                 int numPts) {
        double M00 = m00;
        double M01 = m01;
        double M02 = m02;
        double M10 = m10;
        double M11 = m11;
        double M12 = m12;
        int mult = 2;
        // Overlapping ranges in the same array are processed from the end
        if (srcPts == dstPts && srcOff < dstOff && dstOff < srcOff + mult * numPts) {
             // Example: srcOff 0, dstOff 2 and 3 points overlap, so the offsets start at the last
             // point (4 and 6) and step back by 2, and each source pair is read before any write
             // lands on it.
             srcOff = srcOff + mult * numPts - 2;
             dstOff = dstOff + mult * numPts - 2;
             mult *= -1;
        }
        double x;
        double y;
        while (--numPts >= 0) {
            // Both coordinates are read into locals before either output is written, so srcOff
            // equal to dstOff also works in place.
            x = srcPts[srcOff + 0];
            y = srcPts[srcOff + 1];
            dstPts[dstOff + 0] = (float) (M00 * x + M01 * y + M02);
            dstPts[dstOff + 1] = (float) (M10 * x + M11 * y + M12);
            srcOff += mult;
            dstOff += mult;
        }
     }

    public void translate(double tx, double ty) {
        concatenate(translation(tx, ty));
    }

    /**
     * multiply(t, this) yields this × t, so t acts on a point first and the existing transform
     * after it; identity followed by translate(2, 3) leaves m02 = 2 and m12 = 3.
     */
    public void concatenate(AffineTransform t) {
        setTo(multiply(t, this));
    }

    /**
     * Zero means the plane is collapsed onto a line or point; a negative value is what getType
     * reports as TYPE_FLIP.
     */
    public double determinant() {
        return m00 * m11 - m01 * m10;
    }

     @Override
     public Object clone() {
         try {
             return super.clone();
         } catch (CloneNotSupportedException e) {
             throw new InternalError();
         }
     }

    /**
     * Writes column by column: m00, m10, m01, m11; an array longer than four also receives m02 and
     * m12 at indices 4 and 5, so it needs at least six entries.
     */
    public void getMatrix(double[] flatmatrix) {
        flatmatrix[0] = m00;
        flatmatrix[1] = m10;
        flatmatrix[2] = m01;
        flatmatrix[3] = m11;
        if (flatmatrix.length > 4) {
            flatmatrix[4] = m02;
            flatmatrix[5] = m12;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AffineTransform) {
            AffineTransform other = (AffineTransform)obj;
            // Compares with ==, so 0.0 and -0.0 count as equal while two distinct transforms with
            // a NaN entry are never equal.
            return ((m00 == other.m00) &&
                    (m01 == other.m01) &&
                    (m02 == other.m02) &&
                    (m10 == other.m10) &&
                    (m11 == other.m11) &&
                    (m12 == other.m12));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the cached type is left out, and adding 0.0 turns -0.0 into 0.0.
        return Arrays.hashCode(new double[]{m00 + 0.0, m01 + 0.0, m02 + 0.0, m10 + 0.0, m11 + 0.0, m12 + 0.0});
    }

    public double getScaleX() {
        return m00;
    }

    public double getScaleY() {
        return m11;
    }

    public double getShearX() {
        return m01;
    }

    public double getShearY() {
        return m10;
    }

    public double getTranslateX() {
        return m02;
    }

    public double getTranslateY() {
        return m12;
    }

    public int getType() {
        if (type != TYPE_UNKNOWN) {
            return type;
        }
        int  type = 0;
        double M0 = m00;
        double M1 = m01;
        double M2 = m10;
        double M3 = m11;
        // The arrangement is:
        //  [  M0  M1  ]
        //  [  M2  M3  ]
        if (M0 * M1 + M2 * M3 != 0.0) {
            type = TYPE_GENERAL_TRANSFORM;
            return type;
        }
        if (m02 != 0.0 || m12 != 0.0) {
            type |= TYPE_TRANSLATION;
        }
        else if (M0 == 1.0 && M3 == 1.0 &&
                M1 == 0.0 && M2 == 0.0)
        {
            type = TYPE_IDENTITY;
            return type;
        }

        // Now calculate the scale and flip factors...
        if (M0 * M3 - M1 * M2 < 0.0)
        {
            type |= TYPE_FLIP;
        }

        // Compare the squared lengths of both columns
        double col1sq = M0 * M0 + M2 * M2;
        // Unequal column lengths mean different scaling along the axes, equal lengths other than 1
        // mean uniform scaling; scaling(2, 2) gives 4 and 4 and so TYPE_UNIFORM_SCALE.
        if (col1sq != M1 * M1 + M3 * M3) {
            type |= TYPE_GENERAL_SCALE;
        } else if (col1sq != 1.0) {
            type |= TYPE_UNIFORM_SCALE;
        }
        // Quadrant rotation covers a zero diagonal, as rotation(π/2) gives after the snapping in
        // setToRotation, or a diagonal-only matrix with a negative entry; any other off-diagonal
        // value counts as a general rotation.
        if (((M0 == 0.0) && (M3 == 0.0)) || ((M1 == 0.0) && (M2 == 0.0) && ((M0 < 0) || (M3 < 0)))) {
            type |= TYPE_QUADRANT_ROTATION;
        } else if (M1 != 0.0 || M2 != 0.0) {
            type |= TYPE_GENERAL_ROTATION;
        }
        return type;
    }

    public boolean isIdentity() {
        return (getType() == TYPE_IDENTITY);
    }

    static final int TYPE_UNKNOWN           = -1;
    public static final int TYPE_IDENTITY              = 0;
     public static final int TYPE_TRANSLATION           = 1;
     public static final int TYPE_UNIFORM_SCALE         = 2;
     public static final int TYPE_GENERAL_SCALE         = 4;
    public static final int TYPE_FLIP                  = 64;
    public static final int TYPE_QUADRANT_ROTATION     = 8;
     public static final int TYPE_GENERAL_ROTATION      = 16;
     public static final int TYPE_GENERAL_TRANSFORM     = 32;

    /**
     * Returns t2 × t1 as matrices, a new transform that applies t1 and then t2; neither argument
     * is changed.
     */
    AffineTransform multiply(AffineTransform t1, AffineTransform t2) {
        return new AffineTransform(t1.m00 * t2.m00 + t1.m10 * t2.m01, // m00
                t1.m00 * t2.m10 + t1.m10 * t2.m11, // m10
                t1.m01 * t2.m00 + t1.m11 * t2.m01, // m01
                t1.m01 * t2.m10 + t1.m11 * t2.m11, // m11
                t1.m02 * t2.m00 + t1.m12 * t2.m01 + t2.m02, // m02
                t1.m02 * t2.m10 + t1.m12 * t2.m11 + t2.m12); // m12
    }

    @Override
    public String toString() {
        return (getClass().getName()
                + "[["+m00+", "+m01+", "+m02+"], "
                +"["+m10+", "+m11+", "+m12+"]]");
    }

    public void rotate(double angle) {
        concatenate(rotation(angle));
    }

    public void scale(double sx, double sy) {
        concatenate(scaling(sx, sy));
    }

    public void setToRotation(double angle) {
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        // Snaps near-zero values so multiples of π/2 come out exact: at π/2 cos is about 6e-17,
        // which becomes 0 while sin becomes 1.
        if (Math.abs(cos) < 1.0E-10) {
            cos = 0.0;
            sin = sin > 0.0 ? 1.0 : -1.0;
        } else if (Math.abs(sin) < 1.0E-10) {
            sin = 0.0;
            cos = cos > 0.0 ? 1.0 : -1.0;
        }
        m00 = m11 = cos;
        m01 = -sin;
        m10 = sin;
        m02 = m12 = 0.0;
        type = TYPE_UNKNOWN;
    }

    public void setToScale(double sx, double sy) {
        m00 = sx;
        m11 = sy;
        m01 = m02 = 0.0;
        m12 = 0.0;
        m10 = 0.0;
        // Only scale factors of exactly 1 and 1 are known to be the identity; anything else is
        // left for getType to classify.
        type = (sx != 1.0 || sy != 1.0) ?
                TYPE_UNKNOWN : TYPE_IDENTITY;
    }

    public void setToTranslation(double tx, double ty) {
        m00 = m11 = 1.0;
        m01 = m10 = 0.0;
        m02 = tx;
        m12 = ty;
        type = (tx != 0.0 || ty != 0) ?
                TYPE_TRANSLATION : TYPE_IDENTITY;
    }

    public void setTransform(double m00, double m10,
                             double m01, double m11,
                             double m02, double m12) {
        type = TYPE_UNKNOWN;
        this.m00 = m00;
        this.m10 = m10;
        this.m01 = m01;
        this.m11 = m11;
        this.m02 = m02;
        this.m12 = m12;
    }

}
