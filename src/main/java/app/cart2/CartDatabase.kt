package app.cart2

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The database that holds the guest bag's cart_products table, written as Room's compiler would
 * write it for one entity, so that [CartProductDao] has the database it is built on. The columns
 * and their order are those of the DAO's insert statement.
 */
class CartDatabase : RoomDatabase() {

    private val cartDao: CartDao by lazy { CartProductDao(this) }

    fun cartDao(): CartDao = cartDao

    override fun createOpenDelegate(): RoomOpenDelegateMarker =
        object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(CREATE_CART_PRODUCTS)
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `cart_products`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "cart_products")

    override fun clearAllTables() {
        performClear(false, "cart_products")
    }

    companion object {
        private const val IDENTITY_HASH = "cart_products_v1"
        private const val CREATE_CART_PRODUCTS =
            "CREATE TABLE IF NOT EXISTS `cart_products` (`_type` TEXT, `adjusted_tax` REAL, " +
                "`base_price` REAL, `bonus_product_line_item` INTEGER, `gift` INTEGER, `item_id` TEXT, " +
                "`item_text` TEXT, `price` REAL, `price_after_item_discount` REAL, " +
                "`price_after_order_discount` REAL, `productId` TEXT, `product_name` TEXT, " +
                "`quantity` INTEGER, `shipment_id` TEXT, `tax` REAL, `tax_basis` REAL, " +
                "`tax_class_id` TEXT, `tax_rate` REAL, `c_ItemPromoMessages` TEXT, " +
                "`c_availability` TEXT, `c_ItemImage` TEXT, `c_listPrice` REAL, `c_ATS` REAL, " +
                "`c_totalListPrice` REAL, `c_internetOnly` INTEGER, `isAnimating` INTEGER, " +
                "`c_masterID` TEXT, `c_colorCode` TEXT, `c_class_code` TEXT, `c_dept_code` TEXT, " +
                "`c_is_clearance` INTEGER, `c_returnByMailOnly` INTEGER, " +
                "`c_notAvailableShipToStore` INTEGER, `c_product_brand` TEXT, `c_subclass_code` TEXT, " +
                "`c_deliveryType` TEXT, `c_fromStoreId` TEXT, `c_product_primary_category` TEXT, " +
                "`c_product_category` TEXT, `c_product_subcategory` TEXT, `price_adjustments` TEXT, " +
                "`c_attributes` TEXT, `checkInventory` TEXT, `c_isGiftCard` INTEGER, `c_subbrand` TEXT, " +
                "`c_sisterStyle` TEXT, `c_product_category1` TEXT, `c_product_category2` TEXT, " +
                "`c_product_category3` TEXT, `c_product_category4` TEXT, `c_product_category5` TEXT, " +
                "`c_PromoLinkObject` TEXT, PRIMARY KEY(`item_id`))"

        fun build(context: Context, name: String = "cart.db"): CartDatabase =
            Room.databaseBuilder(context.applicationContext, name) { CartDatabase() }.build()
    }
}
