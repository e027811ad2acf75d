/*
 * Bundles an Account with a transaction list; count is stored as given, not derived from the
 * list's size.
 */
package io.zalnoria.model.wallet

data class WalletTransactionResult(
	val count: Int,
	val account: Account,
	val transactions: List<WalletTransactions>
)
