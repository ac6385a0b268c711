package com.dornelin.scenes.features.home.components

/**
 * Five values together, taken apart with a destructuring declaration.
 */
data class Tuple5<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)
