package com.prinodex.drarilia.features.debugtools.api.model.configitem

/**
 * Each item subclass fixes its own type; value gives each type a distinct int.
 */
enum class ConfigType(val value: Int) {
    NAVIGATION(0), //Navigation type config
    INPUT(1), //Input type config
    SWITCH(2), //Switch type config
    ENUM(3), //Enumeration type config
    SWITCH_INPUT(4), //Switch+Input type config
    GROUP(5), //Group type config
}
