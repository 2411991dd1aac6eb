/*
 * Defines a listener for lists of product or SKU details and a product's price, taking read-only
 * lists and non-null strings.
 */
package ua.com.obderex.foldernotebook.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
    fun theSKUList(skulist: List<SkuDetails>)

    fun ThePurchaseInfo(sku: String, price: String)

    fun theProductsList(skulist: List<ProductDetails>)
}
