/*
 * Extracts a key of type k from a value of type v.
 */
package com.landalia.lib_district_code;

public interface KeySort<k, v> {

    k getKey(v v);
}
