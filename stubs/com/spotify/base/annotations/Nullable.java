// Stand-in for the Spotify SDK's com.spotify.base.annotations.Nullable (the SDK is served by no
// registry here): marks a method whose result may be null.
package com.spotify.base.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method may return null, so callers check its result. */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Nullable {
}
