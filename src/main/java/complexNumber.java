/**
 * Keeps Cartesian (r, i) and polar (z, phi) together. Every mutator calls calcPol so both forms
 * stay consistent.
 */
class complexNumber{
private double r;// eigenschaft
private double i;
private double z;
private double phi;


	/**
	 * Copies the cached polar values instead of recomputing them.
	 */
	complexNumber (complexNumber tocopy){
		this.r = tocopy.getRealPart();
		this.i = tocopy.getImaginaryPart();
		this.z = tocopy.getPolLength();
		this.phi = tocopy.getPolAngle();
	}
	complexNumber(double re, double im){ 
		this.r=re;
		this.i=im;
		calcPol();
	}
	complexNumber(){ //Nullzahl
		this.r=0.0;
		this.i=0.0;
		this.z=0.0;
		this.phi=0.0;
	}
	private void calcPol(){ 
			z=Math.sqrt(this.sqrabs());
			if (z==0 ) {
				this.phi=0.0;
			}else{
		     	// The factor is 1 for i >= 0 and -1 for i < 0, so phi lies in (-pi, pi]. For
		     	// example, -1+0i gives pi.
		     	this.phi= (Math.signum(i)+1-(Math.abs(Math.signum(i))))*Math.acos(r/z);
    		}
		}
	 
	private void calcKarth(){
		r=z*Math.cos(phi);
		i=z*Math.sin(phi);
	}
	
	public double getRealPart(){
		return r;
	}
	public double getImaginaryPart(){
		return i;
	}
	public double getPolLength(){
		return z;
	}
	public double getPolAngle(){ 
		return phi;
	}
	public void add(complexNumber toadd){
		double inReal=toadd.getRealPart();
		double inImag=toadd.getImaginaryPart();
		this.r=this.r+inReal;
		this.i=this.i+inImag;
		calcPol();
	}
	public void sub(complexNumber tosub){
		double inReal=tosub.getRealPart();
		double inImag=tosub.getImaginaryPart();
		this.r=this.r-inReal;
		this.i=this.i-inImag;
		calcPol();
	}
	public void mult(complexNumber tomult){ //kompl mal kompl
		double inReal=tomult.getRealPart();
		double inImag=tomult.getImaginaryPart(); //((R1*R2*e^i(phi1+phi2))
		// (a+bi)(c+di) = (ac-bd) + (ad+bc)i. Both results are computed before assignment, so sqr
		// can pass this.
		double rSave=this.r*inReal-this.i*inImag;
		double iSave=this.r*inImag+this.i*inReal;
		this.r=rSave;
		this.i=iSave;
		calcPol();
	}
	public void div(complexNumber todiv){
		// A zero divisor gives Infinity or NaN parts.
		double   absq=todiv.sqrabs();
		double inReal=todiv.getRealPart();
		double inImag=todiv.getImaginaryPart();// ((R1/R2)*(e^(i(phi1-phi2)))
		double rSave= (this.r*inReal+this.i*inImag)/absq;
		double iSave= (this.i*inReal-this.r*inImag)/absq;
		this.r=rSave;
		this.i=iSave;
		calcPol();
	}
	public complexNumber conj(){  //negiere i und gebe z zurück
		return (new complexNumber(this.r,this.i*(-1)));
	}
	public void sqr(){ //Mult mit sich selber
		this.mult(this);
	}
	public void power(int count){	//z^count durch wiederholtes Multiplizieren
		// Multiplies by the original value, not the growing product. power(3) multiplies twice,
		// and count <= 1 leaves the value unchanged.
		complexNumber rValue=new complexNumber(this);
		for (int i=1; i<count;i++) this.mult(rValue);
	}//rValue sichert den Wert von this vorm mult...
	/**
	 * Computes exp(count*log z). For z=0, log gives a real part of -Infinity. Both parts are
	 * scaled by count on their own, so 0*Infinity gives no NaN and 0 to a power above 0 stays 0.
	 */
	public void power(double count){// double count version...
		this.log();
		this.r=this.r*count;
		this.i=this.i*count;
		this.exp();
	}

	public double sqrabs(){ //Betrag zum Quadrat
		return  ((this.r*this.r)+(this.i*this.i));
	}
	public void exp(){//e^(x+i y)  zu e^x*(cosy+isiny) skalar zu komplex
		double   expX=Math.exp(r);
		this.r=expX*Math.cos(i);
		this.i=expX*Math.sin(i);
		calcPol();
	}
	public double arg(){
		return Math.atan2(i,r) ;
	}
	public void log(){		// natürlicher Logarithmus
		double absZ=Math.sqrt(r*r+i*i);
		double argZ=Math.atan2(i,r);
		if (argZ > Math.PI) argZ=argZ-2.0*Math.PI;
		this.r=Math.log(absZ);
		this.i=argZ;
		calcPol();
	}//ln z= ( ln|z| +i arg(z) )
	public String toString(){
		return "r="+this.r+" i="+this.i;
	}
}
