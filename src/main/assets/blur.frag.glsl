#extension GL_OES_EGL_image_external : require
precision mediump float;

// The loader defines SAMPLER as camTexture (camera) or background (bitmap).

uniform samplerExternalOES camTexture;
uniform sampler2D background;
// 256 x 1 gamma curve, looked up by luminance
uniform sampler2D lut;

uniform mat4 camTextureTransform;
uniform vec3 iResolution;
// 1: the image side by side, once for each eye
uniform int vr_mode;
// grain strength, 0 for none
uniform int noise;
// 0 colour, 1 green, 2 black and white
uniform int mode;
// the image is split into size x size tiles, each with its low and high bound (0..255)
uniform int size;
uniform float h_low[64];
uniform float h_high[64];

varying vec2 v_TexCoordinate;

float random(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}

void main() {
    vec2 st = v_TexCoordinate;
    if (vr_mode == 1) {
        // Each half shows the middle half of the image, so the aspect ratio is kept.
        st.x = 0.25 + fract(st.x * 2.0) * 0.5;
    }
    vec2 uv = (camTextureTransform * vec4(st, 0.0, 1.0)).xy;

    vec3 color = texture2D(SAMPLER, uv).rgb;
    float luminance = dot(color, vec3(0.299, 0.587, 0.114));

    // Stretch the tile's low..high range over the full range.
    int tiles = size < 1 ? 1 : size;
    vec2 cell = clamp(uv, 0.0, 0.9999) * float(tiles);
    int index = int(cell.x) + int(cell.y) * tiles;
    float low = 0.0;
    float high = 255.0;
    for (int i = 0; i < 64; i++) {
        if (i == index) {
            low = h_low[i];
            high = h_high[i];
        }
    }
    float stretched = clamp((luminance * 255.0 - low) / max(high - low, 1.0), 0.0, 1.0);

    float value = texture2D(lut, vec2((stretched * 255.0 + 0.5) / 256.0, 0.5)).r;

    if (noise > 0) {
        float grain = random(gl_FragCoord.xy / iResolution.xy) - 0.5;
        value = clamp(value + grain * float(noise) * 0.04, 0.0, 1.0);
    }

    vec3 result;
    if (mode == 0) {
        // Colour: the pixel's own hue at the new brightness.
        result = clamp(color * (value / max(luminance, 0.01)), 0.0, 1.0);
    } else if (mode == 1) {
        result = vec3(0.1, 1.0, 0.1) * value;
    } else {
        result = vec3(value);
    }
    gl_FragColor = vec4(result, 1.0);
}
