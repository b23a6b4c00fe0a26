/*
 * Adapters for each transfer tab's list. All of them inflate the same row layout and differ only
 * in how they fill the name, the description and the icon. Media rows show durations as minutes
 * and seconds and sizes in short, locale-aware units. Contact rows with no number are letter
 * headers on a grey background. App rows also show the app's icon.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.graphics.Color
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evraria.lib_base.entity.MediaEntity
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessItemBinding
import com.evraria.module_wireless_ransmission.entity.ApkInfoEntity
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity

/**
 * The rows of the transfer tabs; all of them show a name and a line below it in adapter_wireless_item.
 */
abstract class WirelessItemAdapter<T>(context: Context) : BaseRvAdapter<T, AdapterWirelessItemBinding>(context) {
    /**
     * attachToParent is false because the RecyclerView adds the row itself.
     */
    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup?) =
        AdapterWirelessItemBinding.inflate(from, parent, false)

    /**
     * Uses the platform's short, rounded, locale-aware file size format with the adapter's
     * context.
     */
    fun formatSize(size: Long): String = Formatter.formatShortFileSize(context, size)
}

/**
 * Minutes are not capped at 60, so 3,725,000 ms gives "62:05", and 61,000 ms gives "01:01".
 */
private fun formatDuration(millis: Long) = "%02d:%02d".format(millis / 60000, millis / 1000 % 60)

class WirelessLocalVideoAdapter(context: Context) : WirelessItemAdapter<MediaEntity>(context) {
    override fun bindView(binding: AdapterWirelessItemBinding, entity: MediaEntity, position: Int) {
        binding.tvName.text = entity.name
        binding.tvDesc.text = formatDuration(entity.duration)
    }
}

class WirelessAudioAdapter(context: Context) : WirelessItemAdapter<MediaEntity>(context) {
    override fun bindView(binding: AdapterWirelessItemBinding, entity: MediaEntity, position: Int) {
        binding.tvName.text = entity.name
        // Two spaces separate the duration from the size.
        binding.tvDesc.text = formatDuration(entity.duration) + "  " + formatSize(entity.size)
    }
}

class WirelessFileAdapter(context: Context) : WirelessItemAdapter<MediaEntity>(context) {
    override fun bindView(binding: AdapterWirelessItemBinding, entity: MediaEntity, position: Int) {
        binding.tvName.text = entity.name
        // Shows the size, then the full path.
        binding.tvDesc.text = formatSize(entity.size) + "  " + entity.path
    }
}

class WirelessContactsAdapter(context: Context) : WirelessItemAdapter<PinYinContactsInfoEntity>(context) {
    override fun bindView(binding: AdapterWirelessItemBinding, entity: PinYinContactsInfoEntity, position: Int) {
        binding.tvName.text = entity.itemName
        binding.tvDesc.text = entity.number
        // Both visibility and background are set on every bind, so a recycled row never keeps the
        // look of a header or of a contact from its last use.
        binding.tvDesc.visibility = if (entity.number == null) View.GONE else View.VISIBLE
        binding.root.setBackgroundColor(if (entity.number == null) Color.parseColor("#EEEEEE") else Color.TRANSPARENT)
    }
}

class WirelessApkAdapter(context: Context) : WirelessItemAdapter<ApkInfoEntity>(context) {
    override fun bindView(binding: AdapterWirelessItemBinding, entity: ApkInfoEntity, position: Int) {
        // Only the app adapter shows ivIcon; the other adapters leave it at the layout's default
        // visibility.
        binding.ivIcon.visibility = View.VISIBLE
        binding.ivIcon.setImageDrawable(entity.icon)
        binding.tvName.text = entity.name
        // An empty version name leaves two spaces before the package name.
        binding.tvDesc.text = entity.versionName + "  " + entity.packageName
    }
}
