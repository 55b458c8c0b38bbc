/*
 * Renders the Mandelbrot set, a variant that applies exp to c, or a Julia set into an image and
 * shows it in an applet, with fields for centre, scale, iteration limit, power, type and Julia
 * constant. calc splits the view into columns, starts one apfelThread per column with the shared
 * static view and colour settings, and waits for all of them. Clicks re-centre the view and halve
 * or double the scale, and Go reads the fields. Save renders hr_faktor times more pixels per axis
 * into a second image, writes a PNG and then restores the screen view.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Covers deprecated API used below, such as getModifiers and BUTTON1_MASK in mouseClicked.
 */
@SuppressWarnings("deprecation")
public class apfel extends Applet implements MouseListener, ActionListener{

	private static double faktor	= 0.0045;		//Vergrößerung
	private static int konvergent	= 30;			//Itercount
	private static final double kriterium = 4.0;	//Formel divergiert wenn der Betrag z² größer als 4 wird
	private static final double zoom		= 0.5;	//Verkleinerungsfaktor pro Klick
	private static int pixel_breite		=1280;		//wie breit soll die Applet-Seite sein?
	private static int pixel_hoehe		= 720;		//wie hoch soll die Applet-Seite sein?
	private static double hr_faktor		= 5.0;		//Faktor für Höhere Auflösung bei Save
	private static boolean calc_hr		= false;	//High-Resolution aktiviert?
	/**
	 * Computed once when the class loads, as 1280*5 = 6400 and 720*5 = 3600, so later scale
	 * changes never alter them.
	 */
	private static int pixel_breite_out	= (int) (pixel_breite * hr_faktor);
	private static int pixel_hoehe_out	= (int) (pixel_hoehe  * hr_faktor);
	/**
	 * faktor is the complex distance per pixel, and every handler keeps breite = pixel count *
	 * faktor. The start view is 5.76 by 3.24 centred on 0, so left=-2.88 and top=-1.62, and top
	 * maps to pixel row 0.
	 */
	private static double breite		= pixel_breite * faktor; //Bestimmen die Breite und Höhe
	private static double hoehe			= pixel_hoehe  * faktor; //des abzubildenen Kompl. Zahlen
	private static double left			= -breite/2;  //Eckwerte der abzubildenen Menge
	private static double right			= breite/2;
	private static double top			= -hoehe/2;
	private static double bottom		= hoehe/2;
	private static int X = 0;
	private static int Y = 0;
	/**
	 * Colour step per iteration in the threads: with even schemes, an iteration count of 10 gives
	 * 15+10*8 = 95.
	 */
	private static int graufaktor		= 8;
	private static int what_type_of_gray = 0;			//gewähltes Farbschema
	private static int mandel_type		= 0;			//Mandelbrot by default
	private static int power			= 2;  			//beim Mandelbrot normal = 2
	private static final double max_mandel_type		= 2;			//höchster gültiger Typ
	private int percent = 0;
	private static complexNumber julia	= new complexNumber (0,0);	//konstante für julia menge
	/*definieren der Textfelder..*/
	TextField text_x	= new TextField("0",4);
	TextField text_y	= new TextField("0",4);
	TextField text_zoom	= new TextField(""+faktor,7);
	TextField text_konv = new TextField(""+konvergent,3);
	TextField text_mandel = new TextField(""+mandel_type,1);
	TextField text_power  = new TextField("2",2);
	TextField text_julia_c_r  = new TextField("0",2);
	TextField text_julia_c_i  = new TextField("0",2);
	Label lab_x		= new Label ("X:",Label.RIGHT);
	Label lab_y		= new Label ("Y:",Label.RIGHT);
	Label lab_zoom	= new Label ("Zoom:",Label.RIGHT);
	Label lab_konv	= new Label ("Conv:",Label.RIGHT);
	Label lab_type	= new Label ("Type:",Label.RIGHT);
	Label lab_power = new Label ("Pow:",Label.RIGHT);
	Label lab_julia_c_r = new Label ("re:",Label.RIGHT);
	Label lab_julia_c_i = new Label ("im:",Label.RIGHT);
	
	Button DoIt= new Button("Let's Go!");
	Button Gray= new Button("Color "+what_type_of_gray);
	Button Save= new Button("Save Image");
	
	/**
	 * aOut is allocated with the applet even if Save is never used: 6401 x 3601 int pixels, about
	 * 92 MB.
	 */
	apfelImage aBild = new apfelImage (pixel_breite ,  pixel_hoehe );
	apfelImage aOut  = new apfelImage (pixel_breite_out ,  pixel_hoehe_out );
	
	public void init(){
		setBackground(new Color(255,255,255));
		addMouseListener(this);

		add(lab_x); add(text_x);add(lab_y); add(text_y);
		add(lab_zoom);add(text_zoom);
		add(lab_konv); add(text_konv);add(lab_type); add(text_mandel);
		add(lab_power); add(text_power);
		add(lab_julia_c_r);add(text_julia_c_r);
		add(lab_julia_c_i);add(text_julia_c_i);

		DoIt.setActionCommand("DoIt");
		DoIt.addActionListener(this);
		Gray.setActionCommand("Gray");
		Gray.addActionListener(this);
		Save.setActionCommand("Save");
		Save.addActionListener(this);
		
		add(Gray);add(DoIt);add(Save);
		
		calc(aBild.bild);
	}
		
