package ua.com.obderex.foldernotebook.interfaces;

/**
 * Request code and product SKU constants shared by the in-app purchase flow.
 */
public interface LicenseKey {
    int RC_REQUEST = 10001; // some arbitrary number to associate with purchase flow
    String ITEM_SKU_DEBUG = "remove_ads";

    String ITEM_SKU_PRODUCTION = "iap.meinrezeptbuch.purchased";

    String LICENSE_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
