// Stand-in for GPUImage's base filter GPUImageFilter (shrunk name e.a.a.a.a.h): instead of a GL shader
// it filters a picture's ARGB pixels on the CPU; the plain filter leaves them unchanged.
package e.a.a.a.a;

public class h {
    /** Uniform values by location, as a shader would receive them through i(location, value). */
    public final float[] uniforms = new float[4];

    /** setFloat: hands a value to the filter at a uniform location. */
    public void i(int location, float value) {
        uniforms[location] = value;
    }

    /** Filters the width x height ARGB pixels in place. */
    public void apply(int[] pixels, int width, int height) {
    }

    /** Channel value (0..1 floats, alpha kept) back into an ARGB pixel. */
    public static int argb(int alpha, float r, float g, float b) {
        return (alpha << 24) | (to255(r) << 16) | (to255(g) << 8) | to255(b);
    }

    private static int to255(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }
}
