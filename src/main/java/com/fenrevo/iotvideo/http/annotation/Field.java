/*
 * Marks a parameter with its request-body field name and type, String by default. SOURCE retention
 * drops it from compiled classes, so reflection cannot read it.
 */
package com.fenrevo.iotvideo.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数在请求体中的字段名及类型
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface Field {
    String value();

    Class<?> type() default String.class;
}
