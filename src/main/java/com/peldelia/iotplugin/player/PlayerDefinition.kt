/*
 * Maps integer definition codes 1, 2 and 3 to LD, SD and HD.
 */
package com.peldelia.iotplugin.player

enum class PlayerDefinition(val definition: Int) {
    LD(1),
    SD(2),
    HD(3);

    companion object {
        fun transform(definition: Int): PlayerDefinition {
            for (entry in PlayerDefinition.values()) {
                if (entry.definition == definition) {
                    return entry
                }
            }
            // Any unmatched code, for example 0 or 5, falls back to SD instead of failing.
            return PlayerDefinition.SD
        }

    }
}
