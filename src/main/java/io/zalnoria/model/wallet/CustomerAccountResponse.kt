/*
 * Wraps one account result with a success flag, error code, message and time.
 */
package io.zalnoria.model.wallet

data class CustomerAccountResponse(
    val errorCode: String,
    val message: String,
    val result: ResultAccount,
    val success: Boolean,
    val time: String
)
