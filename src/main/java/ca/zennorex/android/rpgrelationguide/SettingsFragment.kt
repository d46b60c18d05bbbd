/*
 * Shows a fixed list of four settings entries in a RecyclerView and forwards a tap on each entry
 * to the matching method of the host's Callbacks. The host activity must implement Callbacks,
 * because onAttach casts the context to it. A tapped row is highlighted only when the host allows
 * it, and the selected position survives recreation through the saved instance state. After
 * layout, if the host asks, the entry named by the start-setting argument is clicked in code along
 * the same path as a user tap.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SettingsFragment : Fragment() {
  private lateinit var adapter: SettingAdapter
  private lateinit var recyclerView: RecyclerView

  private var callbacks: Callbacks? = null
  /**
   * -1 means no row is selected: bindSettingHolder compares it with each row's layoutPosition,
   * which is never negative for a bound row.
   */
  private var selectedSetting = -1

  /**
   * The getter builds a new list on each read. Each lambda reads callbacks when clicked, so after
   * onDetach a tap does nothing.
   */
  private val settingHolders: List<SettingHolder>
    get() =
      listOf(
        SettingHolder(R.string.settings) { callbacks?.onSettings() },
        SettingHolder(R.string.manage_data_sources) { callbacks?.onManageDataSources() },
        SettingHolder(R.string.manage_games) { callbacks?.onManageGames() },
        SettingHolder(R.string.load_data) { callbacks?.onLoadData() }
      )

  /**
   * shouldInitFirstSetting gates the automatic click after layout, and shouldShowSelectedSetting
   * gates selection highlighting.
   */
  interface Callbacks {
    fun shouldInitFirstSetting(): Boolean
    fun shouldShowSelectedSetting(): Boolean

    fun onSettings()
    fun onManageDataSources()
    fun onManageGames()

    fun onLoadData()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_settings, container, false)

    recyclerView = view.findViewById(R.id.fragment_settings_recyclerview)
    recyclerView.layoutManager = LinearLayoutManager(activity)

    adapter = SettingAdapter(settingHolders)
    recyclerView.adapter = adapter

    // get the current visible setting when Activity is recreated
    if (savedInstanceState != null) {
      // Restores the value written in onSaveInstanceState, or keeps -1 if the key is absent.
      selectedSetting = savedInstanceState.getInt(KEY_SELECTED_SETTING, selectedSetting)
    }

    // Fires on every global layout pass, not only the first. selectItem needs attached child
    // views, so the automatic click waits for layout.
    recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
      if (callbacks?.shouldInitFirstSetting() == true) {
        // The argument is the string resource id stored by newInstance and is matched against
        // SettingHolder.name.
        selectItemByName(arguments!!.getInt(ARG_START_SETTING))
      }
    }

    return view
  }

  private fun selectItem(position: Int) {
    // position is used as a child index among attached rows; with no child at that index, nothing
    // happens.
    val view = recyclerView.getChildAt(position) ?: return
    (recyclerView.getChildViewHolder(view) as SettingViewHolder).onClick(view)
  }

  /**
   * name is a string resource id such as R.string.manage_games. An unknown id gives -1 and is
   * ignored.
   */
  fun selectItemByName(name: Int) {
    val index = adapter.getIndexByName(name)
    if (index < 0) return

    selectItem(index)
  }

  private inner class SettingHolder(
    @StringRes val name: Int,
    val onClickListener: () -> Unit
  )

  private inner class SettingViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    private val textView: TextView = itemView.findViewById(android.R.id.text1)
    private var settingHolder: SettingHolder? = null

    fun bindSettingHolder(holder: SettingHolder) {
      settingHolder = holder
      textView.setText(holder.name)
      textView.setOnClickListener(this)

      // This runs again whenever notifyItemChanged rebinds the row, so the highlight follows
      // selectedSetting.
      itemView.isSelected = (selectedSetting == layoutPosition)
    }

    override fun onClick(v: View) {
      // The highlight is updated first, and then the entry's action runs.
      adapter.setSelectedItem(layoutPosition)

      settingHolder?.onClickListener?.invoke()
    }
  }

  private inner class SettingAdapter(private val mSettingHolders: List<SettingHolder>) : RecyclerView.Adapter<SettingViewHolder>() {

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): SettingViewHolder {
      return SettingViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.simple_list_item_1_divider, parent, false)
      )
    }

    override fun onBindViewHolder(
      holder: SettingViewHolder,
      position: Int
    ) {
      val holderData = mSettingHolders[position]
      holder.bindSettingHolder(holderData)
    }

    override fun getItemCount(): Int = mSettingHolders.size

    /**
     * Linear scan that returns the first matching index, or -1. For example, R.string.manage_games
     * gives 2.
     */
    fun getIndexByName(name: Int): Int {
      mSettingHolders.forEachIndexed { i, holder ->
        if (holder.name == name) return i
      }
      return -1
    }

    /**
     * When the host returns false, nothing changes; null callbacks do not compare equal to false,
     * so selection proceeds. Both the old and the new row are rebound, so moving from 0 to 2
     * redraws rows 0 and 2.
     */
    fun setSelectedItem(position: Int) {
      if (callbacks?.shouldShowSelectedSetting() == false) return
      val previous = selectedSetting
      selectedSetting = position
      notifyItemChanged(previous)
      notifyItemChanged(selectedSetting)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host does not implement Callbacks.
    callbacks = context as Callbacks
  }

  override fun onDetach() {
    super.onDetach()
    callbacks = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(KEY_SELECTED_SETTING, selectedSetting)
  }

  companion object {
    private const val TAG = "SettingsFragment"
    private const val ARG_START_SETTING = "startSetting"
    private const val KEY_SELECTED_SETTING = "selectedSetting"

    /**
     * Stores the starting setting's string resource id in the fragment arguments so it survives
     * recreation.
     */
    fun newInstance(startSetting: Int): SettingsFragment {
      val args = Bundle().apply { putInt(ARG_START_SETTING, startSetting) }

      return SettingsFragment().apply { arguments = args }
    }
  }
}
