/*
 * Wraps a Result payload with a success flag, error code, message and time string.
 */
package io.zalnoria.model.wallet

data class WalletGetCustomersResponse(
    val errorCode: String,
    val message: String,
    val result: Result,
    val success: Boolean,
    val time: String
)
