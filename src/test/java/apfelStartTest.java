import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 1: the start's default view, in a JVM of its own (the view is kept in apfel's statics). */
public class apfelStartTest {

	@Test
	public void startShowsControlsOverDefaultView(){
		apfel applet = apfelTest.open();
		assertEquals(19, applet.getComponentCount());
		assertEquals("Zoom:", applet.lab_zoom.getText());
		assertEquals("0.0045", applet.text_zoom.getText());
		assertEquals("30", applet.text_konv.getText());
		assertEquals("Color 0", applet.Gray.getLabel());
		assertEquals("Let's Go!", applet.DoIt.getLabel());
		assertEquals("Save Image", applet.Save.getLabel());
		// c = 0 stays bounded: black; c = -2.88-1.62i escapes at once: gray 15+2*8.
		assertEquals(0, applet.aBild.bild.getRGB(640, 360) & 0xffffff);
		assertEquals(0x1f1f1f, applet.aBild.bild.getRGB(0, 0) & 0xffffff);
		apfelTest.assertComplete(applet.aBild.bild, 1280, 720);
	}
}
