/*
 * An empty ViewModel with no state or behavior of its own.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.ViewModel

class PlayerDetailViewModel : ViewModel()
