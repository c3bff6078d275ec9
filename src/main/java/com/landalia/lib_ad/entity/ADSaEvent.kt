package com.landalia.lib_ad.entity

/**
 * Names ad stages: load start, error or success, show, click.
 */
enum class ADSaEvent {

    ON_START_LOAD,
    ON_LOAD_ERROR,
    ON_LOAD_SUCCESS,
    ON_SHOW_AD,
    ON_CLICK_AD

}
