/*
 * Draws the current movie image as a 3D relief: samples of the movie's byte buffer, taken every
 * res pixels, become points or a line strip coloured by their RGB bytes and raised in z by their
 * first byte times extrusion, with the grid centred, flipped and swung by a timer-driven rotation.
 */
package plugins.qtMovie3d;

import common.timer;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_qtmov;

import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vResource;

public class qtMovie3d extends plugin implements pluginIF {

	/*
	 * this is the vsys interface for the class
	 */
	public vResource whichMovie;
	public vBool type;
	public vKFFloat resolution;
	public vKFFloat pointSize;
	public vKFFloat extrusion;
	
	/*
	 * plugin information
	 */
	public String getAuthor() {
		return("jdoe");
	}

	@Override
	public String getName() {
		return("");
	}

	@Override
	public float getVersion() {
		return(1);
	}

	
	/*
	 * init part of the class
	 */
	public void init(){

		whichMovie.setResourceType(new resource_qtmov());

		
	}

	
	/**
	 * local variables
	 */
	resource_qtmov myMovie=null;
	timer mytime=new timer();
	
	@Override
	public void render() {
		if (whichMovie.wasChanged())
			this.myMovie=(resource_qtmov) whichMovie.getResource();

		if (myMovie==null) return;

		float resize=300;
				
		GL11.glTranslatef(0,0,-1.2f);
		GL11.glColor3f(1,1,0);
		GL11.glPointSize(22*pointSize.getKeyframedFloatValue());
		
		GL11.glRotatef(180,0,0,1);
		GL11.glRotatef((float) (60*Math.sin(mytime.getTime())),1,0,1);
		
		
		// Centres the image on the origin, since vertices use pixel coordinates divided by resize,
		// 300 pixels per unit.
		GL11.glTranslatef(-(myMovie.getWidth()/2)/resize,-(myMovie.getheight()/2)/resize,0);
		
		int x=0,y=0;
		float g=1f/256f;

		byte[] c=myMovie.getBytes();
		if (c==null) {System.out.println("cnull!");return;}

		
		
		GL11.glLineWidth(4);
		if (type.getValue()) GL11.glBegin(GL11.GL_POINTS);
			else
		GL11.glBegin(GL11.GL_LINE_STRIP);

		// Step in pixels: resolution 0 samples every pixel, 0.5 every sixth; the +1 keeps the step
		// above zero.
		int res=(int)(resolution.getKeyframedFloatValue()*10)+1;
		
		for (x=0;x<myMovie.getWidth()-res;x+=res) 
				for (y=myMovie.getheight()-res;y>0;y-=res) {
		
					
					// The &0xff reads each byte as unsigned and g scales it by 1/256, so 255
					// becomes about 0.996.
					GL11.glColor3f(g*(c[x*4+y*myMovie.getRowBytes()*4+0]&0xff),
							g*(c[x*4+y*myMovie.getRowBytes()*4+1]&0xff),
							g*(c[x*4+y*myMovie.getRowBytes()*4+2]&0xff));
					GL11.glVertex3f(x/resize,y/resize,(c[x*4+y*myMovie.getRowBytes()*4]&0xff)*0.002f*extrusion.getKeyframedFloatValue());
				}
		GL11.glEnd();
		
		
	}
}
