/*
 * Declares an empty abstract base type with no members and no behavior.
 */
package app.editor2;

public abstract class AbstractHolder {}
