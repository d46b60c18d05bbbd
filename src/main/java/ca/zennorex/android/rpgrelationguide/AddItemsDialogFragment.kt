/*
 * Shows a dialog where the user filters one game's items by text and ticks the ones to add, then
 * returns the ticked item ids through the fragment result API. onCreateDialog loads the game from
 * the id that newInstance stored, wires the search box so every edit reruns doSearch, and restores
 * any saved search text and selection. doSearch either builds an ItemAdapter over a requery Result
 * or swaps in a new Result. Ticked ids live in selectedItems, which the holders,
 * onSaveInstanceState and add all share, and getSelectedItems reads them back from the result
 * bundle.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import io.requery.query.Result
import io.requery.sql.ResultSetIterator
import java.sql.SQLException

class AddItemsDialogFragment : DialogFragment() {
    private lateinit var resultRecyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private var resultRecyclerViewAdapter: ItemAdapter? = null
    /**
     * Ids of ticked items, kept apart from the views. A tick survives scrolling, a search that
     * hides the item, and recreation. Adding the same id twice keeps one entry.
     */
    private val selectedItems = HashSet<Int>()
    private lateinit var dbManager: DbManager
    /**
     * While this is null, doSearch does nothing and the list stays empty.
     */
    private var game: GameEntity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_add_items, null)

        searchEditText = v.findViewById(R.id.dialog_fragment_add_items_search)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
                /* no-op */
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                /* no-op */
            }

            override fun afterTextChanged(editable: Editable) {
                doSearch()
            }
        })

        resultRecyclerView = v.findViewById(R.id.dialog_fragment_add_items_recyclerview)
        resultRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))

        dbManager = DbManager.get(requireContext())
        // requireArguments throws if the fragment was not built with arguments, as newInstance
        // does.
        game = dbManager.getGame(requireArguments().getInt(ARG_GAME_ID))

        if (savedInstanceState != null) {
            // setText fires the TextWatcher, so this already runs one search before the saved
            // ticks are put back.
            searchEditText.setText(savedInstanceState.getString(KEY_SEARCH))
            selectedItems.clear()
            val selectedItemsArray = savedInstanceState.getIntArray(KEY_SELECTED_ITEMS)
            selectedItems.addAll(selectedItemsArray?.asIterable() ?: emptyList())
        }

        // On a fresh dialog no text change has fired yet, so this call fills the list. On restore
        // it runs a second query, which replaces the result from the watcher's search.
        doSearch()

        return AlertDialog.Builder(requireActivity())
                .setView(v)
                .setTitle(R.string.add_items)
                .setPositiveButton(R.string.add) { _, _ -> add() }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SEARCH, searchEditText.getText().toString())
        outState.putIntArray(KEY_SELECTED_ITEMS, selectedItems.toIntArray())
    }

    private fun doSearch() {
        game?.let {
            val items = dbManager.getItems(it, searchEditText.getText().toString())
            // The adapter is made once and then reused, so that the items setter can close the
            // previous result's iterator before taking the new one.
            if (resultRecyclerViewAdapter == null) {
                resultRecyclerViewAdapter = ItemAdapter(items)
                resultRecyclerView.adapter = resultRecyclerViewAdapter
            } else {
                resultRecyclerViewAdapter!!.items = items
                // The whole result is replaced with no diff, so every row is rebound.
                resultRecyclerViewAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun add() {
        val results = Bundle().also {
            it.putIntArray(EXTRA_SELECTED_ITEMS, selectedItems.toIntArray())
        }
        sendResult(results)
    }

    private fun sendResult(data: Bundle) {
        // The tag is the request key, so a listener must use this fragment's tag. With no tag, the
        // selection is silently dropped.
        tag?.let {
            setFragmentResult(it, data)
        }
    }

    private inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemNameTextView: TextView = itemView.findViewById(R.id.list_item_checkbox_text)
        private val itemSelectedCheckbox: CheckBox = itemView.findViewById(R.id.list_item_checkbox_checkbox)
        /**
         * Stays -1 until the first bindItem.
         */
        private var itemId: Int = -1

        init {
            // Set once per holder. It reads itemId when it fires, so it always acts on the item
            // bound at that moment.
            itemSelectedCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedItems.add(itemId)
                } else {
                    selectedItems.remove(itemId)
                }
            }
        }

        fun bindItem(item: ItemEntity) {
            itemId = item.id
            itemNameTextView.text = item.name
            // This fires the checked listener. itemId is already updated above, so it only re-adds
            // or re-removes this item's own id. If itemId were set after this line, the previously
            // bound item's id would be changed.
            itemSelectedCheckbox.isChecked = selectedItems.contains(item.id)
        }
    }

    private inner class ItemAdapter(initItems: Result<ItemEntity>) : RecyclerView.Adapter<ItemHolder>() {
        var items: Result<ItemEntity> = initItems
            set(value) {
                // The replaced result's cursor is closed
                iterator.close()
                field = value
                updateResultProperties()
            }
        /**
         * Cast so rows can be fetched by position and the underlying Cursor reached.
         */
        private lateinit var iterator: ResultSetIterator<ItemEntity>

        private var intSize: Int = 0

        init {
            // Row ids are database item ids, which lets RecyclerView keep holders tied to items
            // when the result is swapped.
            setHasStableIds(true)

            updateResultProperties()
        }

        private fun updateResultProperties() {
            iterator = items.iterator() as ResultSetIterator<ItemEntity>

            try {
                // The Cursor gives the row count without reading every row. SQLException is
                // checked, so it is rethrown unchecked.
                val cursor = iterator.unwrap(Cursor::class.java)
                intSize = cursor.count
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val v = LayoutInflater.from(activity).inflate(R.layout.list_item_checkbox, parent, false)
            return ItemHolder(v)
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // Random access into the open result at the adapter position.
            val item = iterator[position]
            holder.bindItem(item)
        }

        override fun getItemCount(): Int {
            return intSize
        }

        override fun getItemId(position: Int): Long {
            return iterator[position].id.toLong()
        }
    }

    companion object {
        private const val TAG = "AddItemsDialogFragment"

        private const val ARG_GAME_ID = "game_id"

        private const val EXTRA_SELECTED_ITEMS = "extra_selected_items"

        private const val KEY_SEARCH = "search"
        private const val KEY_SELECTED_ITEMS = "selected_items"

        fun newInstance(game: GameEntity): AddItemsDialogFragment {
            val args = Bundle()
            args.putInt(ARG_GAME_ID, game.id)
            val fragment = AddItemsDialogFragment()
            fragment.arguments = args

            return fragment
        }

        /**
         * A null bundle or a missing key gives an empty set. For example, an array of 4 and 9
         * becomes the set {4, 9}.
         */
        fun getSelectedItems(data: Bundle?): Set<Int> {
            if (data == null) {
                return emptySet()
            }

            return data.getIntArray(EXTRA_SELECTED_ITEMS)?.toSet() ?: emptySet()
        }
    }
}
