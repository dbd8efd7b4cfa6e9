/*
 * Holds the costume list that the view model publishes; it is empty before loading and after a
 * failed request.
 */
package app.telrevel.ui

import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

class CostumeListState(
    val traditionalCostumes: List<TraditionalCostume>
)
