#version 110
uniform sampler2D colorMap, cubeMap;
varying vec2 env;

void main()
{
	gl_FragColor = mix(texture2D(colorMap, gl_TexCoord[0].st), texture2D(cubeMap, env), 0.5);
}
