/*
 * Per-button double-tap guard that remembers only the last allowed tap's button and time.
 */
package util;

public class ButtonClickUtil {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * True for a second tap of the same button within DIFF ms of the last one.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        if (lastButtonId == buttonId && time - lastClickTime < DIFF) {
            // A refused tap leaves the timestamp alone, so the window counts from the allowed tap:
            // taps at 0, 600 and 1100 ms give false, true, false.
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
