package adapters

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationPrefRowBinding
import com.elvatix.torrid.model.CordialAppNotificationsOptions
import com.torrid.android.R
import util.NotificationPermissionHelper

/**
 * The app-notification rows of the communication preferences, one checkbox each. While the app may
 * not post notifications, ticking a row asks for the permission (the system settings below API 33
 * or after a refusal) and locks the rows; the screen's launcher callbacks then tick or clear the
 * row named by [selectedValue]/[selectedPosition] and unlock them with [setSelectionEnabled].
 */
class CordialAppNotificationsAdapter(
    val options: ArrayList<CordialAppNotificationsOptions>,
    private val permissionLauncher: ActivityResultLauncher<String>?,
    private val settingsLauncher: ActivityResultLauncher<Intent>?,
    private val notificationsAllowed: Boolean,
) : RecyclerView.Adapter<CordialAppNotificationsAdapter.RowViewHolder>() {

    // The row waiting for the permission answer; null until a row asks.
    var selectedValue: String? = null
        private set
    var selectedPosition: Int? = null
        private set
    private var selectionEnabled = true

    class RowViewHolder(val binding: NotificationPrefRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(NotificationPrefRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val option = options[position]
        holder.binding.tvRowTitle.text = option.label
        holder.binding.tvRowDesc.text = option.subLabel
        holder.binding.imgCheckbox.setImageResource(R.drawable.check_btn_selectors)
        holder.binding.imgCheckbox.isSelected = option.isChecked == true
        holder.binding.imgCheckbox.setOnClickListener { onRowClicked(holder, option) }
        holder.binding.container.setOnClickListener { onRowClicked(holder, option) }
    }

    private fun onRowClicked(holder: RowViewHolder, option: CordialAppNotificationsOptions) {
        if (!selectionEnabled) return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // Unticking, or ticking once notifications are allowed, needs no permission.
        if (option.isChecked == true || notificationsAllowed) {
            option.isChecked = option.isChecked != true
            notifyItemChanged(position)
            return
        }
        val activity = holder.itemView.context as? Activity ?: return
        selectedValue = option.value
        selectedPosition = position
        selectionEnabled = false
        NotificationPermissionHelper.requestNotificationPermission(
            activity,
            permissionLauncher,
            settingsLauncher,
            {
                settingsLauncher?.launch(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                )
            }
        ) { granted ->
            // Only reached when notifications were allowed in the meantime.
            option.isChecked = granted
            selectionEnabled = true
            notifyItemChanged(position)
        }
    }
}
