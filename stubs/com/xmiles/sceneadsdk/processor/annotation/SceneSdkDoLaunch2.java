/*
 * Stand-in for the ad SDK's mark on an app launch handler; the stand-in's registration is the list
 * in LaunchHandleRegistry.
 */
package com.xmiles.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SceneSdkDoLaunch2 {
}
