/*
 * Adds no fields, so a state-change reply carries only what TaxResult declares.
 */
package io.zalnoria.model.tasklist.ChangeState;

import io.zalnoria.model.TaxResult;

public class ChangeStateResponse extends TaxResult {

}
