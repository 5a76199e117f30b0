/*
 * Stand-in for the phone's EGL (a device part): Robolectric leaves javax.* alone and the real EGL is
 * native. Earlier on the test class path than android-all, so libGDX's AndroidGraphics can be built.
 * Its EGL does nothing but report one config, so that a GL ES 2.0 surface counts as available.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig") && args[4] instanceof int[]) ((int[]) args[4])[0] = 1;
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