	/**
	 * Starts one thread per column and returns once all of them have finished.
	 */
	public void calc(BufferedImage image){
		
		// a starts at -1 so the first column is 0. b is passed as row -1 because run increments
		// row before its first pixel.
		int iteration=0,a=-1,b=-1,oldper=-1;
		apfelThread threadNew;
		ArrayList<apfelThread> threads = new ArrayList<apfelThread>();
		// Steps in floating point, so rounding can add one column past the pixel width. The
		// a<=pixel_breite_matrix check and the extra column in apfelImage keep every index inside
		// the image.
		for (double r=left;r <right;r+=faktor){
			a++;b=-1;
			int pixel_breite_matrix = pixel_breite;
			if (!calc_hr){
				int per = (int)(((float)a/pixel_breite*100.0f));
				if (per!=percent){
					DoIt.setLabel(""+per+"%");
					percent=per;
				}
			}else{
				pixel_breite_matrix = pixel_breite_out;
				// There are hr_faktor times as many columns here, so column 3200 of 6400 gives
				// 3200/1280*100/5 = 50%.
				int per = (int)((((float)a/pixel_breite)*100.0f/hr_faktor));
				if (per!=percent){
					DoIt.setLabel(""+per+"%");
					percent=per;
				}
			}
			if (a<=pixel_breite_matrix){
				// Copies each setting into the thread's own fields, so a handler that changes the
				// statics later does not alter a column already started.
				threadNew = new apfelThread("eins");
				threadNew.tNum = 1;
				threadNew.julia=julia;
				threadNew.mandel_type=mandel_type;
				threadNew.konvergent=konvergent;
				threadNew.kriterium=kriterium;
				threadNew.power=power;
				threadNew.what_type_of_gray=what_type_of_gray;
				threadNew.graufaktor=graufaktor;
				threadNew.faktor=faktor;
				threadNew.hr_faktor=hr_faktor;
				threadNew.pixel_breite=pixel_breite;
				threadNew.pixel_hoehe=pixel_hoehe;
				threadNew.pixel_breite_out=pixel_breite_out;
				threadNew.pixel_hoehe_out=pixel_hoehe_out;
				threadNew.breite=breite;
				threadNew.hoehe=hoehe;
				threadNew.top=top;
				threadNew.bottom=bottom;
				threadNew.left=left;
				threadNew.iteration=iteration;
				threadNew.column=a;
				threadNew.row=b;
				threadNew.startReal=r;
				// The target image is chosen by calc_hr, so callers set calc_hr before calling
				// calc.
				if (!calc_hr){
					threadNew.aBild=aBild;
				}else{
					threadNew.aBild=aOut;
				}
				threadNew.start();
				threads.add(threadNew);
			}
		}
		// Blocks until every column is done, so the caller can paint or save a finished image. An
		// interrupted join is ignored, and waiting moves on to the next thread.
		for (apfelThread started : threads){
			try{started.t.join();
				}catch (InterruptedException E){}
		}
		DoIt.setLabel("Let's Go!");
	}

	/**
	 * Only the screen image is drawn; aOut is never shown.
	 */
	public void paint(Graphics g){
		g.drawImage(aBild.bild,0,0,null);
	}
	
