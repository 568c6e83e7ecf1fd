#version 110
// Half-Lambert: light 0 lights the colour by dot(n, l) * 0.5 + 0.5.
void main()
{
	vec3 n = normalize(gl_NormalMatrix * gl_Normal);
	float h = dot(n, normalize(gl_LightSource[0].position.xyz)) * 0.5 + 0.5;
	gl_FrontColor = vec4(gl_Color.rgb * h, gl_Color.a);
	gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
}
