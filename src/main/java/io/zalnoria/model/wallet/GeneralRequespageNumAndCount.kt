/*
 * Mutable paging and filter fields; every field has a default, so no-argument construction works.
 */
package io.zalnoria.model.wallet

data class GeneralRequespageNumAndCount(
    var count: Int=0,
    var pageNum: Int=0,
    var customerId: String="",
    var accountId: String="",
)
