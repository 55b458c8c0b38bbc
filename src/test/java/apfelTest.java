/*
 * Drives the applet the way its host does: open builds and shows it at 1280 by 720, fields sets a
 * known view, and press and click send events straight to the components. Each test then reads the
 * text fields and the rendered image, and each sets every input it relies on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Jobs 2 to 5 through the applet as the host joins it. Each test sets the fields it renders from;
 * the start's default view is tested in apfelStartTest, in a JVM of its own.
 */
@SuppressWarnings("deprecation")
public class apfelTest {

	/**
	 * Same steps and order as the host stub, except that start() is never called.
	 */
	static apfel open(){
		Frame frame = new Frame("apfel");
		apfel applet = new apfel();
		applet.setPreferredSize(new Dimension(1280, 720));
		frame.add(applet);
		applet.init();
		frame.pack();
		frame.setVisible(true);
		return applet;
	}

	static void press(Button button){
		// dispatchEvent handles the event on the calling thread, so the assertions that follow run
		// only after the listener returns.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand()));
	}

	static void click(apfel applet, int x, int y, int button){
		// The mask goes in as the modifiers argument, with a click count of one; 640,360 is the
		// centre of the view.
		applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_CLICKED, 0, button, x, y, 1, false));
	}

	/** The default view with the given Type and Julia constant. */
	static void fields(apfel applet, String type, String re, String im){
		applet.text_x.setText("0");
		applet.text_y.setText("0");
		applet.text_zoom.setText("0.0045");
		applet.text_konv.setText("30");
		applet.text_mandel.setText(type);
		applet.text_power.setText("2");
		applet.text_julia_c_r.setText(re);
		applet.text_julia_c_i.setText(im);
	}

	/** The last row and column are drawn, so every column thread has run to its end. */
	static void assertComplete(BufferedImage image, int width, int height){
		// Black is 0, so this passes only where every border pixel escapes; in the default view
		// the last column lies near re 2.88.
		for (int x = 0; x < width; x++) assertNotEquals("column " + x, 0, image.getRGB(x, height - 1) & 0xffffff);
		for (int y = 0; y < height; y++) assertNotEquals("row " + y, 0, image.getRGB(width - 1, y) & 0xffffff);
	}

	@Test
	public void clickZooms(){
		apfel applet = open();
		fields(applet, "0", "0", "0");
		press(applet.DoIt);
		assertEquals(0, applet.aBild.bild.getRGB(640, 360) & 0xffffff);
		// A left click halves the zoom and centres on the clicked point: x = (1100 - 640) * 0.0045
		// = 2.07, and y stays 0 on the middle row.
		click(applet, 1100, 360, InputEvent.BUTTON1_MASK);
		assertEquals("0.00225", applet.text_zoom.getText());
		assertEquals(2.07, Double.parseDouble(applet.text_x.getText()), 1e-9);
		assertEquals(0.0, Double.parseDouble(applet.text_y.getText()), 1e-9);
		assertEquals("30", applet.text_konv.getText());
		// c = 2.07 escapes at once: gray 15+2*8.
		assertEquals(0x1f1f1f, applet.aBild.bild.getRGB(640, 360) & 0xffffff);
		assertComplete(applet.aBild.bild, 1280, 720);
		// A right click doubles the zoom: 0.00225 * 2 = 0.0045.
		click(applet, 640, 360, InputEvent.BUTTON3_MASK);
		assertEquals("0.0045", applet.text_zoom.getText());
	}

	@Test
	public void letsGoRendersTypes(){
		apfel applet = open();
		fields(applet, "2", "-0.12", "0.75");
		press(applet.DoIt);
		BufferedImage image = applet.aBild.bild;
		// z = -0.36 escapes for c = -0.12+0.75i, z = 0.27i stays; as Mandelbrot points it is the reverse.
		assertNotEquals(0, image.getRGB(560, 360) & 0xffffff);
		assertEquals(0, image.getRGB(640, 420) & 0xffffff);
		assertEquals("Let's Go!", applet.DoIt.getLabel());
		// Type 3 reads back as 0, so the pixel at -0.36 is now a Mandelbrot point and stays black.
		applet.text_mandel.setText("3");
		press(applet.DoIt);
		assertEquals("0", applet.text_mandel.getText());
		assertEquals(0, image.getRGB(560, 360) & 0xffffff);
	}

	@Test
	public void colorCyclesAndIsUsed(){
		apfel applet = open();
		fields(applet, "0", "0", "0");
		// Capped at 20 presses, so the loop ends even if the label never reaches Color 19.
		for (int i = 0; i < 20 && !applet.Gray.getLabel().equals("Color 19"); i++) press(applet.Gray);
		assertEquals("Color 19", applet.Gray.getLabel());
		press(applet.DoIt);
		// c = -2.88-1.62i escapes at iteration 2: odd schemes wrap, 16 and 16+128, scheme 19 is (ic, ic2, ic2).
		assertEquals(0x109090, applet.aBild.bild.getRGB(0, 0) & 0xffffff);
		press(applet.Gray);
		assertEquals("Color 0", applet.Gray.getLabel());
		press(applet.DoIt);
		assertEquals(0x1f1f1f, applet.aBild.bild.getRGB(0, 0) & 0xffffff);
	}

	@Test
	public void saveWritesFiveTimesLarger() throws Exception{
		apfel applet = open();
		fields(applet, "0", "0", "0");
		// The name carries every input, so it must match the values that fields set.
		File file = new File("apfel-zoom0.0045-x0-y0-konv30-pow2-type0-r0-i0.png");
		press(applet.Save);
		BufferedImage saved = ImageIO.read(file);
		assertTrue(file.delete());
		// Five times the view plus apfelImage's extra pixel: 1280 * 5 + 1 = 6401 and 720 * 5 + 1 =
		// 3601.
		assertEquals(6401, saved.getWidth());
		assertEquals(3601, saved.getHeight());
		assertEquals(0, saved.getRGB(3200, 1800) & 0xffffff);
		assertComplete(saved, 6400, 3600);
		click(applet, 640, 360, InputEvent.BUTTON1_MASK);
		assertEquals("0.00225", applet.text_zoom.getText());

		fields(applet, "0", "0", "0");
		// A directory at the file's path makes the image write fail.
		File blocker = new File(file, "blocker");
		assertTrue(blocker.mkdirs());
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The failure is expected as a message on System.out, so the console is captured.
		System.setOut(new PrintStream(console, true));
		try{
			press(applet.Save);
		}finally{
			System.setOut(out);
			// The blocker goes first, because File.delete removes only empty directories.
			blocker.delete();
			file.delete();
		}
		assertTrue(console.toString().contains("Cannot save image! (IO Error)"));
		assertEquals("FAILED!", applet.Save.getLabel());
	}
}
