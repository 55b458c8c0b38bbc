/*
 * Checks each complexNumber operation on small inputs with exact answers. assertNumber also
 * compares length and angle with Math.hypot and Math.atan2, so the polar and Cartesian parts must
 * agree after every change.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class complexNumberTest {

	static void assertNumber(double re, double im, complexNumber z){
		assertEquals(re, z.getRealPart(), 1e-12);
		assertEquals(im, z.getImaginaryPart(), 1e-12);
		assertEquals(Math.hypot(re, im), z.getPolLength(), 1e-12);
		assertEquals(Math.atan2(im, re), z.getPolAngle(), 1e-12);
	}

	static complexNumber a(){
		return new complexNumber(1, 2);
	}

	@Test
	public void arithmetic(){
		complexNumber b = new complexNumber(3, -1);
		complexNumber z = a(); z.add(b); assertNumber(4, 1, z);
		z = a(); z.sub(b); assertNumber(-2, 3, z);
		// (1+2i)(3-i) = 3 - i + 6i + 2 = 5+5i, and div gives (1+2i)(3+i)/10 = 0.1+0.7i.
		z = a(); z.mult(b); assertNumber(5, 5, z);
		z = a(); z.div(b); assertNumber(0.1, 0.7, z);
		// conj returns its result and leaves z as it was.
		z = a(); assertNumber(1, -2, z.conj()); assertNumber(1, 2, z);
		z = a(); z.sqr(); assertNumber(-3, 4, z);
		z = a(); z.power(3); assertNumber(-11, -2, z);
		z = a(); z.power(2.0); assertNumber(-3, 4, z);
		// The root of -4 is 2i, and 0 raised to 2.0 stays 0.
		z = new complexNumber(-4, 0); z.power(0.5); assertNumber(0, 2, z);
		z = new complexNumber(0, 0); z.power(2.0); assertNumber(0, 0, z);
		assertEquals(5.0, a().sqrabs(), 0);
		z = new complexNumber(0, Math.PI); z.exp(); assertNumber(-1, 0, z);
		z = new complexNumber(Math.E, 0); z.log(); assertNumber(1, 0, z);
		z = new complexNumber(0, -1); z.log(); assertNumber(0, -Math.PI / 2, z);
		assertEquals(-0.75 * Math.PI, new complexNumber(-1, -1).arg(), 1e-12);
		assertEquals("r=1.0 i=2.0", a().toString());
	}
}
