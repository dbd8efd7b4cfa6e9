/*
 * Gson-annotated settings for a fetch interval and a try-on input validity duration, both nullable
 * hours.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName as b_2

data class AppConfig(
    @b_2("fetch_interval_in_hour")
    val fetchIntervalInHour: Long?,
    @b_2("tryon_input_valid_duration")
    val tryOnInputValidDurationInHour: Long?,
)
