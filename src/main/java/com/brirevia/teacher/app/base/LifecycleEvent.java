/*
 * Lifecycle stages sent through the base classes' subjects. Declaration order matters, since
 * BaseLife disposes on any event ordered before CREATE, which is only DESTROY.
 */
package com.brirevia.teacher.app.base;

public enum LifecycleEvent {
    DESTROY, CREATE ,START ,PAUSE, STOP, RESUME,   /**
     * FRAGMENT
     */
    ATTACH, CREATE_VIEW, DESTROY_VIEW, DETACH
}
