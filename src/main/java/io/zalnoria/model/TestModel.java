/*
 * Declares an empty class with no fields or behaviour.
 */
package io.zalnoria.model;

public class TestModel {
}
