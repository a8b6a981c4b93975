/*
 * Data-layer enum with the same three names as the domain Onboarding enum.
 */
package com.selvevik.social.data.onboarding.dto

enum class OnboardingDto {

    ABOUT_APP,

    HUSH,

    CALLS,
}
