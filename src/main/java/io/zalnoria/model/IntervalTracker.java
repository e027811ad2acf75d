package io.zalnoria.model;

/**
 * Response of the location post (PostLocation); no field of it is read.
 */
public class IntervalTracker {
}
