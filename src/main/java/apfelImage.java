import java.awt.image.BufferedImage;

class apfelImage {
public BufferedImage bild;// bild ist ein buffer - eigenschaft



	/**
	 * One extra pixel in each direction lets indices equal to the width or height fit, e.g. 1281
	 * by 721.
	 */
	apfelImage (int pixel_breite, int pixel_hoehe){
		bild = new BufferedImage (pixel_breite+1,pixel_hoehe+1,BufferedImage.TYPE_INT_RGB);

	}

}
