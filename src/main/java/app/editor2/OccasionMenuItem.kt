/*
 * Pairs an Occasion with an integer count as one immutable value.
 */
package app.editor2

import com.calvoza.telrevel.data.model.Occasion

data class OccasionMenuItem(val occasion: Occasion, val count: Int)
