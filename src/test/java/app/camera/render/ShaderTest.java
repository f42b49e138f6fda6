/*
 * Each test reads shader sources from the app assets through EffectView.readShader, writes them to
 * a temporary directory and runs glslangValidator to link them and print the program's reflection.
 * expectNames then looks for each attribute and uniform name in that output. The tests need the
 * validator at /usr/bin and fail on any non-zero exit, using the validator's output as the
 * message.
 */
package app.camera.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shaders from the assets compile and link as GLSL ES 1.00 under Debian's glslangValidator
 * (glslang-tools), and the programs expose every attribute and uniform the renderer and
 * CnvEffect bind.
 */
@RunWith(RobolectricTestRunner.class)
public class ShaderTest {
    /**
     * Names that both programs must expose; EFFECT adds the ones that only the effect shader
     * declares.
     */
    static final String COMMON = "camTextureTransform iResolution vr_mode position camTexCoordinate";
    static final String EFFECT = COMMON + " lut noise mode size h_low h_high";

    @Test
    public void effectProgramsLinkWithEveryBoundName() throws Exception {
        // CnvEffect.loadShaders: the camera and the background program, from one source
        expectNames(link("blur.vert.glsl", "blur.frag.glsl", "camTexture"), EFFECT + " camTexture");
        // The same sources are linked a second time with a different SAMPLER define, since each
        // define yields its own program.
        expectNames(link("blur.vert.glsl", "blur.frag.glsl", "background"), EFFECT + " background");
    }

    @Test
    public void passThroughProgramLinks() throws Exception {
        // The pass-through program lacks iResolution and vr_mode, so they are removed from the
        // expected list.
        expectNames(link("simple.vert.glsl", "simple.frag.glsl", null), COMMON.replace("iResolution vr_mode ", "") + " camTexture");
    }

    /** Builds the sources as EffectView.loadProgram does; returns the validator's reflection. */
    String link(String vert, String frag, String sampler) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("shaders").toFile();
        File v = write(new File(dir, "p.vert"), EffectView.readShader(context, vert));
        File f = write(new File(dir, "p.frag"),
                (sampler == null ? "" : "#define SAMPLER " + sampler + "\n") + EffectView.readShader(context, frag));
        Process p = new ProcessBuilder("/usr/bin/glslangValidator", "-l", "-q", v.getPath(), f.getPath())
                .redirectErrorStream(true).start();
        // The output is read in full before waitFor, so a long output cannot leave the process
        // blocked on a full pipe; stderr is merged into it.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** A shader without #version is GLSL ES 1.00 on a device; the validator is told so. */
    static File write(File file, String source) throws Exception {
        Files.write(file.toPath(), ("#version 100\n" + source).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static void expectNames(String reflection, String names) {
        for (String name : names.split(" ")) {
            // Requiring a newline before the name and a colon after it keeps a name such as
            // position from matching inside a longer one.
            assertTrue(name + " in\n" + reflection, reflection.contains("\n" + name + ":"));
        }
    }
}
