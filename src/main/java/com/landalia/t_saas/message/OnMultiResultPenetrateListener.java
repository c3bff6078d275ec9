/*
 * Lets one request deliver several results to the same callback.
 */
package com.landalia.t_saas.message;

//一个请求返回多个结果使用
public interface OnMultiResultPenetrateListener <T> extends OnPenetrateListener<T> {

    boolean hasMoreData(T t);
}
