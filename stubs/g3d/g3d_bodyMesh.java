// Stand-in for the host program's body mesh (the host is not available).
package g3d;

import java.util.ArrayList;

public class g3d_bodyMesh {
	/** Three a triangle. */
	public g3d_vertex[] vertices;
	public g3d_vbo vbo = new g3d_vbo();
	/** A normal and a texcoord for each vertex. */
	ArrayList<float[]> normals = new ArrayList<float[]>(), texcoords = new ArrayList<float[]>();
	/** Part p: vertices first[p] to first[p + 1], drawn with the material bound to symbols[p]. */
	int[] first;
	String[] symbols;
}
