/*
 * Maps each message category to the integer code it carries in type.
 */
package com.selrevik.video.bean.parcel

enum class MessageType(val type: Int) {
    COMMENT(1),
    COMMENT_LIKE(131),
    FOLLOW(132),
    MEDAL(101),
    WISH(102)
}
