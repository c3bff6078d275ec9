/*
 * Distinguishes image media from video media; these are the only two kinds.
 */
package com.gw.gwiotapi.entities

enum class MediaType {

    IMAGE,

    VIDEO

}
