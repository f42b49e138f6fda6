// Night vision: the fragment shader places the image (and both halves in VR mode) itself.
attribute vec4 position;
attribute vec2 camTexCoordinate;

varying vec2 v_TexCoordinate;

void main() {
    v_TexCoordinate = camTexCoordinate;
    gl_Position = position;
}
