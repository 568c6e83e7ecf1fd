// Stand-in for the host program's body (the host is not available).
package g3d;

import java.util.ArrayList;

public class g3d_body {
	public static int rotator;
	public String title;
	public g3d_vertex temppos = new g3d_vertex();
	public g3d_bodyMesh currentMesh;
	/** The vertices of its mesh. */
	public g3d_vertex[] line_vertices;
	public ArrayList<g3d_bodyMesh> multiplemeshes;
}
