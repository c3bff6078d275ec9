/*
 * Offers one static session-error hook whose body is empty, so calls have no effect.
 */
package com.landalia.g_saas.kits;

public class SessionErrorUtils {
    public static void onSessionErrorDefaultAction(){
    }
}
