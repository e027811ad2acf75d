/*
 * Groups a customer list with a deletion flag and a count stored apart from the list.
 */
package io.zalnoria.model.wallet

data class Result(
    val count: Int,
    val customers: List<Customer>,
    val isDeleted: Boolean
)
