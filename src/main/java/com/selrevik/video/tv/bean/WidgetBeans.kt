package com.selrevik.video.tv.bean

import android.graphics.drawable.Drawable

/**
 * The widget cards of the type-two to type-seven rows.
 */
class Content {
    class DataBean {
        /**
         * url, name and desc may each be null; isBigPic is always set.
         */
        class WidgetsBean(val url: String?, val name: String?, val desc: String?, val isBigPic: Boolean)
    }
}

/**
 * A type-seven row: its first widget spans both lines of the grid.
 */
class TypeSeven(val widgetsBeanList: List<Content.DataBean.WidgetsBean>)

/**
 * An installed app's icon and name.
 */
class AppInfo(@JvmField val icon: Drawable?, @JvmField val name: String?)
