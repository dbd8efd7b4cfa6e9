/*
 * Pairs a name with a boolean; data-class equality compares both.
 */
package app.gate

data class GateKeeper(val name: String, val value: Boolean)
