/*
 * Holder class that cannot be instantiated and declares no members.
 */
package com.landalia.lib_compo_mediator;

public final class CompoResources {


    private CompoResources() {

    }

}
