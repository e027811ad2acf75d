/*
 * Immutable record of one account: balance, credit and creationDate are kept as strings, accountNo
 * as an Int, plus three Boolean flags.
 */
package io.zalnoria.model.wallet

data class Account(
    val _id: String,
    val accountNo: Int,
    val accountType: String,
    val balance: String,
    val bankAccountNo: String,
    val creationDate: String,
    val credit: String,
    val customerId: String,
    val customerName: String,
    val isDefault: Boolean,
    val isDeleted: Boolean,
    val isEnable: Boolean,
    val type: String
)
