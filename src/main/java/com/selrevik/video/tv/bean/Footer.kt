package com.selrevik.video.tv.bean

/**
 * The last item of a list: back to top, look around and next page.
 */
class Footer
