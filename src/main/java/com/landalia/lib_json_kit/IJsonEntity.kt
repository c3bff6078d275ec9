package com.landalia.lib_json_kit

/**
 * Marks a class that is written to or read from JSON with [GsonUtils] / [GsonKit].
 */
interface IJsonEntity
