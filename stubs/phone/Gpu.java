/*
 * Stand-in for the phone's GPU (a device part; Robolectric has none). One GL20 and GL10 that draws
 * nothing: it hands out increasing names for textures, buffers, shaders and programs, reports each
 * shader compiled and each program linked, and answers every other call with zero.
 */
package phone;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;

public final class Gpu {
    private Gpu() {
    }

    public static GL10 create() {
        int[] names = {0};
        return (GL10) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (name.equals("glGetString")) {
                        if ((int) args[0] == GL20.GL_VERSION) return "OpenGL ES 2.0 stand-in";
                        return "stand-in";
                    }
                    if (name.endsWith("InfoLog")) return "";
                    if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) return ++names[0];
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    return null;
                });
    }
}
