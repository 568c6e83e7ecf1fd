#extension GL_ARB_texture_rectangle : enable
uniform sampler2DRect colorMap;
uniform sampler2DRect maskMap;
uniform float blend;

// The colour where the mask is bright: the mask's red is the alpha, times 1 - blend.
void main()
{
	vec4 color = texture2DRect(colorMap, gl_TexCoord[0].st);
	gl_FragColor = vec4(color.rgb, texture2DRect(maskMap, gl_TexCoord[0].st).r * (1.0 - blend));
}
