/*
 * Compiles one brightness and contrast ShaderProgram from inline GLSL into a static field that
 * actors read; init must run after the GL context exists and before the field is used.
 */
package com.jalrerio.play.util;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.jalrerio.play.manager.SmartLogger;

/**
 * Shaders shared by actors, built once the GL context exists.
 */
public class ShaderUtil {

    /**
     * Brightness and contrast for IContrastActor: uniforms u_brightness and u_contrast, 1 leaves
     * the colour unchanged.
     */
    public static ShaderProgram contrastShader;

    /**
     * Passes position, colour and texture coordinates through, but scales alpha by 255/254 as
     * libGDX's SpriteBatch default shader does, which makes up for packed vertex colours whose
     * alpha tops out at 254/255.
     */
    private static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "  v_color.a = v_color.a * (255.0/254.0);\n"
            + "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "}\n";

    /**
     * Contrast pivots each channel around 0.5 before brightness scales it: a channel of 0.8 with
     * contrast 2 and brightness 1 gives (0.3 × 2 + 0.5) × 1 = 1.1, and with contrast 0.5 gives
     * 0.65; alpha is left as sampled.
     */
    private static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform float u_brightness;\n"
            + "uniform float u_contrast;\n"
            + "void main() {\n"
            + "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
            + "  gl_FragColor = vec4(((c.rgb - 0.5) * u_contrast + 0.5) * u_brightness, c.a);\n"
            + "}\n";

    public static void init() {
        contrastShader = new ShaderProgram(VERTEX, FRAGMENT);
        // A failed compile is only logged, and contrastShader still holds the uncompiled program.
        if (!contrastShader.isCompiled()) {
            SmartLogger.getInstance().error(ShaderUtil.class, contrastShader.getLog());
        }
    }
}
