/*
 * Marks a component API type with the class path of its implementation; runtime retention lets the
 * mediator read it by reflection when auto-mounting.
 */
package com.landalia.lib_compo_mediator.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：放在API上，指明API实现类的路径
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CompoApiClass {
    String apiImplPath();
}
