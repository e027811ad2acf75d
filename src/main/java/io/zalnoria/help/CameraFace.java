/*
 * Names the two camera directions, front and back, as enum constants.
 */
package io.zalnoria.help;

public enum CameraFace {
    FRONT, BACK
}
