/*
 * Lets a caller collect one text or number value on a separate screen and get it back as an
 * activity result. createTextInputActivity packs the title, starting value and input kind into
 * intent extras. The activity reads these extras lazily once it has started and sets the field's
 * keyboard type from the kind. When the save menu item is chosen, it returns the field text under
 * EXTRA_RETURN_INPUT with RESULT_OK.
 */
package com.zaldetec.scoop.presentation.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.zaldetec.scoop.R
import kotlinx.android.synthetic.main.activity_text_input.*

private const val EXTRA_TITLE = "TextInputActivity.title"
private const val EXTRA_TYPE = "TextInputActivity.type"
/**
 * Public, unlike the other keys, so the caller of this activity can read the returned text from
 * the result intent under this key.
 */
const val EXTRA_RETURN_INPUT = "TextInputActivity.input"
private const val EXTRA_INIT_VALUE = "TextInputActivity.initValue"

/**
 * The kind travels as a Serializable extra and defaults to TEXT when omitted.
 */
fun createTextInputActivity(context: Context, title: String?, initValue: String?, type: TextNumberInputType = TextNumberInputType.TEXT): Intent{
    return Intent(context, TextNumberInputActivity::class.java)
        .putExtra(EXTRA_TITLE, title)
        .putExtra(EXTRA_INIT_VALUE, initValue)
        .putExtra(EXTRA_TYPE, type)
}

class TextNumberInputActivity : AppCompatActivity() {

    private val screenTitle: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }
    private val initValue: String? by lazy { intent.getStringExtra(EXTRA_INIT_VALUE) }
    /**
     * Assumes the activity was started through createTextInputActivity: without the extra,
     * getSerializableExtra gives null and this cast throws when onCreate first reads type.
     */
    private val type: TextNumberInputType by lazy { intent.getSerializableExtra(EXTRA_TYPE) as TextNumberInputType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_input)

        supportActionBar?.title = screenTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        input.setText(initValue)
        input.requestFocus()

        // NUMBER allows a leading minus sign but no decimal point, while DECIMAL allows a decimal
        // point but no sign.
        when(type) {
            TextNumberInputType.TEXT -> input.inputType = InputType.TYPE_CLASS_TEXT
            TextNumberInputType.NUMBER -> input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            TextNumberInputType.DECIMAL -> input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_action_menu, menu)
        return true
    }

    /**
     * Always returns true, so every item counts as handled, including ids not listed here. Home
     * goes back without setting a result, so the caller receives the default RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.save -> {
                returnValue()
            }
        }
        return true
    }

    /**
     * The text is returned exactly as typed, with no trimming or parsing; an empty field returns
     * an empty string.
     */
    private fun returnValue() {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RETURN_INPUT, input.text.toString()))
        finish()
    }
}
