/*
 * Draws every body of a DAE scene as white points, offsetting each vertex of the body's current
 * mesh by the body's temppos. The world is taken again only when the resource changes and is
 * non-null, and nothing is drawn until one is set.
 */
package plugins.g3d_particlemesh;

import common.timer;

import g3d.g3d_vertex;
import g3d.g3d_world;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class g3d_particlemesh extends plugin implements pluginIF 
{
	public String getName() { return "particlemesh"; }
	public String getAuthor() { return "author"; }
	public float getVersion() { return 1.0f; }

	public vResource bm;
	public vKFInt cam;
	public vKFInt animstep;
	
	g3d_world w=null;
	
	timer mytime = new timer();
	
	public void init() 
	{
		bm.setResourceType(new resource_dae());
	}
	public void render() 
	{
		if(bm.wasChanged() && bm.getResource()!=null) w = ((resource_dae)bm.getResource()).world;
		if(w==null) return;
		
		w.setCam(cam.getKeyframedValue());
		// Texturing and lighting are off so the points come out flat white.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor3f(1, 1, 1);
		// Each body's vertices from animstep on, as particles at the body's position.
		GL11.glBegin(GL11.GL_POINTS);
		for (int i=0;i<w.bodies.length;i++)
		{
			g3d_vertex p = w.bodies[i].temppos;
			g3d_vertex[] v = w.bodies[i].currentMesh.vertices;
			// Vertices before animstep are skipped: animstep 10 on a 50-vertex mesh draws 40
			// points, and a value at or past the length draws none for that body.
			for (int j=animstep.getKeyframedValue();j<v.length;j++)
				GL11.glVertex3f(p.posx+v[j].posx, p.posy+v[j].posy, p.posz+v[j].posz);
		}
		GL11.glEnd();
	}

}
