/*
 * Holds one outline character read from a big-endian stream and fills it at a scale of num/den.
 * Each stroke is a closed outline of straight runs and quadratic splines whose points are 16.16
 * fixed-point values; Stroke flattens it into an AWT Polygon with y negated. Polygons are built at
 * full scale on reading and rebuilt in draw only when the scale ratio changes. A stroke whose
 * first point lies inside an odd number of other outlines is treated as a hole and filled with the
 * colour passed to draw.
 */
package jp.co.zenlerio.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

public
class Glyph
{
    int xBlackBox;
    int yBlackBox;
    int xOrigin;
    int yOrigin;
    int xCellInc;
    int yCellInc;
    Stroke strokes[];
    Polygon polygons[];
    boolean isWhites[];
    int ratio;
    Glyph(DataInputStream in) throws IOException
{
        this.xBlackBox = in.readInt(); //BigEndian
        this.yBlackBox = in.readInt(); //BigEndian
        this.xOrigin = in.readInt(); //BigEndian
        this.yOrigin = in.readInt(); //BigEndian
        this.xCellInc = in.readUnsignedShort(); //BigEndian
        this.yCellInc = in.readUnsignedShort(); //BigEndian
        int length = in.readInt(); //BigEndian
        strokes = new Stroke[length];
        for ( int i=0; i<length; ++i )
        {
            strokes[i] = new Stroke(this, in);
        }
        // ratio holds num*1000/den for the current polygons; since 1/3 and 333/1000 both give 333,
        // they share one set.
        ratio = 1000;
        polygons = new Polygon[length];
        for ( int i=0; i<length; ++i )
        {
            polygons[i] = strokes[i].toPolygon(1, 1);
        }
        // 他の輪郭に含まれる回数が奇数なら白抜き
        isWhites = new boolean[length];
        // Starting at 1 means stroke 0 is never a hole; each later stroke flips its flag once for
        // every other outline that contains its first point.
        for ( int i=1; i<length; ++i )
        {
            Polygon polygon = polygons[i];
            for ( int j=0; j<length; ++j )
            {
                if ( i != j )
                {
                    if ( containsPolygon(polygons[j], polygon) )
                    {
                        isWhites[i] = !isWhites[i];
                    }
                }
            }
        }
    }
    private boolean containsPolygon(Polygon aPolygon, Polygon bPolygon)
{
        return aPolygon.contains(bPolygon.xpoints[0], bPolygon.ypoints[0]);
    }
    void draw(Graphics g, Color color, int baseline, int num, int den)
{
        Color c = g.getColor();
        int length = strokes.length;
        // y is negated when points are added, so drawing from the baseline puts positive heights
        // above it.
        g.translate(0, baseline);
        int newRatio = num*1000/den;
        if ( ratio != newRatio )
        {
            ratio = newRatio;
            for ( int i=0; i<length; ++i )
            {
                polygons[i] = strokes[i].toPolygon(num, den);
            }
        }
        for ( int i=0; i<length; ++i )
        {
            // Holes take the colour argument and other outlines take the Graphics' own colour,
            // which is restored after the loop.
            g.setColor(isWhites[i] ? color : c);
            g.fillPolygon(polygons[i]);
        }
        g.setColor(c);
        // Below a quarter scale, for example 249/1000, each outline is also drawn in the Graphics'
        // own colour.
        if ( tooSmall(num, den) )
        {
            for ( int i=0; i<length; ++i )
            {
                g.drawPolygon(polygons[i]);
            }
        }
        g.translate(0,-baseline);
    }
    private boolean tooSmall(int num, int den)
    {
        return num < den/4;
    }
    static final int LINE = 1;
    static final int QSPLINE = 2;
    class Stroke
    {
        int startx;
        int starty;
        Curve curves[];
        Stroke(Glyph glyph, DataInputStream in) throws IOException
{
            this.startx = in.readInt(); //BigEndian
            this.starty = in.readInt(); //BigEndian
            int length = in.readInt(); //BigEndian
            curves = new Curve[length];
            for ( int i=0; i<length; ++i )
            {
                curves[i] = new Curve(this, in);
            }
        }
        int f2i(int f)
{
            // Rounds half up: 0x18000 gives 2 and 0x14000 gives 1.
            return (f>>16) + ((f&0x8000)!=0?1:0);
        }
        void spliee(Polygon p,
                        int x0, int y0,
                        int x1, int y1,
                        int x2, int y2,
                        int num, int den)
{
            addPoint(p, f2i(x1), f2i(y1), num, den);
            addPoint(p, f2i(x2), f2i(y2), num, den);
        }
        void spline(Polygon p,
                        int x0, int y0,
                        int x1, int y1,
                        int x2, int y2,
                        int level, int num, int den)
{
            // On the first call, with level -1, 10 of the 16 fraction bits are dropped; the final
            // shifts by 3 and 3 remove the other 6.
            if ( level < 0 )
            {
                x0 >>= 10;
                y0 >>= 10;
                x1 >>= 10;
                y1 >>= 10;
                x2 >>= 10;
                y2 >>= 10;
            }
            // With a and b the curve is x0 - 2a*t + b*t^2 for t from 0 to 1; d and e do the same
            // for y.
            int a = x0 - x1;
            int b = a - x1 + x2;
            int d = y0 - y1;
            int e = d - y1 + y2;
            if ( level < 0 )
            {
                // 曲がり具合から分割レベルを決める
                int ab = b < 0 ? -b : b;
                int ae = e < 0 ? -e : e;
                int dist = ab + (ab > ae ? ab + ae : ae + ae);
                int count = 1;
                while ( dist > 128 )
                {
                    dist >>= 2;
                    ++count;
                }
                level = count > 8 ? 8 : count;
            }
            // Halves the curve at its midpoint, one level lower each time, until level 5; level 7
            // becomes four level-5 pieces of 32 points, still 128 points in all.
            if ( level > 5 )
            {
                --level;
                int q = (x0+x1+x1+x2+2)>>2;
                int r = (y0+y1+y1+y2+2)>>2;
                spline(p,
                           x0, y0,
                           (x0+x1+1)>>1, (y0+y1+1)>>1,
                           q, r, level, num, den);
                spline(p,
                           q, r,
                           (x2+x1+1)>>1, (y2+y1+1)>>1,
                           x2, y2, level, num, den);
                return;
            }
            // Forward differencing scaled by 2^shift: Ex is the first difference and grows by the
            // constant Q2, and half rounds when scaling back. count points are added, ending on
            // x2, y2; the start point x0, y0 is not added.
            int count = 1<<level;
            int shift = level+level;
            int Ex = b-(a<<(level+1));
            int Q2 = b+b;
            int Ey = e-(d<<(level+1));
            int R2 = e+e;
            x0 <<= shift;
            y0 <<= shift;
            int half = 1<<(shift-1);
            do
            {
                int q = ((x0 += Ex) + half >> shift )+3>>3;
                Ex += Q2;
                int r = ((y0 += Ey) + half >> shift )+3>>3;
                q >>= 3;
                r >>= 3;
                Ey += R2;
                addPoint(p, q, r, num, den);
            } while ( --count!=0 );
        }
        Polygon toPolygon(int num, int den)
{
            Polygon polygon = new Polygon();
            int x = this.startx;
            int y = this.starty;
            for ( int i=0, curves_length=curves.length; i<curves_length; ++i )
            {
                Curve curve = curves[i];
                int J = 0;
                int value[] = curve.value;
                int V = value.length;
                switch ( curve.type )
                {
                case LINE:
                    for ( J=0; J<V; )
                    {
                        x = value[J++];
                        y = value[J++];
                        addPoint(polygon, f2i(x), f2i(y), num, den);
                    }
                    break;

                case QSPLINE:
                    for ( J=0; J<V; )
                    {
                        int x0 = x;
                        int y0 = y;
                        int x1 = value[J++];
                        int y1 = value[J++];
                        int x2, y2;
                        // Between two control points the on-curve point is their midpoint; only a
                        // final pair is taken as an explicit end point.
                        if ( J==V-2 )
                        {
                            x2 = value[J++];
                            y2 = value[J++];
                        }
                        else
                        {
                            x2 = (x1+value[J])/2;
                            y2 = (y1+value[J+1])/2;
                        }
                        spline(polygon,
                                   x0, y0, x1, y1, x2, y2, -1, num, den);
                        x = x2;
                        y = y2;
                    }
                    break;
                }
            }
            // The start point comes last so the outline closes there, and the first vertex is then
            // repeated.
            addPoint(polygon, f2i(this.startx), f2i(this.starty), num, den);
            polygon.addPoint(polygon.xpoints[0], polygon.ypoints[0]);
            return polygon;
        }
        private int gcd(int a, int b)
{
            int c;
            while ( b != 0 )
            {
                c = a%b;
                a = b;
                b = c;
            }
            return a;
        }
        private void addPoint(Polygon polygon, int x, int y, int num, int den)
{
            // Reduces num/den by their gcd, then scales and negates y: 2/4 becomes 1/2, so (100,
            // 40) is added as (50, -20).
            int gcd = gcd(num, den);
            num /= gcd;
            den /= gcd;
            polygon.addPoint((x*num)/den, -(y*num)/den);
        }
        private void addPoint(Polygon polygon, int x, int y)
{
            polygon.addPoint(x, y);
        }
    }
    class Curve
    {
        int type;
        int value[];
        Curve(Stroke stroke, DataInputStream in) throws IOException
{
            this.type = in.readUnsignedShort(); //BigEndian
            int length = in.readUnsignedShort(); //BigEndian
            // The count is of x,y pairs, so the array holds twice as many ints, with x and y
            // interleaved.
            length *= 2;
            value = new int[length];
            for ( int i=0; i<length; i+=2 )
            {
                value[i] = in.readInt(); //BigEndian
                value[i+1] = in.readInt(); //BigEndian
            }
        }
    }
    static final int MAXGX = 128;
    static final int MAXGY = 5;
    static final int MAXMAXGY = 8;
}
