/*
 * Starts the TabPanel demo on the event dispatch thread and checks that exactly one showing frame
 * has a TabPanel as its first content. That panel's tabbed pane must hold three tabs with the
 * second titled "area 2"; the frame is disposed once checked.
 */
package jp.co.zenlerio.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Job 12: the tab panel demo. */
public class TabPanelTest {

    @Test
    public void demoShowsThreeTabs() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TabPanel.main(new String[0]);
            int found = 0;
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f instanceof JFrame && ((JFrame) f).getContentPane().getComponent(0) instanceof TabPanel) {
                    JTabbedPane tabs = (JTabbedPane) ((TabPanel) ((JFrame) f).getContentPane().getComponent(0)).getComponent(0);
                    assertEquals(3, tabs.getTabCount());
                    assertEquals("area 2", tabs.getTitleAt(1));
                    f.dispose();
                    found++;
                }
            }
            assertEquals(1, found);
        });
    }
}
