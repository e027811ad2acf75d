package io.zalnoria.help;

/**
 * Name holder only: GPSTracker3 takes its log tag from this class's simple name. Location itself
 * is found by GPSTracker3 and PlaceGPSTracker.
 */
public class GPSTracker {
}
