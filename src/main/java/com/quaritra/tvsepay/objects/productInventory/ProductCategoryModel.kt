package com.quaritra.tvsepay.objects.productInventory

/**
 * One row of the product category list: code, name, description and amount as shown.
 */
class ProductCategoryModel(
    categoryId: String,
    val categoryName: String,
    description: String,
    discount: String
) {
    val categoryCode: String = categoryId
    val categoryDesc: String = description
    val amount: String = discount
}
