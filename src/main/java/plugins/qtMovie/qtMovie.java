/*
 * Plays a movie resource as a looping 2D overlay: render maps wall-clock time since moviestart to
 * a frame number, grabs that frame at most once per 33 ms, and draws the movie's pixel buffer at
 * the keyframed position plus 100 pixels between switchTo2dd and switchTo3d.
 */
package plugins.qtMovie;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_qtmov;

import vsysTypes.v2DPoint;
import vsysTypes.vBool;
import vsysTypes.vResource;

public class qtMovie extends plugin implements pluginIF {

	/*
	 * this is the vsys interface for the class
	 */

	public vResource whichMovie;
	public vBool show;
	public v2DPoint mypos;
	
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
	long lastrender=0;
	int currentframe=-1;
	long moviestart=0;
	
	int x=0,y=0;
	byte[] b;
	
	@Override
	public void render() {
		if (whichMovie.wasChanged())
			this.myMovie=(resource_qtmov) whichMovie.getResource();

		if (myMovie==null) return;

		float pos=((System.currentTimeMillis()-moviestart)/1000f);
		// Example: 2.5 s elapsed with getLength 10 gives cp 0.25, and a getDuration of 400 then
		// gives frame 100.
		float cp=pos/myMovie.getLength();
		
		currentframe=(int) (cp*myMovie.getDuration());
		
		
		// Past the last frame the clock restarts at frame 1; the first call lands here too,
		// because moviestart starts at 0 and the elapsed time is huge.
		if (currentframe>=myMovie.getDuration() || currentframe==-1) {
			currentframe=1;
			moviestart=System.currentTimeMillis();
			}

		
		if (lastrender+33<System.currentTimeMillis()) {
			lastrender=System.currentTimeMillis();			
			myMovie.grabframe(currentframe);
		}
		
		common_2.switchTo2dd();
		GL11.glRasterPos2i(mypos.x.getKeyframedValue()+100,mypos.y.getKeyframedValue()+100);
		GL11.glDrawPixels(myMovie.getRowBytes(),myMovie.getheight(),GL11.GL_RGBA,GL11.GL_UNSIGNED_BYTE,myMovie.getIntBuffer());
		common_2.switchTo3d();
		
		
	}
}
