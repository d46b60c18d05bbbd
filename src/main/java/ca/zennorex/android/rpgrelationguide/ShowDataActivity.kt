/*
 * Hosts ShowDataFragment for one model, identified by a model type and an id carried in the
 * launching Intent. newIntent packs those two extras, and createFragment unpacks them.
 * showModelDetail starts another instance of this activity for the chosen model.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.MainSubModel

class ShowDataActivity :
  SingleFragmentActivity(),
  IModelDetailActivity,
  ShowDataFragment.Callbacks {

  @StringRes override val titleResId = R.string.details

  override fun createFragment(): Fragment {
    // newIntent stores modelType as a Serializable, which matches this read.
    val modelType = intent.getSerializableExtra(EXTRA_MODEL_TYPE) as MainSubModel.ModelType
    // Falls back to -1 when the extra is missing.
    val id = intent.getIntExtra(EXTRA_ID, -1)
    return ShowDataFragment.newInstance(modelType, id)
  }

  override fun showModelDetail(model: MainSubModel, clearStack: Boolean) {
    // clearStack is not used here; each call starts a new ShowDataActivity on top of the current
    // one.
    startActivity(newIntent(this, model))
  }

  override fun onModelListsUpdated(model: DisplayableMainSubModel) {
    // no-op
  }

  override fun supportsKeepScreenOn(): Boolean = true

  companion object {
    private const val EXTRA_ID = "ca.zennorex.android.rpgrelationguide.id"
    private const val EXTRA_MODEL_TYPE = "ca.zennorex.android.rpgrelationguide.modelType"

    /**
     * Builds the Intent whose extras createFragment reads, using the same two keys.
     */
    fun newIntent(packageContext: Context, model: MainSubModel): Intent {
      return Intent(packageContext, ShowDataActivity::class.java).apply {
        putExtra(EXTRA_MODEL_TYPE, model.modelType)
        putExtra(EXTRA_ID, model.id)
      }
    }
  }
}
