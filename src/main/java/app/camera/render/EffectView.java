/*
 * The lifecycle runs on the render thread. prepare creates the subclass's textures, init compiles
 * its shaders, setup picks which program draws the preview and which draws readback, and release
 * deletes the two programs. Each draw goes through useProgram, which binds a program and lets the
 * subclass set that program's uniforms. Subclasses supply the textures, shaders, controls,
 * uniforms and encoder hook, and setEncoder passes the encoder on only when usesFrameData is true.
 */
package app.camera.render;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.View;

import app.camera.CameraControls;
import app.camera.core.media.MediaEncoder;
import app.camera.settings.CameraActivity;
import com.accjj.dynn.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Base of a shader effect. Its programs are compiled from assets on the render thread, and the
 * effect sets its own uniforms each time the renderer draws with one of them.
 */
public abstract class EffectView {

    public CameraActivity activity;
    public CameraRenderer renderer;
    public String name;
    public boolean interactive = false;

    /**
     * camProgram samples the camera texture, backgroundProgram the "background" bitmap.
     */
    public int camProgram;
    public int backgroundProgram;
    /**
     * The program for on-screen and recorded frames, and the one for bitmap readback.
     */
    public int previewProgram;
    public int effectProgram;

    public EffectView(CameraActivity activity, String name, int iconRes) {
        this.activity = activity;
        this.name = name;
    }

    /**
     * Reads an asset as UTF-8 and adds back the newline that readLine drops after each line, so
     * preprocessor lines and line comments in the shader stay separate. A read failure becomes an
     * unchecked RuntimeException naming the file.
     */
    public static String readShader(Context context, String file) {
        StringBuilder source = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                source.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException("Can't read shader " + file, e);
        }
        return source.toString();
    }

    /**
     * The fragment shader reads its image through SAMPLER, defined here as samplerName, so one
     * source serves both the camera and the background texture.
     */
    public int loadProgram(String fragFile, String vertFile, String samplerName) {
        String vertexSource = readShader(activity, vertFile);
        // The define is placed first so it is in effect before the fragment source uses SAMPLER.
        String fragmentSource = "#define SAMPLER " + samplerName + "\n" + readShader(activity, fragFile);
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    /**
     * Runs before the renderer generates its texture names, so the effect's textures get one.
     */
    public void prepare() {
        createTextures();
    }

    public void init() {
        loadShaders();
    }

    /**
     * Mode 0 shows the background bitmap, the other modes the camera texture. Readback always
     * draws a bitmap.
     */
    public void setup() {
        previewProgram = activity.mode == 0 ? backgroundProgram : camProgram;
        effectProgram = backgroundProgram;
    }

    public void release() {
        // previewProgram and effectProgram only refer to these two, so deleting them frees every
        // program held in these fields.
        GLES20.glDeleteProgram(camProgram);
        GLES20.glDeleteProgram(backgroundProgram);
    }

    public void useProgram(int program) {
        // The uniforms are set after glUseProgram because glUniform calls apply to the program
        // currently in use.
        GLES20.glUseProgram(program);
        setUniforms(program);
    }

    public void attachControls(CameraControls controls) {
        addControls(controls);
    }

    public void setEncoder(MediaEncoder encoder) {
        if (usesFrameData()) {
            attach(encoder);
        }
    }

    public String getFilterName() {
        // For example, a name of Glow and a mode name of Soft give "Glow Soft".
        return name + " " + getModeName();
    }

    /**
     * The controls keep their values under their own preference keys, so the bundle holds
     * nothing for the effect.
     */
    public void restoreState(CameraControls controls, Bundle state) {
    }

    public void hide() {
        // A missing controls view is skipped, so calling hide twice, or before the controls exist,
        // does nothing.
        View controls = activity.findViewById(R.id.effect_layout_id);
        if (controls != null) {
            controls.setVisibility(View.GONE);
        }
    }

    public EffectView getSelected() {
        // The base effect reports itself.
        return this;
    }

    /**
     * Only interactive effects take touches.
     */
    public void dispatchTouch(CameraControls.TouchState state) {
    }

    public abstract void createTextures();

    public abstract String getModeName();

    public abstract void loadShaders();

    public abstract void addControls(CameraControls controls);

    public abstract void attach(MediaEncoder encoder);

    public abstract void setUniforms(int program);

    /**
     * Decides whether setEncoder passes the encoder on to attach.
     */
    public abstract boolean usesFrameData();
}
