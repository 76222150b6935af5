/*
 * Global tap throttle: one static timestamp is shared by all callers, so a tap on any control
 * restarts the window for every other.
 */
package cn.zalrania.view.utils;

public class Utils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the tap is let through: at least MIN_DELAY_TIME ms have passed since the last tap.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = curClickTime - lastClickTime >= MIN_DELAY_TIME;
        // Updated even when the tap is refused, so rapid repeated taps keep pushing the window
        // forward.
        lastClickTime = curClickTime;
        return flag;
    }
}
