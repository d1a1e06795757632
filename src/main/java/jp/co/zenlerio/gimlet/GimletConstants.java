/*
 * Shared constants that classes take in by implementing this interface: BorderLayout position
 * aliases, axis codes for ListLayout, strings passed to SwingBuilder.add, and platform flags.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;

public interface GimletConstants {

  public static final String NORTH = BorderLayout.NORTH;
  public static final String SOUTH = BorderLayout.SOUTH;
  public static final String EAST = BorderLayout.EAST;
  public static final String WEST = BorderLayout.WEST;
  public static final String CENTER = BorderLayout.CENTER;

  public static final int X_AXIS = 0;
  public static final int Y_AXIS = 1;

  /**
   * Strings passed as the second argument of SwingBuilder.add, as with the Leading struts.
   */
  public static final String MODEST = "Modest";
  public static final String STRONG = "Strong";
  public static final String TOUGH = "Tough";
  public static final String MIGHTY = "Mighty";

  public static final String standardSet = "標準";

  /**
   * These flags are read once, when the interface is initialized, from the os.name and
   * java.version system properties.
   */
  public static final boolean LINUX = System.getProperty("os.name").startsWith("Linux");
  public static final boolean FREEBSD = System.getProperty("os.name").startsWith("FreeBSD");
  public static final boolean WINDOWS = System.getProperty("os.name").startsWith("Windows");
  public static final boolean JDK11 = System.getProperty("java.version").startsWith("1.1");
  public static final boolean JDK12 = System.getProperty("java.version").startsWith("1.2");

}
