/*
 * Holds one static int resource id; the private constructor blocks instantiation.
 */
package com.cydara;

public final class R$string {
    public static int httpapp_name = 2131888857;

    private R$string() {
    }
}
