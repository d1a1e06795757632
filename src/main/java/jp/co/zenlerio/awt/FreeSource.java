/*
 * Serves the characters of one non-empty string as a code source. Its lookups are bounds-checked
 * and throw IllegalArgumentException, and it reports that its characters are drawn with glyphs.
 */
package jp.co.zenlerio.awt;

public
class
    FreeSource
    extends
        CodeSource
{
    private String value;
    public FreeSource(String title, String value)
{
        super(title);
        require(value!=null&&value.length()>0);
        this.value = value;
    }
    public int getChar(int index)
    {
        require(index>=0&&index<getLength());
        return value.charAt(index);
    }
    public int indexOf(int c){
        return value.indexOf((char)c);
    }
    public int getLength()
{
        return value.length();
    }
    public boolean useGlyph()
{
        return true;
    }
}
