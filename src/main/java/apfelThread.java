import java.awt.Color;

/**
 * Computes one image column. calc sets every field before start.
 */
class apfelThread extends Thread{

	Thread t;
	private String tName;
	int tNum;
	//## Daten erzeugen
	complexNumber julia=new complexNumber (0,0);
	int mandel_type = 0;
	int konvergent	= 30;   //Itercount
	double kriterium	= 4.0;    //Formel divergiert wenn der Betrag z² größer als 4 wird
	int power		= 2;    //beim Mandelbrot normal = 2
	int what_type_of_gray = 0;
	int graufaktor	= 8;
	double faktor	= 0.0045;   //Vergrößerung
	double hr_faktor	= 5.0;    //Faktor für Höhere Auflösung bei Save
	int pixel_breite	= 1280;     //wie breit soll die Applet-Seite sein?
	int pixel_hoehe		= 720;    //wie hoch soll die Applet-Seite sein?
	int pixel_breite_out= (int) (pixel_breite * hr_faktor);
	int pixel_hoehe_out	= (int) (pixel_hoehe  * hr_faktor);
	double breite		= pixel_breite * faktor; //Bestimmen die Breite und Höhe
	double hoehe		= pixel_hoehe  * faktor; //des abzubildenen Kompl. Zahlen
	double top		= -hoehe/2;
	double bottom	= hoehe/2;
	double left		= -breite/2;  //Eckwerte der abzubildenen Menge
	int iteration= 0; //Anzahl Iterationen
	int column=-1;
	int row=-1;
	double startReal = left;
	
	apfelImage aBild;
	
	apfelThread (String name) {

		tName=name;
		// Runs at minimum priority. Each row also yields.
		setPriority(MIN_PRIORITY);
		
	}

	public void run(){// run muss immer Public, ohne Return, void sein
		complexNumber z=new complexNumber();
		complexNumber  c=new complexNumber();
			// Walks rows from top to bottom in steps of faktor.
			for (double i=top;i < bottom;i+=faktor) {
			row++;
			// Type 2 is Julia: z starts at the pixel and c is the fixed constant. Otherwise z
			// starts at 0 and c is the pixel. Type 1 passes c through exp first.
			if (mandel_type==2){
				z = new complexNumber(startReal,i);
				c = new complexNumber(julia);// julia = konstante - komm. zahl
					}else{
						c = new complexNumber(startReal,i);
						z = new complexNumber(0,0);// welt anfang...
						}
			if (mandel_type==1){c.exp();}
			double betrag=0.0;
			iteration=1;//Counter
			// betrag is |z|², so comparing with 4 means |z| > 2. Escaping pixels end with
			// iteration between 2 and konvergent+1.
			while(iteration<= konvergent && betrag<= kriterium){
				z.power(power);
				z.add(c);
				betrag  = z.sqrabs();//richtige erhebung ins quadrat
				iteration++;
				}
					// Points still bounded after konvergent steps are black.
					if (betrag<=kriterium){
						try{aBild.bild.setRGB(column,row,0);
							}catch (ArrayIndexOutOfBoundsException E){
								System.out.print("BOUNDS: a="+column+" b="+row);
								}
					}else{
						int iteration_color=0, iteration_color2=0, color_r = 0,color_g = 0,color_b = 0;
						// Odd schemes wrap modulo 256 with the second channel shifted by 128. Even
						// schemes clamp, e.g. iteration 5 gives 15+40 = 55 with complement 200.
						if ((what_type_of_gray%2)==1){
							iteration_color=((iteration*graufaktor)%256);
							iteration_color2=(((iteration*graufaktor)+128)%256);
						}else{
							iteration_color=15+(iteration*graufaktor);
							if (iteration_color>255) iteration_color = 255;
							iteration_color2= 255-iteration_color;
						}
						
						switch (what_type_of_gray){
							// Values outside 0 to 19 fall to gray.
							case 0:case 1:default:{color_r=iteration_color;color_g=iteration_color;color_b=iteration_color;break;}
							case 2:case 3:{color_r=iteration_color;color_g=0;color_b=iteration_color2;break;} //Pink
							case 4:case 5:{color_r=0;color_g=iteration_color;color_b=iteration_color2;break;} //Lila
							case 6:case 7:{color_r=iteration_color;color_g=iteration_color2;color_b=0;break;} 
							case 8:case 9:{color_r=iteration_color;color_g=iteration_color;color_b=iteration_color2;break;}
							case 10:case 11:{color_r=iteration_color;color_g=iteration_color;color_b=iteration_color2;break;}
							case 12:case 13:{color_r=iteration_color;color_g=iteration_color2;color_b=iteration_color;break;}
							case 14:case 15:{color_r=iteration_color;color_g=iteration_color2;color_b=iteration_color2;break;}
							case 16:case 17:{color_r=iteration_color2;color_g=iteration_color;color_b=iteration_color2;break;}
							case 18:case 19:{color_r=iteration_color;color_g=iteration_color2;color_b=iteration_color2;break;}
						}
						Color setcolor	= new Color(color_r,color_g,color_b);
						try{aBild.bild.setRGB(column,row,setcolor.getRGB());
							}catch (ArrayIndexOutOfBoundsException E){
								System.out.println("OUT OF BOUNDS: a="+column+" b="+row);
								}
						}
					Thread.yield();//Thread gibt die kontrolle ab...
				}

	}

	/**
	 * Wraps this object in a new Thread named tName and starts that one. The null check makes
	 * repeated calls do nothing.
	 */
	public void start(){
		if (t==null){
			t= new Thread(this,tName);
			t.start();
		}
	}

}