	public void mouseClicked(MouseEvent M){
		if (M.getID() == MouseEvent.MOUSE_CLICKED){
			
			X=M.getX();
			Y=M.getY();
			// Converts the click to a complex point. With the start view, X=640 gives
			// -2.88+640*0.0045 = 0.
			double realpartOld=left+X*faktor;
			double imagpartOld=top+Y*faktor;
			/*yeah, ich zoomer rein/raus, je noch ob left/rightmousebutton*/
			if ((M.getModifiers()& MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK){
				faktor*=zoom;
				breite*=zoom;
				hoehe*=zoom;
			}else{
				faktor/=zoom;
				breite/=zoom;
				hoehe/=zoom;
			}
			left=realpartOld-breite/2;   
			right=realpartOld+breite/2;
			top=imagpartOld-hoehe/2;
			bottom=imagpartOld+hoehe/2;
			/*Anpassen der Textfelder*/
			text_x.setText(""+realpartOld);
			text_y.setText(""+imagpartOld);
			text_zoom.setText(""+faktor);
			text_konv.setText(""+konvergent);
			/*dann berechnen wir mal a bissal...*/
			calc_hr=false;
			// calc blocks this event handler until all columns finish, and then the result is
			// drawn straight through getGraphics.
			Graphics g = getGraphics();
			calc(aBild.bild);
			paint(g);
		}
	}
	/**
	 * Empty because MouseListener requires them; only clicks are handled.
	 */
	public void mouseEntered(MouseEvent M){}
	public void mouseExited(MouseEvent M){}
	public void mousePressed(MouseEvent M){}
	public void mouseReleased(MouseEvent M){}
	
	public void actionPerformed(ActionEvent e){
		if (e.getActionCommand().equals("DoIt")){
			// The fields are not checked. Non-numeric text throws NumberFormatException before
			// faktor changes, so later clicks keep the shown scale.
			double realpartOld	=Double.valueOf(text_x.getText()).doubleValue();
			double imagpartOld	=Double.valueOf(text_y.getText()).doubleValue();
			konvergent=Integer.valueOf(text_konv.getText()).intValue();
			power=Integer.valueOf(text_power.getText()).intValue();
			mandel_type=Integer.valueOf(text_mandel.getText()).intValue();
			// Types above 2 fall back to 0, and the field is rewritten with the type actually
			// used.
			if (mandel_type>max_mandel_type){mandel_type=0;}
			julia=new complexNumber(
						Double.valueOf(text_julia_c_r.getText()).doubleValue(),
						Double.valueOf(text_julia_c_i.getText()).doubleValue());
			faktor		=Double.valueOf(text_zoom.getText()).doubleValue();
			// The view size is rebuilt from the pixel size and the typed scale, then centred on
			// the typed point.
			breite= pixel_breite*faktor;
			hoehe= pixel_hoehe *faktor;
			left=realpartOld-breite/2;   
			right=realpartOld+breite/2;
			top=imagpartOld-hoehe/2;
			bottom=imagpartOld+hoehe/2;
			/*Anpassen der Textfelder*/
			text_x.setText(""+realpartOld);
			text_y.setText(""+imagpartOld);
			text_zoom.setText(""+faktor);
			text_mandel.setText(""+mandel_type);
			calc_hr=false;
			Graphics g = getGraphics();
			calc(aBild.bild);
			paint(g);
		}
		if (e.getActionCommand().equals("Gray")){
			// Cycles through 0..19, the schemes the threads handle. It changes only the label and
			// takes effect on the next render.
			what_type_of_gray++;
			if (what_type_of_gray>19){what_type_of_gray=0;}
			Gray.setLabel("Color "+what_type_of_gray);
		}
		if (e.getActionCommand().equals("Save")){
			// Only the view geometry is saved and restored. konvergent, power, type and julia keep
			// the values read from the fields.
			double old_faktor   = faktor;
			double old_breite   = breite;
			double old_hoehe    = hoehe;
			double old_left     = left;
			double old_right    = right;
			double old_top      = top;
			double old_bottom   = bottom;
			double realpartOld	=Double.valueOf(text_x.getText()).doubleValue();
			double imagpartOld	=Double.valueOf(text_y.getText()).doubleValue();
			konvergent=Integer.valueOf(text_konv.getText()).intValue();
			power=Integer.valueOf(text_power.getText()).intValue();
			mandel_type=Integer.valueOf(text_mandel.getText()).intValue();
			if (mandel_type>max_mandel_type){mandel_type=0;}
			julia=new complexNumber(
						Double.valueOf(text_julia_c_r.getText()).doubleValue(),
						Double.valueOf(text_julia_c_i.getText()).doubleValue());
			// Divides the scale by hr_faktor. For example, 0.0045/5 = 0.0009, and 6400*0.0009 =
			// 5.76, the same area as the screen. It changes after every field is read, so a
			// non-numeric field leaves the screen view as it was.
			faktor			=Double.valueOf(text_zoom.getText()).doubleValue()/hr_faktor;
			// Built from the raw field text. With the start fields the file is
			// apfel-zoom0.0045-x0-y0-konv30-pow2-type0-r0-i0.png.
			String filename = "-zoom"+text_zoom.getText()+
								"-x"+text_x.getText()+
								"-y"+text_y.getText()+
								"-konv"+text_konv.getText()+
								"-pow"+text_power.getText()+
								"-type"+text_mandel.getText()+
								"-r"+text_julia_c_r.getText()+
								"-i"+text_julia_c_i.getText();
			breite= pixel_breite_out*faktor;
			hoehe= pixel_hoehe_out *faktor;
			left=realpartOld-breite/2;   
			right=realpartOld+breite/2;
			top=imagpartOld-hoehe/2;
			bottom=imagpartOld+hoehe/2;
			// Makes calc draw into aOut and count progress against the larger column count.
			calc_hr=true;
			calc(aOut.bild);
			try {
				// The name is relative, so the file goes to the working directory.
				// AccessControlException covers an applet sandbox that forbids writing files.
				File outputfile = new File("apfel"+filename+".png");
				ImageIO.write(aOut.bild, "png", outputfile);
			} catch (IOException IO){
				System.out.println("Cannot save image! (IO Error)");
				Save.setLabel("FAILED!");
			} catch (AccessControlException E){
				System.out.println("Cannot save image! (Security Violation)");
				Save.setLabel("FAILED!");
			}
			// Resetting calc_hr keeps later clicks and Go renders drawing into aBild rather than
			// aOut.
			calc_hr=false;
			faktor  = old_faktor;
			breite  = old_breite;
			hoehe   = old_hoehe;
			left    = old_left;
			right   = old_right;
			top     = old_top;
			bottom  = old_bottom;
		}
	}
}
