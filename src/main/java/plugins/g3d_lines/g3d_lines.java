package plugins.g3d_lines;

import common.timer;

import g3d.g3d_node;
import g3d.g3d_vertex;
import g3d.g3d_world;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import vsysTypes.vKFBoolean;
import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

/**
 * @doc 3dmodel
 */
public class g3d_lines extends plugin implements pluginIF{
	/**
	 * @doc model - animated 3d model
	 */
	public vResource bm;
	

	/**
	 * @doc int - select camera to use  (determines from which camera to get the animation info)
	 */
	public vKFInt cam;
	/**
	 * @doc int - select which vertex the float trail starts from
	 */
	public vKFInt animstep;

	/**
	 * @doc int - reset index of the animation 
	 */
	public vKFInt restart;
	
	/**
	 * @doc boolean - selects if animation should loop
	 */
	public vKFBoolean loop;
	
	/**
	 * @doc float - fast forward/rewind
	 */
	public vKFFloat ruckel;
	
	public String getName() {
		return "g3d lines";
	}
	public String getAuthor() {
		return "demo_author";
	}
	public float getVersion() {
		return 1.0f;
	}
	/**
	 * Public, so other code can reach the loaded world.
	 */
	public g3d_world w=null;
	
	timer mytime=new timer();
	@Override
	public void init() {
		// bm accepts only dae resources, and its type is set before any render.
		bm.setResourceType(new resource_dae());
	}
	int oldrestart=-1;
	@Override
	public void render() {
		if(bm.wasChanged()) 
		{
			resource_dae bw = (resource_dae)bm.getResource();
			if(bw!=null) 
			{
				w = bw.world;
				cam.setValueTitles(w.getStringArrayCameraNames());
			}
			oldrestart=restart.getKeyframedValue();
		}
		if(w==null) return;
		
		if(oldrestart!=restart.getKeyframedValue())
		{
			w.timestart = restart.keyframes[restart.getCurrentkey()].time;
			oldrestart=restart.getKeyframedValue();
		}
		w.loop = loop.getKeyframedValue();
		g3d_node.randomfloatMultiplier = ruckel.getKeyframedFloatValue()*50.0f;
		w.setCam(cam.getKeyframedValue());
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor3f(1, 1, 1);
		// Each body's vertices from animstep on, joined in one strip at the body's position.
		for (int i=0;i<w.bodies.length;i++)
		{
			g3d_vertex p = w.bodies[i].temppos;
			g3d_vertex[] v = w.bodies[i].currentMesh.vertices;
			GL11.glBegin(GL11.GL_LINE_STRIP);
			for (int j=animstep.getKeyframedValue();j<v.length;j++)
				GL11.glVertex3f(p.posx+v[j].posx, p.posy+v[j].posy, p.posz+v[j].posz);
			GL11.glEnd();
		}
	}

	
}
