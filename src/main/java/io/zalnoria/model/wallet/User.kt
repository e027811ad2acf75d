/*
 * Immutable user record whose _id and userId are kept as separate string fields.
 */
package io.zalnoria.model.wallet

data class User(
    val _id: String,
    val firstName: String,
    val lastName: String,
    val userId: String,
    val username: String
)
