package com.selrevik.video.tv.bean

/**
 * The switches on the settings page.
 */
enum class CheckId {
    /**
     * A SettingsCheckbox carries one of these as its id.
     */
    CAT2,
    PLAYER_CORE,
    TEST_HOST,
}
