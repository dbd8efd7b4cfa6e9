/*
 * Onboarding toggle flags, with JSON key default_on mapped to switchOn, and @Keep stops shrinking
 * from stripping the class.
 */
package com.calvoza.telrevel.data.remote.config.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OnboardingPlanConfig(
    @b_2("show_toggle") val showToggle: Boolean?,
    @b_2("default_on") val switchOn: Boolean?,
)
