/*
 * Declares an empty class that holds no fields and defines no behavior.
 */
package com.raltara.gwAdvertise.httpentity

class GwAdInfoEntity {
}
