/*
 * Assigns vertex and fragment shaders from shader resources to one chosen material of a loaded DAE
 * scene. Each render call first notes whether the material choice changed. When the scene resource
 * changes, it takes the scene's world and fills the material selector's titles from the world's
 * material names. Then each shader resource that changed, or both when the selection changed, goes
 * into the chosen material's shader program, which is created on first use.
 */
package plugins.g3d_materialEdit;

import g3d.g3d_material;
import g3d.g3d_shaderprogram;
import g3d.g3d_world;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;
import resource.resource_shader;
import resource.resource_shaderFragment;
import resource.resource_shaderVertex;

import vsysTypes.vKFInt;
import vsysTypes.vResource;

public class g3d_materialEdit extends plugin implements pluginIF 
{
	public String getName() { return "g3d_materialEdit"; }
	public String getAuthor() { return "author"; }
	public float getVersion() { return 1.0f; }

	public vResource bm;
	public vKFInt material;
	public vResource fragmentShader;
	public vResource vertexShader;
	
	public g3d_world w=null;
	
	public void init() 
	{
		// Types the three resource slots so each accepts only its kind: a DAE scene and the two
		// shader stages.
		bm.setResourceType(new resource_dae());
		vertexShader.setResourceType(new resource_shaderVertex());
		fragmentShader.setResourceType(new resource_shaderFragment());
	}

	public void dispose() { }

	g3d_material oldmaterial=null;
	int oldmaterialnum=0;
	
	/**
	 * Set when the material choice changes, so both shader steps re-apply even if neither shader
	 * resource changed; cleared at the end of render.
	 */
	boolean updatematerial=false;
	
	public void render() 
	{
		if(material.getChanged()) updatematerial=true;
		
		if(bm.wasChanged()) 
		{
			resource_dae bw = (resource_dae)bm.getResource();
			if(bw!=null) 
			{
				// If the resource is now null, w keeps the previous world.
				w = bw.world;
				material.setValueTitles(w.getStringArrayMaterialNames());
			}
		}
	
		//************ RENDER ***********************************************************************
		if( (vertexShader.wasChanged() || updatematerial) && vertexShader.getResource()!=null && w!=null && material.getKeyframedValue()>0 && material.getKeyframedValue()<w.materials.length) 
		{
			// The chosen index must lie from 1 to materials.length-1, so index 0 is never edited;
			// with 4 materials only 1, 2 and 3 pass.
			resource_shader s = (resource_shader) vertexShader.getResource();
			// A material without a program gets a new one, so changeShader has a target.
			if(w.materials[material.getKeyframedValue()].shader==null)
			{
				w.materials[material.getKeyframedValue()].shader= new g3d_shaderprogram();
			}
			w.materials[material.getKeyframedValue()].shader.changeShader(s.shader);
		}
	
		// Same steps for the fragment stage; when both apply in one call, both go into the same
		// program, vertex first.
		if( (fragmentShader.wasChanged() || updatematerial) && fragmentShader.getResource()!=null && w!=null && material.getKeyframedValue()>0 && material.getKeyframedValue()<w.materials.length) 
		{
			resource_shader s = (resource_shader) fragmentShader.getResource();
			if(w.materials[material.getKeyframedValue()].shader==null)
			{
				w.materials[material.getKeyframedValue()].shader= new g3d_shaderprogram();
			}
			w.materials[material.getKeyframedValue()].shader.changeShader(s.shader);
		}
		
		if(updatematerial) updatematerial=false;
	}

}
