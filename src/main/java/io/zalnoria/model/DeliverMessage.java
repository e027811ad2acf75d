package io.zalnoria.model;

/**
 * Deliver Model
 */
public class DeliverMessage {

}
