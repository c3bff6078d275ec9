/*
 * Stand-in for the outside text utility library (package textutils), which is not served.
 * Called members only.
 */
package textutils;

public class StrUtils {
    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
