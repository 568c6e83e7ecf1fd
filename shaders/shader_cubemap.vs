#version 110
// The environment is a picture, looked up by the normal in eye space.
varying vec2 env;

void main()
{
	env = normalize(gl_NormalMatrix * gl_Normal).xy * 0.5 + 0.5;
	gl_TexCoord[0] = gl_MultiTexCoord0;
	gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
}
