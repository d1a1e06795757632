/*
 * Base for an indexed, titled list of characters. Subclasses supply getChar, indexOf and
 * getLength, and the codeset variants translate through JIS, the only codeset name accepted; any
 * other name gives 0 or -1.
 */
package jp.co.zenlerio.awt;

public
abstract
class CodeSource
{
    private String title;

    protected CodeSource(String title)
{
        this.title = title;
    }
    public String getTitle()
    {
        return title;
    }
    public Object get(int index)
    {
        return new Character((char)getChar(index));
    }
    public abstract int getChar(int index);
    public int getChar(int index, String codeset)
    {
        int c = getChar(index);
        return codeset.equals("JIS") ? CodeConverter.ucs2jis(c) : 0;
    }
    public abstract int indexOf(int c);
    public int indexOf(int c, String codeset)
    {
        return codeset.equals("JIS") ? indexOf(CodeConverter.jis2ucs(c)) : -1;
    }
    public abstract int getLength();
    public boolean useGlyph()
    {
        return false;
    }
    /**
     * Throws IllegalArgumentException when a subclass argument check fails.
     */
    protected static void require(boolean condition)
    {
        if ( !condition )
        {
            throw new IllegalArgumentException();
        }
    }
}
