/*
 * Holds one wallet transaction record; amount and creationDate are Strings, so callers must parse
 * them before doing arithmetic or ordering.
 */
package io.zalnoria.model.wallet

data class WalletTransactions(
    val _id: String,
    val accountId: String,
    val accountNo: String,
    val amount: String,
    val bankAccountNo: String,
    val creationDate: String,
    val description: String,
    val source: Source,
    val type: String,
    val userId: String
)
