/*
 * Stand-in for the applet host (the JDK's appletviewer is gone since JDK 11). It does the host's
 * part and no more: a Frame holding a new apfel sized as an applet tag gives it, init() then
 * start(), shown; closing the window ends the program.
 * Start: java -cp target/classes stubs/AppletViewer.java
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer {
	public static void main(String[] args) {
		Frame frame = new Frame("apfel");
		apfel applet = new apfel();
		applet.setPreferredSize(new Dimension(1280, 720));
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
	}
}
