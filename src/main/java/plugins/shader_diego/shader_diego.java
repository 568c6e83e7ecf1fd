/*
 * On its first render, builds a shader program from the diego vertex and fragment sources,
 * publishes it through the static g3d_material.diegoshader, and adds a label to kfPanel. Later
 * renders send the keyframed alpha to the alpha uniform when it changes, binding the program
 * around the call. They also turn shiny into the current material's shininess.
 */
package plugins.shader_diego;

import g3d.g3d_material;
import g3d.g3d_shaderprogram;

import javax.swing.JLabel;

import opengl.common_2;

import org.lwjgl.opengl.ARBShaderObjects;

import plug.pluginIF;

import plugins.shader_default.shader_default;

import resource.resource_shaderFragment;
import resource.resource_shaderVertex;

import vsysTypes.vKFFloat;

public class shader_diego extends shader_default implements pluginIF{
	public vKFFloat alpha;
	public vKFFloat shiny;
	
	@Override
	public String getName() {
		return "shader_diego";
	}

	@Override
	public String getAuthor() {
		return "pandur";
	}

	@Override
	public float getVersion() {
		return 1.5f;
	}



	boolean init=true;
	int textureID=-1;
	resource_shaderFragment rsh2;

	/**
	 * Last alpha value sent to the shader.
	 */
	float oldAlpha=-1;

	@Override
	public void init() {
	}

	@Override
	public void render() {
		// One-time setup on the first render: adds a label to kfPanel, builds the program and hands it
		// on to g3d_material.diegoshader, for g3d_player.
		if(init) {
			kfPanel.add(new JLabel("hallo!!!"));
			myshader=new g3d_shaderprogram();
			resource_shaderVertex rsh=(resource_shaderVertex) common_2.resman.add(common_2.getShaderDir(),"shader_diego.vs");
			rsh2=(resource_shaderFragment) common_2.resman.add(common_2.getShaderDir(),"shader_diego.fs");
			rsh.load();rsh2.load();

			myshader.changeShader(rsh2.shader);		
			myshader.changeShader(rsh.shader);		
			g3d_material.diegoshader=myshader;

			init=false;
		}

		if(alpha.getChanged()) {
    		// The program is bound first because uniform calls affect only the program in use,
    		// then unbound again.
    		myshader.bind();
            ARBShaderObjects.glUniform1fARB(myshader.setUniformLocation("alpha"), alpha.getKeyframedFloatValue());
            oldAlpha=alpha.getKeyframedFloatValue();
            myshader.unbind();
		}
		
		// For example, shiny 0.2 gives 50 - 10 = 40; currentmaterial is dereferenced without a
		// null check, so it must be set whenever shiny changes.
		if(shiny.getChanged()) {
            // shininess falls from 50 to 0 as shiny rises from 0 to 1
            currentmaterial.shininess=50-50*shiny.getKeyframedFloatValue();
            myshader.unbind();
		
		
		}



	}
}
