/*
 * Renders a DAE scene each frame, with keyframed controls applied through world fields and static
 * switches on g3d_body, g3d_node and g3d_material. render loads the world when the resource
 * changes and restarts its timeline when restart takes a new value. It then pushes the meshdeform
 * and deformv uniforms into the shared diegoshader and may set a material override and wireframe
 * before drawing. After drawing it resets rotator, the override, the wireframe flags and both
 * uniforms, returning those shared statics to their defaults since they outlive this call.
 */
package plugins.g3d_player;

import common.timer;

import g3d.g3d_body;
import g3d.g3d_bodyMesh;
import g3d.g3d_material;
import g3d.g3d_node;
import g3d.g3d_world;

import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class g3d_player extends plugin implements pluginIF 
{
	public String getName() { return "g3d player"; }
	public String getAuthor() { return "author"; }
	public float getVersion() { return 1.0f; }

	public vResource bm;
	public vKFInt cam;
	public vKFInt light;
	public vKFInt restart;
	public vKFInt shredder;
	public vKFInt meshdeform;
	public vKFInt wireframe;
	public vKFInt materialf;
	public vKFInt active; 
	public vKFFloat ruckel;
	
	public vKFFloat animstart;
	public vKFFloat deformv;
	
	public g3d_world w=null;
	
	timer mytime = new timer();
	
	public void init() 
	{
		bm.setResourceType(new resource_dae());
	}
	/**
	 * Uniform locations in diegoshader, -1 until looked up.
	 */
	int locdeform=-1;
	int locdeformv=-1;
	int olddeform=0;
	int oldrestart=-1;
	float olddeformv=0;
	
	public void render() 
	{
	// An active value of 1 turns the plugin off for the frame.
	if(active.getKeyframedValue()==1) return;
		//************ LOAD ***********************************************************************
		if(bm.wasChanged()) 
		{
			resource_dae bw = (resource_dae)bm.getResource();
			if(bw!=null) 
			{
				w = bw.world;
				cam.setValueTitles(w.getStringArrayCameraNames());
				w.loop=true;
			}
			// Syncing oldrestart on load keeps a newly loaded scene from being restarted at once.
			oldrestart=restart.getKeyframedValue();
		}
	
		if(w==null) return;
		
		if(oldrestart!=restart.getKeyframedValue())
		{
			// The start time becomes the time of the current restart keyframe, so the animation
			// begins at that cue; the deform location is looked up again here.
			w.timestart = restart.keyframes[restart.getCurrentkey()].time;
			oldrestart=restart.getKeyframedValue();
			if(g3d_material.diegoshader!=null) locdeform=g3d_material.diegoshader.setUniformLocation("meshdeform");
		}
		
		// A ruckel value of 0.2 gives a multiplier of 10.
		g3d_node.randomfloatMultiplier  = ruckel.getKeyframedFloatValue()*50.0f;
		// animstart is a fraction of the animation length: 0.5 on a length of 8 gives 4.
		w.animstart = w.animlength*animstart.getKeyframedFloatValue();
		w.currentlight = light.getKeyframedValue();
		
		w.setCam(cam.getKeyframedValue());
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		
		g3d_body.rotator = shredder.getKeyframedValue();
		// Each uniform is set while the program is bound, hence the bind and unbind around each
		// call.
		if(g3d_material.diegoshader!=null)
		{
			if(locdeform==-1) locdeform =g3d_material.diegoshader.setUniformLocation("meshdeform");
			g3d_material.diegoshader.bind();
			ARBShaderObjects.glUniform1iARB(locdeform,meshdeform.getKeyframedValue());
			g3d_material.diegoshader.unbind();
			olddeform=meshdeform.getKeyframedValue();
			
			if(locdeformv==-1) locdeformv =g3d_material.diegoshader.setUniformLocation("deformv");
			g3d_material.diegoshader.bind();
			ARBShaderObjects.glUniform1fARB(locdeformv,deformv.getKeyframedFloatValue());
			g3d_material.diegoshader.unbind();
			olddeformv = deformv.getKeyframedFloatValue();
		}
		
		// materialf is one-based, so 1 picks materials[0]; a value past the count clears the
		// override, and 0 leaves it as it was.
		if(materialf.getKeyframedValue()>0)
		{
			if(materialf.getKeyframedValue()-1<w.materials.length)
			g3d_material.materialOverwrite = w.materials[materialf.getKeyframedValue()-1];
			else g3d_material.materialOverwrite=null;
		}

		// Wireframe is set on every body mesh VBO and every material for this draw only, and is
		// switched off again after render.
		if(wireframe.getKeyframedValue()==1)
		{
			for (int i=0;i<w.bodies.length;i++)
			{
				if(w.bodies[i].multiplemeshes!=null)
					for (int j=0;j<w.bodies[i].multiplemeshes.size();j++)
					{
						if(w.bodies[i].multiplemeshes!=null)
						{
							g3d_bodyMesh b = w.bodies[i].multiplemeshes.get(j);
							if(b.vbo!=null)
							b.vbo.wireframe=true;
						}
					}
			}
			for (int i=0;i<w.materials.length;i++) w.materials[i].wireframe=true;
		}
		w.render();
		
		if(wireframe.getKeyframedValue()==1)
		{
			for (int i=0;i<w.materials.length;i++) w.materials[i].wireframe=false;
			
			for (int i=0;i<w.bodies.length;i++)
			{
				if(w.bodies[i].multiplemeshes!=null)
				for (int j=0;j<w.bodies[i].multiplemeshes.size();j++)
				{
					g3d_bodyMesh b = w.bodies[i].multiplemeshes.get(j);
					if(b.vbo!=null)
					b.vbo.wireframe=false;
				}
			}
		}
		
		g3d_body.rotator = 0;
		// Any non-zero materialf clears the override, including negative values that never set it.
		if(materialf.getKeyframedValue()!=0) g3d_material.materialOverwrite=null;
		
// Zeroes both uniforms so diegoshader is left with no deform after this plugin draws.
if(g3d_material.diegoshader!=null)		{
			g3d_material.diegoshader.bind();
ARBShaderObjects.glUniform1iARB(locdeform,0);
ARBShaderObjects.glUniform1fARB(locdeformv,0);
			g3d_material.diegoshader.unbind();
}
	}

}
