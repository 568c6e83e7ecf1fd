package plugins.g3d_lines;

import common.timer;

import g3d.g3d_world;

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
		return "g3d player";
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
		throw new Error("Unresolved compilation problems: \n\tThe method timingreset() is undefined for the type g3d_world\n\tw.mytime cannot be resolved or is not a field\n\tThe method timingreset() is undefined for the type g3d_world\n\tw.mytime cannot be resolved or is not a field\n\tw.currentLight cannot be resolved or is not a field\n");
	}

	
}
