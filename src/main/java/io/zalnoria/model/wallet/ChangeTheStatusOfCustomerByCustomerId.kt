/*
 * Single-field record holding one customer id as a string.
 */
package io.zalnoria.model.wallet

data class ChangeTheStatusOfCustomerByCustomerId(
        val customerId: String
)
