// Stand-in for the host program's 3D world (the host is not available).
package g3d;

import static org.lwjgl.opengl.GL11.*;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import opengl.common_2;

import org.lwjgl.util.glu.GLU;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class g3d_world {
	public g3d_material[] materials;
	public g3d_body[] bodies;
	public boolean loop;
	/** Timing, set by the plugins; the plain loader reads no animation (animlength 0). */
	public float timestart, animstart, animlength;
	public int currentlight;
	ArrayList<String> camnames = new ArrayList<String>();
	ArrayList<g3d_vertex> campos = new ArrayList<g3d_vertex>();
	/** For triangles of no known material. */
	g3d_material plain = new g3d_material();

	/**
	 * Reads a COLLADA file, a plain subset: materials (names, diffuse colours); a body for each
	 * node's geometry instance (title the node's name, temppos its translation with its parent
	 * nodes'), one mesh a geometry (its triangles with positions, and normals and texcoords where
	 * given); cameras (the names and translations of their nodes).
	 */
	public g3d_world(String path) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
		HashMap<String, Element> ids = new HashMap<String, Element>();
		NodeList all = root.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++)
			if (((Element) all.item(i)).hasAttribute("id"))
				ids.put(((Element) all.item(i)).getAttribute("id"), (Element) all.item(i));

		NodeList ms = root.getElementsByTagName("material");
		materials = new g3d_material[ms.getLength()];
		HashMap<String, g3d_material> byId = new HashMap<String, g3d_material>();
		for (int i = 0; i < materials.length; i++) {
			Element e = (Element) ms.item(i);
			materials[i] = new g3d_material();
			materials[i].name = name(e);
			byId.put(e.getAttribute("id"), materials[i]);
			Element c = first(first(ref(ids, first(e, "instance_effect"), "url"), "diffuse"), "color");
			if (c != null)
				materials[i].color = floats(c);
		}

		ArrayList<g3d_body> list = new ArrayList<g3d_body>();
		HashMap<Element, g3d_bodyMesh> meshes = new HashMap<Element, g3d_bodyMesh>();
		NodeList ns = root.getElementsByTagName("node");
		for (int i = 0; i < ns.getLength(); i++) {
			Element n = (Element) ns.item(i);
			g3d_vertex pos = new g3d_vertex();
			for (Node a = n; a.getNodeName().equals("node"); a = a.getParentNode())
				for (Element t : kids((Element) a, "translate")) {
					float[] f = floats(t);
					pos.posx += f[0];
					pos.posy += f[1];
					pos.posz += f[2];
				}
			for (Element c : kids(n, "instance_camera")) {
				camnames.add(name(n));
				campos.add(pos);
			}
			for (Element g : kids(n, "instance_geometry")) {
				Element geometry = ref(ids, g, "url");
				if (!meshes.containsKey(geometry))
					meshes.put(geometry, mesh(geometry, ids));
				g3d_body b = new g3d_body();
				b.title = name(n);
				b.temppos = pos;
				b.currentMesh = meshes.get(geometry);
				b.line_vertices = b.currentMesh.vertices;
				b.multiplemeshes = new ArrayList<g3d_bodyMesh>();
				b.multiplemeshes.add(b.currentMesh);
				// A symbol bound by instance_material names its target, else a material of that id.
				HashMap<String, String> targets = new HashMap<String, String>();
				NodeList im = g.getElementsByTagName("instance_material");
				for (int j = 0; j < im.getLength(); j++)
					targets.put(((Element) im.item(j)).getAttribute("symbol"), ((Element) im.item(j)).getAttribute("target").replace("#", ""));
				for (String s : b.currentMesh.symbols)
					b.bound.put(s, byId.get(targets.containsKey(s) ? targets.get(s) : s));
				list.add(b);
			}
		}
		bodies = list.toArray(new g3d_body[0]);
	}

	/** Each triangles element of the geometry a part of the mesh, under its material symbol. */
	static g3d_bodyMesh mesh(Element geometry, HashMap<String, Element> ids) {
		g3d_bodyMesh m = new g3d_bodyMesh();
		ArrayList<g3d_vertex> vertices = new ArrayList<g3d_vertex>();
		NodeList ts = geometry.getElementsByTagName("triangles");
		m.first = new int[ts.getLength() + 1];
		m.symbols = new String[ts.getLength()];
		for (int g = 0; g < ts.getLength(); g++) {
			Element t = (Element) ts.item(g);
			m.symbols[g] = t.getAttribute("material");
			ArrayList<Element> in = kids(t, "input");
			int k = in.size(), stride = 0;
			String[] semantic = new String[k];
			int[] offset = new int[k], size = new int[k];
			float[][] data = new float[k][];
			for (int i = 0; i < k; i++) {
				Element src = ref(ids, in.get(i), "source");
				semantic[i] = in.get(i).getAttribute("semantic");
				if (semantic[i].equals("VERTEX"))
					src = ref(ids, first(src, "input"), "source");
				data[i] = floats(first(src, "float_array"));
				Element acc = first(src, "accessor");
				size[i] = acc != null && acc.hasAttribute("stride") ? Integer.parseInt(acc.getAttribute("stride")) : semantic[i].equals("TEXCOORD") ? 2 : 3;
				offset[i] = Integer.parseInt(in.get(i).getAttribute("offset"));
				stride = Math.max(stride, offset[i] + 1);
			}
			float[] p = floats(first(t, "p"));
			for (int c = 0; c + stride <= p.length; c += stride) {
				float[] normal = { 0, 0, 1 }, uv = { 0, 0 };
				for (int i = 0; i < k; i++) {
					int at = (int) p[c + offset[i]] * size[i];
					if (semantic[i].equals("VERTEX"))
						vertices.add(new g3d_vertex(data[i][at], data[i][at + 1], data[i][at + 2]));
					else if (semantic[i].equals("NORMAL"))
						normal = new float[] { data[i][at], data[i][at + 1], data[i][at + 2] };
					else if (semantic[i].equals("TEXCOORD"))
						uv = new float[] { data[i][at], data[i][at + 1] };
				}
				m.normals.add(normal);
				m.texcoords.add(uv);
			}
			m.first[g + 1] = vertices.size();
		}
		m.vertices = vertices.toArray(new g3d_vertex[0]);
		return m;
	}

	static String name(Element e) {
		return e.hasAttribute("name") ? e.getAttribute("name") : e.getAttribute("id");
	}

	static float[] floats(Element e) {
		String[] s = e.getTextContent().trim().split("\\s+");
		float[] f = new float[s.length];
		for (int i = 0; i < s.length; i++)
			f[i] = Float.parseFloat(s[i]);
		return f;
	}

	/** The first element of that name under e (null without e). */
	static Element first(Element e, String tag) {
		NodeList l = e == null ? null : e.getElementsByTagName(tag);
		return l == null || l.getLength() == 0 ? null : (Element) l.item(0);
	}

	/** The element that e's attribute (#id) points to. */
	static Element ref(HashMap<String, Element> ids, Element e, String attr) {
		return e == null ? null : ids.get(e.getAttribute(attr).replace("#", ""));
	}

	/** The children of e of that name. */
	static ArrayList<Element> kids(Element e, String tag) {
		ArrayList<Element> l = new ArrayList<Element>();
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
			if (c.getNodeName().equals(tag))
				l.add((Element) c);
		return l;
	}

	/** The perspective of common_2.glInit and the view of camera i, looking down -z from its place; from (0, 0, 10) when there is no camera i. */
	public void setCam(int i) {
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		GLU.gluPerspective(45, (float) common_2.currentContextWidth / common_2.currentContextHeight, 0.1f, 1000);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		g3d_vertex p = i >= 0 && i < campos.size() ? campos.get(i) : new g3d_vertex(0, 0, 10);
		glTranslatef(-p.posx, -p.posy, -p.posz);
	}

	public String[] getStringArrayCameraNames() {
		return camnames.toArray(new String[0]);
	}

	public String[] getStringArrayMaterialNames() {
		String[] names = new String[materials.length];
		for (int i = 0; i < names.length; i++)
			names[i] = materials[i].name;
		return names;
	}

	/** Draws the bodies under the current matrices, each part with its material or g3d_material.materialOverwrite. */
	public void render() {
		for (g3d_body b : bodies) {
			g3d_bodyMesh mesh = b.currentMesh;
			glPushMatrix();
			glTranslatef(b.temppos.posx, b.temppos.posy, b.temppos.posz);
			for (int p = 0; p < mesh.symbols.length; p++) {
				g3d_material m = g3d_material.materialOverwrite != null ? g3d_material.materialOverwrite : b.bound.get(mesh.symbols[p]);
				if (m == null)
					m = plain;
				m.bind(mesh.vbo.wireframe);
				glBegin(GL_TRIANGLES);
				for (int i = mesh.first[p]; i < mesh.first[p + 1]; i++) {
					float[] n = mesh.normals.get(i), uv = mesh.texcoords.get(i);
					glNormal3f(n[0], n[1], n[2]);
					glTexCoord2f(uv[0], uv[1]);
					glVertex3f(mesh.vertices[i].posx, mesh.vertices[i].posy, mesh.vertices[i].posz);
				}
				glEnd();
				if (m.shader != null)
					m.shader.unbind();
			}
			glPopMatrix();
		}
		glDisable(GL_BLEND);
		glDisable(GL_CULL_FACE);
		glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);
	}
}
