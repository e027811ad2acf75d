/*
 * Subtype of TaxResult whose only property carries a Result value.
 */
package io.zalnoria.model.wallet

import io.zalnoria.model.TaxResult

data class ChangeCustomerStatusResponse(
        val result: Result
) : TaxResult()
