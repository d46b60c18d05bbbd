/*
 * Implemented by LoadDataActivity, which opens ManageDataSourcesActivity when
 * showManageDataSources is called.
 */
package ca.zennorex.android.rpgrelationguide

interface IShowManageDataSources {
    fun showManageDataSources()
}
