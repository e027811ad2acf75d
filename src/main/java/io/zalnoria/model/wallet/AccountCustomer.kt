/*
 * Pairs a customer's id with their name, both as plain strings.
 */
package io.zalnoria.model.wallet

data class AccountCustomer(
    val customerId: String,
    val customerName: String
)
