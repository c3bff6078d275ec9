package com.gw.gwiotapi.database

const val DB_FILE_NAME = "gwiot.db"
/**
 * Any change to the entity schema requires raising this value.
 */
const val DB_VERSION = 12
