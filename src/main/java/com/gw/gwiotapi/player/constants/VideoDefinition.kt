/*
 * Three definition levels, observed and set through ILivePlayer's definition members.
 */
package com.gw.gwiotapi.player.constants

enum class VideoDefinition {
    Low, Mid, High
}
