package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import kotlin.math.ceil
import kotlin.math.floor

/**
 * On-screen keyboard of A to Z plus space, backspace and clear, wrapped into evenly filled rows
 * that keep each key at least its minimum width.
 */
class KeyboardFragment : Fragment() {
    private lateinit var keyboardLayout: LinearLayout

    /**
     * Keys do nothing while this is null; the host sets it.
     */
    var keyboardListener: KeyboardListener? = null

    interface KeyboardListener {
        fun addChar(char: Char?)
        fun backspace()
        fun clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_keyboard, container, false)

        keyboardLayout = view.findViewById(R.id.fragment_keyboard_layout)

        // Wait for the layout to be measured/inflated before trying to draw to it
        // Note: This is necessary to be able to use 'keyboardLayout.width'
        keyboardLayout.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Make sure the callback is only invoked once
                keyboardLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                drawKeyboard()
            }
        })

        return view
    }

    private fun drawKeyboard() {
        // Create a list of all keys that will be added to the keyboard
        val buttons = createButtonViews()

        // Get the smallest width in pixels that the keys can be
        val minKeyWidth = resources.getDimension(R.dimen.keyboard_key_min_width)

        // Calculate the number of rows needed to fit every key at its minimum width
        val keysPerFullRow = floor(keyboardLayout.width / minKeyWidth)   // Whole keys that fit in a row
        // E.g. 10 keys at a 100px minimum fit in a 1080px layout, so 29 keys need 29/10 = 2.9, that
        // is 3 rows; ceil(29/3) = 10 keys per row gives rows of 10, 10 and 9.
        val maxRowsNeeded = ceil(buttons.size / keysPerFullRow).toInt()

        // Calculate the number of keys that can be evenly spread out across each row
        val buttonsPerRow = ceil(buttons.size.toFloat() / maxRowsNeeded).toInt()

        // Create rows that can contain the keys
        val chunkedButtons = buttons.chunked(buttonsPerRow)
        // Keys have zero width and weight 1, so each row splits its width evenly; a shorter last
        // row gets wider keys.
        for (rowButtons in chunkedButtons) {
            val row = LinearLayout(this.context)

            // Give the row a width and height
            row.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Add the keys to the row
            for (button in rowButtons)
                row.addView(button)

            // Add the row to the keyboard
            keyboardLayout.addView(row)
        }
    }

    private fun createButtonViews(): List<View> {
        // Create a list of keys to add to the keyboard
        val buttons = mutableListOf<View>()

        // Add keys for each letter from A to Z
        for (char in 'A'..'Z') {
            val button = createKey(char)
            buttons.add(button)
        }

        // Add a space key
        val spaceButton = createIconKey(R.drawable.ic_space_bar)
        spaceButton.setOnClickListener {
            // Space goes through addChar like a letter; only backspace and clear have their own
            // listener methods.
            keyboardListener?.addChar(' ')
        }
        buttons.add(spaceButton)

        // Add a backspace key
        val backspaceButton = createIconKey(R.drawable.ic_backspace)
        backspaceButton.setOnClickListener {
            keyboardListener?.backspace()
        }
        buttons.add(backspaceButton)

        // Add a clear key
        val clearButton = createIconKey(R.drawable.ic_clear)
        clearButton.setOnClickListener {
            keyboardListener?.clear()
        }
        buttons.add(clearButton)

        return buttons
    }

    // Create a key for a single character
    private fun createKey(char: Char): Button {
        val button = Button(this.context)

        // Display the character
        button.text = char.toString()

        // Weight determines how much of the empty space the key takes up
        button.layoutParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
        )

        // Add the character when the key is tapped
        button.setOnClickListener {
            // Each key's listener captures its own char.
            keyboardListener?.addChar(char)
        }

        return button
    }

    // Create a key with an icon on it
    private fun createIconKey(drawableId: Int): ImageButton {
        // Unlike letter keys, icon keys use MATCH_PARENT height so they stretch to the row height
        // set by the text keys.
        val button = ImageButton(this.context)
        button.setImageResource(drawableId)

        // Weight determines how much of the empty space the key takes up
        button.layoutParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT, 1f
        )

        return button
    }

    companion object {
        private const val TAG = "KeyboardFragment"

        /**
         * No arguments are needed; the listener is set after creation.
         */
        fun newInstance(): KeyboardFragment {
            return KeyboardFragment()
        }
    }
}
