/*
 * Null-safe emptiness test: true for null or zero length, and whitespace counts as content.
 */
package util;

public class StrUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
