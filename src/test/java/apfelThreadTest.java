import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules of one column, run on one pixel of an apfelImage. */
public class apfelThreadTest {

	static int colour(int type, int scheme, double re, double im, complexNumber julia){
		apfelThread column = new apfelThread("test");
		column.mandel_type = type;
		column.what_type_of_gray = scheme;
		column.julia = julia;
		column.konvergent = 100;
		column.faktor = 1;
		column.startReal = re;
		column.top = im;
		column.bottom = im + 1;
		column.column = 0;
		column.row = -1;
		column.aBild = new apfelImage(0, 0);
		column.run();
		return column.aBild.bild.getRGB(0, 0) & 0xffffff;
	}

	@Test
	public void boundedIsBlackEscapingTakesItsScheme(){
		complexNumber none = new complexNumber(0, 0);
		assertEquals(0, colour(0, 0, 0, 0, none));
		assertEquals(0x1f1f1f, colour(0, 0, 3, 0, none));
		// c = 0.255 escapes at iteration 44: 44*8 = 352, clamped to 255 or wrapped to 96 (and 224).
		assertEquals(0xff0000, colour(0, 2, 0.255, 0, none));
		assertEquals(0x6000e0, colour(0, 3, 0.255, 0, none));
		assertEquals(0x606060, colour(0, 21, 0.255, 0, none));
	}

	@Test
	public void typesChooseStartAndConstant(){
		// Julia: z starts at the pixel and c is the constant.
		assertEquals(0, colour(2, 0, 0.5, 0, new complexNumber(0, 0)));
		assertEquals(0x1f1f1f, colour(2, 0, 0, 0, new complexNumber(3, 0)));
		// exp(-10) stays bounded where -10 escapes.
		assertEquals(0, colour(1, 0, -10, 0, null));
		assertEquals(0x1f1f1f, colour(0, 0, -10, 0, null));
	}
}
