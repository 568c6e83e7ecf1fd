#version 110
// The plugin sends 1 - its values, so each picture shows by the plugin's value.
uniform sampler2D colorMap, envMap;
uniform float blend_color, blend_env;
varying vec2 env;

void main()
{
	gl_FragColor = texture2D(colorMap, gl_TexCoord[0].st) * (1.0 - blend_color) + texture2D(envMap, env) * (1.0 - blend_env);
}
