/*
 * Passes item clicks on to the owner selector's listener. The listener is read at click time, so
 * one set or cleared later takes effect, and with none the click is dropped.
 */
package presenter

import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.page.selector.BizBeanPresenterSelector

class ItemClickForwarder(
    val owner: BizBeanPresenterSelector
) : BasePresenter.ItemClickListener<Any, BaseViewHolder> {

    override fun onItemClick(viewHolder: BaseViewHolder, item: Any) {
        val listener = owner.listener
        if (listener != null) {
            listener.onItemClick(viewHolder, item)
        }
    }
}
