/*
 * Renders 500 textured quads as a tilted, scrollable field: init creates the quads and sorts them
 * by z, render places the camera from zoom and the scroll values, binds the chosen texture with
 * blending on and depth testing off, and passes each quad the timer value and the explode amount.
 */
package plugins.scrollimages;

import common.timer;

import java.util.Arrays;
import java.util.Comparator;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import vsysTypes.vBool;
import vsysTypes.vKFFloat;
import vsysTypes.vResource;

public class scrollimages extends plugin implements pluginIF {

	/*
	 * this is the vsys interface for the class
	 */

	// zoomlevel
	public vKFFloat zoom;
	public vKFFloat scrollx;
	public vKFFloat scrolly;
	public vKFFloat explode;
	public vBool init;

	// resources here
	public vResource whichtexture;
	
	
	/*
	 * plugin informations
	 */
	
	@Override
	public String getName() {
		return("scroll images");
	}

	/* (non-Javadoc)
	 * @see plug.pluginIF#getAuthor()
	 */
	@Override
	public String getAuthor() {
		return("jdoe");
	}

	/* (non-Javadoc)
	 * @see plug.pluginIF#getVersion()
	 */
	@Override
	public float getVersion() {
		return(1.f);
	}


	
	/*
	 * init part of the class
	 */
	public void init(){
		whichtexture.setResourceType(new resource_textureFile());

		// The array must be filled before sorting because the comparator reads each z; init also
		// reruns when the init toggle changes, replacing every quad.
		for (int i=0;i<quads.length;i++) quads[i]=new quad();
		
		// sort the quads by depth
		Arrays.sort(quads,new Comparator() {
		public int compare(Object first, Object second) {
			quad qa=(quad) first;
			quad qb=(quad) second;
			if (qa.z>qb.z) return(1);
			if (qa.z<qb.z) return(-1);
			 return(0);
		}});
		

		
		
	}

	
	/**
	 * local variables
	 */
	timer mytime=new timer();
	quad[] quads=new quad[500];
	resource_textureFile text;
	
	@Override
	public void render() {
		if (init.hasChanged()) init();
		GL11.glLoadIdentity();
		// Scroll values are doubled and zoom pushes the field back: zoom 1 puts it at z = -4.
		GL11.glTranslatef(scrollx.getKeyframedFloatValue()*2,scrolly.getKeyframedFloatValue()*2,-1-zoom.getKeyframedFloatValue()*3);

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glRotatef(-30f,1,0.4f,0);
		
		
		// A cleared resource keeps the previous texture in text.
		if (whichtexture.getResource()!=null && whichtexture.wasChanged())
			text=(resource_textureFile) whichtexture.getResource();

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1,1,1,1);
		if (text!=null) text.bind();
		
		for (int i=0;i<quads.length;i++) {
			quads[i].render(mytime.getTime(),explode.getKeyframedFloatValue());
		}
		
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	
	
}
