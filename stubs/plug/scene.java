// Stand-in for the host program's scene (the host is not available): its plugins, rendered in order.
package plug;

import java.util.ArrayList;

import opengl.common_2;
import plugins.shader_default.shader_default;

public class scene {
	public ArrayList<pluginIF> plugins = new ArrayList<pluginIF>();

	public void render() {
		for (pluginIF p : plugins) {
			p.render();
			// A shader plugin joined to a material (material=N) gives it its program.
			if (p instanceof shader_default && ((shader_default) p).currentmaterial != null)
				((shader_default) p).currentmaterial.shader = ((shader_default) p).myshader;
		}
	}

	public void setTimingCurrentTime(float t) {
		common_2.currentTime = t;
	}
}
