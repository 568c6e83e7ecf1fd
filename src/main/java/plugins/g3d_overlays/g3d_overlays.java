/*
 * Plays one of a fixed list of overlay DAE scenes over the current frame, chosen by the keyframed
 * which value. Scenes are looked up by file name through the shared resource manager and cached in
 * scenes, whose length matches strscenes. When the chosen index differs from the last one played,
 * the scene's start time is set to the time of the current which keyframe, so each overlay
 * animates from its own cue.
 */
package plugins.g3d_overlays;

import common.timer;

import g3d.g3d_world;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import vsysTypes.vKFInt;

public class g3d_overlays extends plugin implements pluginIF 
{
	
	public String getName() { return "g3d overlays"; }
	public String getAuthor() { return "author"; }
	public float getVersion() { return 1.0f; }

	public vKFInt cam;
	
	public vKFInt which;
	
	timer mytime = new timer();
	resource_dae[] scenes;
	
	public void init() 
	{
		// Each slot starts null; the length comes from strscenes, which is filled at construction
		// before init runs.
		scenes=new resource_dae[strscenes.length];
	}
	
	String [] strscenes = new String[] {"overlogoanim.DAE","overtext2.DAE","overtextscale.DAE","overcircles.DAE","overarrows.DAE","overaperture.DAE","overbubbles.DAE","overbubbles2.DAE",
			"credits_member_a.DAE","credits_member_b.DAE",
			"title.DAE",
			"overscale.DAE","overstripes.DAE","overrevolver.DAE","over_bla.DAE","credits_bm.DAE","overtextcircles.DAE" 
			};

	/**
	 * Starts at -1 so the first valid index always sets a start time.
	 */
	int oldrestart=-1;
	
	public void render() 
	{
		int i = which.getKeyframedValue();
		// With the 17 listed files, only 0 to 16 draw anything.
		if(i<0 || i>=scenes.length) return;
		// Looked up when first needed, so the overlay files may be loaded after init.
		if(scenes[i]==null) scenes[i] = (resource_dae)common_2.resman.getResourceByFileName(strscenes[i]);
		// A file the manager does not yet know leaves the slot null, so the lookup is tried again
		// next frame.
		if(scenes[i]==null) return;
		
		g3d_world w = scenes[i].world;
		if(oldrestart!=i)
		{
			w.timestart = which.keyframes[which.getCurrentkey()].time;
			oldrestart=i;
		}
		w.setCam(cam.getKeyframedValue());
		// Drawn over what is already on screen.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		w.render();
	}

}
