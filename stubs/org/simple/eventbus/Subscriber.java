/*
 * Stand-in for the AndroidEventBus library (org.simple.eventbus), which no registry serves.
 * Marks a method of a registered object as the receiver of the events posted under tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** The tag the method listens to; the default tag is used by posts that give none. */
    String tag() default EventBus.DEFAULT_TAG;
}
