/*
 * Declares an empty singleton object with no members.
 */
package com.gw.player.kits

object GwMapKits {

}
