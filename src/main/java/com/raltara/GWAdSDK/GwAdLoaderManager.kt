/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.raltara.GWAdSDK

class GwAdLoaderManager {
}
