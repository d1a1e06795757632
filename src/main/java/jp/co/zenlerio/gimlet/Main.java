/*
 * Starts the application: it loads the native engine libraries, opens the profile and both
 * engines, and shows the main frame with its panel. The directories depend on the platform. On
 * Windows the base directory comes from the first argument; on Linux and FreeBSD it comes from
 * Vjeaccmain.getVjeHome() and the user's home. Closing the window disconnects, saves the frame
 * bounds and the profile, closes the engines and exits.
 */
package jp.co.zenlerio.gimlet;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JFrame;

import jp.co.zenlerio.awt.CodeConverter;
import jp.co.zenlerio.awt.Profile;

public class Main extends JFrame implements WindowListener, GimletConstants {

  // Static members

  static final String partsEngine = "vjed30f";

  static final String symbolEngine = "vjed30k";

  static final String win32ProgDir = "prog";

  static final String win32UserDir = "common";

  static final String linuxProgDir = "acc";

  static final String linuxUserDir = ".vje";

  private static Profile profileObject;

  public static Profile profile()
  {
    // Returns null until the constructor has created the profile.
    return profileObject;
  }

  // Main methods

  public static void main(String[] args)
  {
    System.setErr(System.out);
    // Each failure ends the process with its own code: 1 when there is no native encoding, 2 for
    // an IOException such as an unsupported platform, 3 for a runtime exception, and 4 for an
    // Error.
    if (CodeConverter.nativeEncoding == null) {
      System.exit(1);
    }
    try {
      new Main(args);
    }
    catch (IOException anError) {
      System.exit(2);
    }
    catch (RuntimeException anError) {
      System.exit(3);
    }
    catch (Error anError) {
      System.exit(4);
    }
  }

  // Instance fields

  private Object handle;

  // Constructors and initializers

  public Main(String[] args) throws IOException
  {
    super("文字入力");

    String dir;
    String progDir;
    String userDir;

    String sep = System.getProperty("file.separator");

    if (WINDOWS) {
      // args[0] must be present and end with a separator, because the subdirectory names are
      // appended to it directly.
      dir = args[0];
      progDir = dir + win32ProgDir + sep;
      userDir = dir + win32UserDir + sep;
      System.load(progDir + System.mapLibraryName(partsEngine));
      System.load(progDir + System.mapLibraryName(symbolEngine));
    }
    else if (LINUX || FREEBSD) {
      System.loadLibrary(partsEngine);
      System.loadLibrary(symbolEngine);
      dir = Vjeaccmain.getVjeHome();
      progDir = dir + linuxProgDir + sep;
      userDir = System.getProperty("user.home") + sep + linuxUserDir + sep;
    }
    else {
      throw new IOException(); // unsupported platform
    }

    // The profile is created before the engines and the panel, so profile() is already set when
    // they run.
    profileObject = new Profile(userDir + "gimlet.properties");

    handle = openEngines(dir, progDir, userDir);

    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    getContentPane().setLayout(new GridLayout(1, 1));
    getContentPane().add(new GimletPanel());
    addWindowListener(this);

    // With no saved bounds the window is 480 by 320 and centred; on a 1024 by 768 screen it starts
    // at 272, 224.
    Rectangle rect = profileObject.getRectangle("main");
    if (rect == null) {
      Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
      int x = size.width / 2;
      int y = size.height / 2;
      // Center a default-sized window on the screen
      rect = new Rectangle(x - 240, y - 160, 480, 320);
    }
    if (LINUX && JDK11) {
      show();
      setBounds(1, 1, 1, 1);
      setBounds(rect.x, rect.y, rect.width, rect.height);
    }
    else {
      setBounds(rect.x, rect.y, rect.width, rect.height);
      show();
    }

    Vjeaccmain.connect();

  }

  // Private methods

  private Object openEngines(String dir, String progDir, String userDir) throws IOException
  {
    VjeBsy.engine().open(dir, progDir, userDir);
    VjeSym.engine().open(dir, progDir, userDir);
    return new Object[] { VjeBsy.engine(), VjeSym.engine() };
  }

  private void closeEngines(Object key)
  {
    // A null handle skips closing, and close failures are ignored so shutdown continues.
    if (key == null) {
      return;
    }
    try {
      VjeBsy.engine().close();
      VjeSym.engine().close();
    }
    catch (IOException e) {}
  }

  // WindowListener methods

  public void windowOpened(WindowEvent event) {}

  public void windowClosing(WindowEvent event)
  {
    Vjeaccmain.disconnect();
    // The bounds are read before the frame is hidden. The profile is flushed after the engines
    // close, and a flush failure is ignored so exit still follows.
    profileObject.putRectangle("main", getBounds());
    setVisible(false);
    closeEngines(handle);
    try {
      profileObject.flush();
    }
    catch (IOException anError) {}
    dispose();
    System.exit(0);
  }

  public void windowClosed(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}
  public void windowActivated(WindowEvent event) {}
  public void windowDeactivated(WindowEvent event) {}

}
