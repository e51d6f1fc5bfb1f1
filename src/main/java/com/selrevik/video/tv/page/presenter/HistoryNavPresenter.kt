/*
 * Renders each menu Item as a title row and tags the row view with its Item. The one title whose
 * Item equals selectedItem is marked selected. The click listener is attached once per holder at
 * creation, while the key listener is set on the title on every bind. Item is Parcelable and
 * compares by id and name, which the selection check relies on.
 */
package com.selrevik.video.tv.page.presenter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.english.R

/*
 * HistoryNavPresenter
 *
 * 菜单的presenter。
 * 包含历史记录、收藏、设置、反馈、账号等。
 */
class HistoryNavPresenter(
    private val keyListener: View.OnKeyListener,
    private val listener: View.OnClickListener
): Presenter() {

    /**
     * Matched with equals, so any Item with the same id and name counts as selected; changing it
     * does not refresh rows already bound.
     */
    var selectedItem: Item? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_history_nav_title, parent, false)
        val viewHolder = ViewHolder(view)
        // One listener serves every row, so it is attached only at creation.
        setOnClickListener(viewHolder, listener)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val holder = viewHolder as ViewHolder
        val navItem = item as Item
        holder.titleView.text = navItem.name
        holder.titleView.isSelected = (navItem == selectedItem)
        // The key listener sits on titleView, but the click listener sits on the holder's root
        // view; these are the same view only when the title is the layout root.
        holder.titleView.setOnKeyListener(keyListener)
        viewHolder.view.tag = navItem
    }

    /**
     * Nothing to release; text, selection, key listener and tag are all overwritten on the next
     * bind.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }

    enum class NavItemType {
        VIEW_HISTORY,
        VIEW_FAVORITE,
        VIEW_SETTINGS,
        VIEW_FEEDBACK,
        VIEW_ACCOUNT;
    }

    class Item(
        val id: NavItemType,
        val name: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is written by name and read back with valueOf, so renaming a constant
            // breaks parcels written earlier.
            parcel.writeString(id.toString())
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Item

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(id=$id, name='$name')"
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads in the same order as writeToParcel; !! throws if either string is null.
         */
        constructor(parcel: Parcel) : this(
            NavItemType.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )
    }
}
