/*
 * Stand-in for DRouter (com.didi.drouter), which no registry serves. Only what the app calls.
 */
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity as the target of {@code scheme://host/path}. Kept at run time: the stand-in
 * reads it from the activities the manifest declares (see {@link com.didi.drouter.router.Request}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String scheme() default "";

    String host() default "";

    String path() default "";
}
