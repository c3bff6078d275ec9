/*
 * Retained at runtime on a type, so reflection can read the functionType string the type carries.
 */
package com.landalia.iotvideo.httpviap2p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 经P2P转发的http服务所属功能类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpViaP2PClass {
    String functionType();
}
