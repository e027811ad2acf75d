/*
 * Pairs one customer with a list of accounts and a separately stored count.
 */
package io.zalnoria.model.wallet

data class ResultAccount(
    val accounts: List<Account>,
    val count: Int,
    val customer: Customer
)
