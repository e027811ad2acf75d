/*
 * Declares an empty class with no fields or methods.
 */
package io.zalnoria.help;

public class BuildUtils {
}
