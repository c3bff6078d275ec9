/*
 * A final holder that cannot be instantiated and has no members.
 */
package com.landalia.lib_pinyin;

public final class PinyinResources {
    private PinyinResources() {
    }
}
