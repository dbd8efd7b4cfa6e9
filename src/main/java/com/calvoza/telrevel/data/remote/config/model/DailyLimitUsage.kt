/*
 * Pairs a daily editor limit count with an optional list of service name strings.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName as b_2

data class DailyLimitUsage(
    @b_2("editor_limit") val limit: Int,
    @b_2("limit_usage_services") val limitUsageServices: List<String>?
)
