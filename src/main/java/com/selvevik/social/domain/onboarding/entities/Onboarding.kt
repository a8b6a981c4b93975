/*
 * Names each onboarding whose shown state the repository tracks separately.
 */
package com.selvevik.social.domain.onboarding.entities

enum class Onboarding {
    ABOUT_APP,
    HUSH,
    CALLS,
}
