#version 110
// While meshdeform is not 0, the vertices move along their normals by deformv.
uniform int meshdeform;
uniform float deformv;

void main()
{
	vec4 v = gl_Vertex;
	if (meshdeform != 0)
		v.xyz += gl_Normal * deformv;
	gl_FrontColor = gl_Color;
	gl_Position = gl_ModelViewProjectionMatrix * v;
}
