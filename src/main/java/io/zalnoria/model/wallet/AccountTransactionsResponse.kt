/*
 * Subtype of TaxResult whose only property holds a WalletTransactionResult.
 */
package io.zalnoria.model.wallet

import io.zalnoria.model.TaxResult

data class AccountTransactionsResponse(
        val result: WalletTransactionResult
) : TaxResult()
