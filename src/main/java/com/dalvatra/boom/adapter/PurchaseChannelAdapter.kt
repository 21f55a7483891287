/*
 * Lists payment channel ids in a RecyclerView. Each bound id maps to a title and icon, and a tap
 * reports the row view and position to an optional listener. Dividers change with screen
 * orientation, and rows whose id has no title are hidden.
 */
package com.dalvatra.boom.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.dalvatra.boom.R
import com.dalvatra.boom.enums.PurchaseChannel

class PurchaseChannelAdapter() : RecyclerView.Adapter<PurchaseChannelAdapter.ChannelViewHolder>() {
    private var channels: MutableList<String> = mutableListOf()
    private lateinit var context: Context
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * context is set only here, so the adapter must be built this way before any holder is created
     * or bound.
     */
    constructor(context: Context, dataList: List<String>) : this() {
        this.context = context
        this.channels = dataList.toMutableList()
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        var title = ""
        var drawable: Drawable? = null
        val item = channels[position]
        // ALI_APP maps to Alipay and WX_H5 to WeChat. Any other id keeps an empty title, so its
        // row is hidden but still counts toward the item count.
        when (item) {
            PurchaseChannel.ALI_APP.value -> {
                title = context.getString(R.string.aliPay)
                drawable = ContextCompat.getDrawable(context, R.mipmap.boom_ic_zfb)!!
            }
            PurchaseChannel.WX_H5.value -> {
                title = context.getString(R.string.wechatPay)
                drawable = ContextCompat.getDrawable(context, R.mipmap.boom_ic_wechat)!!
            }

            else -> drawable = ContextCompat.getDrawable(context, R.mipmap.boom_ic_zfb)!!

        }


        // Landscape shows the right divider and keeps the bottom divider's space invisible;
        // portrait shows only the bottom divider.
        holder.dividerRight?.visibility = if (ScreenUtils.isLandscape()) View.VISIBLE else View.GONE
        holder.divider?.visibility = if (ScreenUtils.isLandscape()) View.INVISIBLE else View.VISIBLE
        holder.titleView?.text = title
        holder.iconView?.setImageDrawable(drawable)
        holder.itemView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reports the position captured when this row was bound; nothing happens when no
                // listener is set.
                listener?.let { it.onItemClick(holder.itemView, position) }
            }

        })
    }

    override fun getItemCount(): Int {
        // Same as channels.size, so an empty list gives 0.
        return if (channels.isNotEmpty()) channels.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_purchase_channel, parent, false))
    }

    class ChannelViewHolder : RecyclerView.ViewHolder {
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var dividerRight: View? = null
        var divider: View? = null

        /**
         * Views missing from the item layout stay null, and the bind code skips them through the
         * null-safe calls.
         */
        constructor(itemView: View) : super(itemView) {
            this.titleView = itemView.findViewById(R.id.tv_purchase_channel)
            this.iconView = itemView.findViewById(R.id.iv_purchase_channel)
            this.dividerRight = itemView.findViewById(R.id.view_divider_right)
            this.divider = itemView.findViewById(R.id.view_divider)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
