// Stand-in for the VelteLio deep-link SDK's @MLinkRouter: marks an activity as the target of links.
package cn.veltelio.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The link keys that open the annotated activity (see MLinkAPI.router for how a link's key is read). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkRouter {
    String[] keys();
}
