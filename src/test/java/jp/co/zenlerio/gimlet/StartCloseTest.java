/*
 * Runs the program in a child Java process, because closing its main window ends the process, and
 * checks the exit code and the output. main is the child's entry point: it starts Main, finds the
 * frame titled 文字入力, prints its bounds, moves it when the move property is set, and sends it a
 * closing event. run builds the child's command from this JVM's java, library path and class path,
 * adds a chosen user.home and extra options, and keeps the combined output.
 */
package jp.co.zenlerio.gimlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Job 1: the program started and closed in a process of its own, since closing exits. */
public class StartCloseTest {

    /** Starts the program, prints the window's bounds, moves it when told to, and closes it. */
    public static void main(String[] args) throws Exception {
        Main.main(args);
        Frame main = null;
        for (Frame f : Frame.getFrames()) {
            if ("文字入力".equals(f.getTitle())) {
                main = f;
            }
        }
        Frame f = main;
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            System.out.println("bounds " + f.getX() + "," + f.getY() + "," + f.getWidth() + "," + f.getHeight());
            // The first test passes -Dmove=1, and it expects these bounds to be saved when the
            // window closes.
            if (System.getProperty("move") != null) {
                f.setBounds(40, 50, 520, 360);
            }
        });
        Thread.sleep(500);
        // The frame is closed with a WINDOW_CLOSING event, as a user would close it. The tests
        // then expect the process to end with code 0.
        SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
    }

    /**
     * The stdout and stderr of the last child, decoded as UTF-8. It also serves as the assertion
     * message, so failures show what the child printed.
     */
    private String output;

    /**
     * The options are placed before the class name, so they reach the child JVM as system
     * properties. With withEngine false, ENGINE_HOME is removed from the child's environment.
     */
    private int run(File home, boolean withEngine, String... options) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(options));
        command.add(StartCloseTest.class.getName());
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        if (!withEngine) {
            builder.environment().remove("ENGINE_HOME");
        }
        Process process = builder.start();
        // The assert fails if the child has not ended within 60 seconds. The output is read only
        // after the child exits.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        output = new String(process.getInputStream().readAllBytes(), "UTF-8");
        return process.exitValue();
    }

    @Test
    public void closingSavesTheBoundsAndExits() throws Exception {
        // A fresh home under Ui.base means no saved properties exist before the first run.
        File home = Files.createTempDirectory(Ui.base.toPath(), "home").toFile();
        // The first run moves the window. The output must start with the attach line and a bounds
        // line and end with detach, and .vje/gimlet.properties must then hold the moved bounds.
        assertEquals(output, 0, run(home, true, "-Dfile.encoding=EUC-JP", "-Dmove=1"));
        assertTrue(output, output.startsWith("attach\nbounds "));
        assertTrue(output, output.endsWith("detach\n"));
        Properties saved = new Properties();
        saved.load(new FileInputStream(new File(home, ".vje/gimlet.properties")));
        assertEquals("40,50,520,360", saved.getProperty("main"));

        // The second run uses the same home without moving the window, so the printed bounds must
        // be the saved 40,50,520,360.
        assertEquals(output, 0, run(home, true, "-Dfile.encoding=EUC-JP"));
        assertEquals("attach\nbounds 40,50,520,360\ndetach\n", output);
    }

    @Test
    public void startupFailuresExitWithTheirCode() throws Exception {
        File home = Files.createTempDirectory(Ui.base.toPath(), "home").toFile();
        // Two startup failures are checked: file.encoding UTF-8 is expected to exit with 1.
        // Removing ENGINE_HOME while keeping EUC-JP is expected to exit with 2.
        assertEquals(output, 1, run(home, true, "-Dfile.encoding=UTF-8"));
        assertEquals(output, 2, run(home, false, "-Dfile.encoding=EUC-JP"));
    }
}
