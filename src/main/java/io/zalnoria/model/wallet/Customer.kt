/*
 * Holds one customer's identity, contact and company details, a deletion flag, a numeric level and
 * its users, all as read-only values.
 */
package io.zalnoria.model.wallet

data class Customer(
    val _id: String,
    val address: String,
    val companyName: String,
    val companyNationalCode: String,
    val creationDate: String,
    val email: String,
    val firstName: String,
    val isDeleted: Boolean,
    val lastName: String,
    val level: Int,
    val mobileNumber: String,
    val nationalCode: String,
    val telephone: String,
    val users: List<User>
)
