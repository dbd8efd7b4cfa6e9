/*
 * An empty abstract base type with no members or behavior of its own.
 */
package app.editor2;

public abstract class BaseLayoutHolder {
}
