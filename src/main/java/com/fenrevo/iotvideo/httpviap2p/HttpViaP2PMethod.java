/*
 * Gives the HTTP method and path VasMgr sends for an interface method. Without it VasMgr uses GET
 * and an empty path.
 */
package com.fenrevo.iotvideo.httpviap2p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 经P2P转发的http请求的方法与路径
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpViaP2PMethod {
    String method();

    String url();
}
