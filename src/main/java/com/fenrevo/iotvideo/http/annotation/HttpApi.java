/*
 * Attaches a description to a method. SOURCE retention keeps it out of the compiled class, so it
 * is never visible at run time.
 */
package com.fenrevo.iotvideo.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口说明
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface HttpApi {
    String value();
}
