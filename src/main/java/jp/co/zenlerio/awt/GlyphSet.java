/*
 * Reads a big-endian glyph file: an ignored first int, the em size, a glyph count, then that many
 * glyphs in order, fetched later by index. Any IOException leaves the set empty and drops glyphs
 * already read, while em keeps whatever value was read or stays 0.
 */
package jp.co.zenlerio.awt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public
class GlyphSet
{
    private int em;
    private Glyph glyphs[];
    public GlyphSet(InputStream in)
{
        try
        {
            DataInputStream data = new DataInputStream(new BufferedInputStream(in));
            data.readInt(); // 先頭の値は読み飛ばす
            this.em = data.readInt(); //BigEndian
            int length = data.readInt(); //BigEndian
            this.glyphs = new Glyph[length];
            for ( int i=0; i<length; ++i )
            {
                this.glyphs[i] = new Glyph(data);
            }
            data.close();
        }
        catch ( IOException e )
        {
            this.glyphs = new Glyph[0];
        }
    }
    public int getEM()
{
        return this.em;
    }
    public int getLength()
{
        return this.glyphs.length;
    }
    public Glyph getGlyph(int index)
{
        return this.glyphs[index];
    }
}
