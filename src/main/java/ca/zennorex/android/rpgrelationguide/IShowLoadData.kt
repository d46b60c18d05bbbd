/*
 * One-method contract, with no arguments or result, for requesting showLoadData.
 */
package ca.zennorex.android.rpgrelationguide

interface IShowLoadData {
    fun showLoadData()
}
