/*
 * Defines the callbacks the hosting context must implement; the billing helper calls getSuccess
 * after consumes and theProductsList with loaded details.
 */
package ua.com.obderex.foldernotebook.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
    fun getSuccess(succ: Boolean)

    fun theSKUList(skulist: MutableList<SkuDetails>)

    fun ThePurchaseInfo(sku: String?, price: String?)

    fun theProductsList(skulist: MutableList<ProductDetails>)
}
