/*
 * Wraps a RemoteConfigManager instance in a single immutable property.
 */
package app.media

import app.remoteconfig.RemoteConfigManager

class RemoteConfigHolder(val remoteConfig: RemoteConfigManager)
