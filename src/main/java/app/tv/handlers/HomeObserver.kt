/*
 * Feeds home screen LiveData changes into a HomeFragment. For the channel trigger, it rebuilds the
 * tabs only when the value differs from the one last stored in the view model, then stores the new
 * value. For the channel list, on success it replaces the fragment's channels and shows the tabs.
 * On either kind of failure it hides the tabs, shows a message and switches the page to the error
 * state.
 */
package app.tv.handlers

import androidx.lifecycle.Observer
import animation.MessageToaster
import app.player.AppConfig
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import app.utils.NetworkUtil.setViewVisibility
import com.selrevik.video.bean.netapi.response.home.ChannelListResponse
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.fragment.HomeFragment
import com.selrevik.video.tv.views.ViewState

// kind 0 observes the channel trigger, any other kind the channel list result.
class HomeObserver(
    private val fragment: HomeFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val trigger = o as Int?
                val currentTriggerValue = fragment.viewModel().channelChangeTrigger
                // For example, a stored 2 and an incoming 2 skip the refresh, while an incoming 3
                // refreshes and then stores 3.
                if (trigger == null || (currentTriggerValue != trigger)) {
                    fragment.refreshTabs()
                }
                fragment.viewModel().channelChangeTrigger = trigger!!
            }

            else -> {
                val result = o as Result2<ChannelListResponse>?
                when (result) {
                    is Success<ChannelListResponse> -> {
                        // The old list object is cleared before a new ArrayList replaces it, so
                        // any other reference to the old list sees it empty.
                        fragment.channels?.clear()
                        fragment.channels = ArrayList(result.data.list.orEmpty())
                        fragment.tabLayout()?.setViewVisibility(true)
                        fragment.refreshTabs()
                        fragment.selectTab(0)
                    }

                    is Failure -> {
                        fragment.tabLayout()?.setViewVisibility(false)
                        MessageToaster.show(result.msg)
                        fragment.binding().setPage(ViewState.ERROR)
                    }

                    is ErrorResult -> {
                        fragment.tabLayout()?.setViewVisibility(false)
                        MessageToaster.show(AppConfig.context.getString(R.string.fbk_failure))
                        fragment.binding().setPage(ViewState.ERROR)
                    }
                    else -> {}
                }
            }
        }
    }
}
