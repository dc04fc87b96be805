package com.ixrara.clubcard.feature.auth.userinfo

/**
 * Where the user info header is embedded. PREFERENCES is the header of the More screen.
 */
enum class UserInfoViewType {
    PREFERENCES
}
