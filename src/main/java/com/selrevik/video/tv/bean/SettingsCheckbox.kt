package com.selrevik.video.tv.bean

/**
 * One switch row on the settings page.
 */
class SettingsCheckbox(val id: CheckId)
