/*
 * Event carrying a portrait id and a nullable cloth id.
 */
package app.home

public data class NavigateToEditor(public val portraitId: String, public val clothId: String?) :
    MainEvent()
