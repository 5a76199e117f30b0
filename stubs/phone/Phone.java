/*
 * Stand-in for the phone around the app (a device; Robolectric counts as its Android). It starts
 * AndroidLauncher as Android would, plays the GL thread that Robolectric never runs (surface created
 * and changed at 800 x 480, then frames about 60 a second in real time), puts a finger on the game's
 * view as MotionEvents and prints the app's log.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.nordaria.shootingtreys.AndroidLauncher;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class Phone {
    private static final int WIDTH = 800, HEIGHT = 480;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl = Gpu.create();

    public Phone() {
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frame();
    }

    /** Draws one frame, about 16 ms after the one before. */
    public void frame() {
        LockSupport.parkNanos(16_000_000);
        graphics.onDrawFrame(gl);
    }

    /** Draws frames for the given milliseconds. */
    public void run(long millis) {
        runUntil(() -> false, millis);
    }

    /** Draws frames until the condition holds; false if it still does not after the given milliseconds. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.nanoTime() + millis * 1_000_000;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            frame();
        }
        return true;
    }

    /** A finger down for three frames on a point of the game's 320 x 240 world (y up). */
    public void tap(float x, float y) {
        float screenX = x * WIDTH / 320, screenY = HEIGHT - y * HEIGHT / 240;
        touch(MotionEvent.ACTION_DOWN, screenX, screenY);
        for (int i = 0; i < 3; i++) frame();
        touch(MotionEvent.ACTION_UP, screenX, screenY);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Whether the app has asked Android to end it. */
    public boolean exited() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.isFinishing();
    }
}
