/*
 * Holds a reference and a type as one read-only pair of strings.
 */
package io.zalnoria.model.wallet

data class Source(
    val reference: String,
    val type: String
)
