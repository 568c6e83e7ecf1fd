#version 110
// The alpha map's red is the alpha; blend_color and blend_env (0: not at all) fade colour and alpha out.
uniform sampler2D colorMap, alphaMap;
uniform float blend_color, blend_env;

void main()
{
	vec2 st = gl_TexCoord[0].st;
	gl_FragColor = vec4(texture2D(colorMap, st).rgb * (1.0 - blend_color), texture2D(alphaMap, st).r * (1.0 - blend_env));
}
