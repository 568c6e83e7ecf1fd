// Stand-in for the host program's COLLADA resource (the host is not available).
package resource;

import g3d.g3d_world;

public class resource_dae {
	public g3d_world world;

	public resource_dae() {
	}

	public resource_dae(String path) throws Exception {
		world = new g3d_world(path);
	}
}
