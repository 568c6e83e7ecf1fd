/*
 * Renders a scene from the shared common_2.scenes table as a layer, picked by the keyframed
 * whichscene index, which plugInit resets to 0.
 */
package plugins.playscene;

import opengl.common_2;

import plug.plugin;
import plug.pluginIF;

import vsysTypes.vKFFloat;
import vsysTypes.vKFInt;

public class playscene extends plugin implements pluginIF {

	public vKFInt whichscene;
	public vKFFloat fade;



	@Override
	public String getName() {
		return("play scene");
	}

	@Override
	public String getAuthor() {
		return("jdoe");
	}

	@Override
	public float getVersion() {
		return(1);
	}

	@Override
	public void init() {
	}

	@Override
	public void plugInit(){

	  whichscene.setValue(0);
	}

	@Override
	public void render() {
		// A negative index turns the layer off, and the index of the scene currently rendering is
		// skipped.
		if (whichscene.getKeyframedValue()!=common_2.currentscene && whichscene.getKeyframedValue()>=0)
		  common_2.scenes[whichscene.getKeyframedValue()].render();
	}
}
