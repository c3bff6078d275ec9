/*
 * Reports a request's outcome: a typed result, or an integer error code.
 */
package com.landalia.t_saas.message;

public interface OnPenetrateListener<T> {

    void onPenetrateSuccess(T s);

    void onPenetrateError(int code);

}
