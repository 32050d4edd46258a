/*
 * Covariant marker type, used as keys of the engine capability map.
 */
package net.obverel

public interface Attribute<out T: Any>
