/*
 * The README's start command: the phone stand-in starts the app and plays the steps given in -Dtaps,
 * such as "160,150 1000 160,120 3000": "x,y" taps that point of the game's 320 x 240 world (y up), a
 * bare number draws frames for that many milliseconds. It then prints whether the app exited.
 */
package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Phone phone = new Phone();
        for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
            if (step.contains(",")) {
                String[] point = step.split(",");
                phone.tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
            } else if (!step.isEmpty()) {
                phone.run(Long.parseLong(step));
            }
        }
        phone.run(1000);
        System.out.println("PHONE: app exited: " + phone.exited());
    }
}
