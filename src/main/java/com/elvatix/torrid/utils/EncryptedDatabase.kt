/*
 * Keeps a guest's bag on the device in a Room database with one table, cart_products. getDatabase
 * creates one shared instance per process; Room then uses EncryptedDatabase_Impl, whose open
 * delegate creates or drops the table, checks its shape by counting columns and starts the
 * invalidation tracker on open. All rows go through the single CartProductDao that cartDao hands
 * out.
 */
package com.elvatix.torrid.utils

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import app.cart2.CartDao
import app.cart2.CartProductDao
import com.elvatix.torrid.model.ProductItemsAddItem
import kotlin.reflect.KClass

/**
 * The on-device store of a guest's bag: one table, cart_products, read and written through
 * [CartProductDao]. Room builds it through [EncryptedDatabase_Impl].
 */
abstract class EncryptedDatabase : RoomDatabase() {

    /**
     * Implemented by EncryptedDatabase_Impl, which returns the same CartProductDao on every call.
     */
    abstract fun cartDao(): CartDao

    companion object {
        private const val DATABASE_NAME = "cart_database"

        @Volatile
        private var instance: EncryptedDatabase? = null

        fun getDatabase(context: Context): EncryptedDatabase =
            instance ?: synchronized(this) {
                // The application context keeps the singleton from holding on to an Activity.
                // allowMainThreadQueries lets the DAO run on the UI thread. On a version change
                // with no migration, the tables are dropped and created again, so the stored bag
                // is lost.
                instance ?: Room.databaseBuilder(context.applicationContext, EncryptedDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { instance = it }
            }
    }
}

/** What Room's compiler would write for [EncryptedDatabase]; the DAO is already in the tree. */
class EncryptedDatabase_Impl : EncryptedDatabase() {

    /**
     * Created on the first cartDao call and reused after that, so callers share one DAO.
     */
    private val cartDao by lazy { CartProductDao(this) }

    override fun cartDao(): CartDao = cartDao

    /**
     * The same hash is passed as both the identity hash and the legacy hash. If the table changes,
     * VERSION and IDENTITY_HASH must change with it.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // IF NOT EXISTS makes a second run harmless. The literal table name in
            // CREATE_CART_PRODUCTS must match ProductItemsAddItem.TABLE_NAME, because drop,
            // validation, clearing and the tracker all use that constant.
            connection.exec(CREATE_CART_PRODUCTS)
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.exec("DROP TABLE IF EXISTS `${ProductItemsAddItem.TABLE_NAME}`")
        }

        // The create and migrate hooks do nothing extra; only table creation, dropping, validation
        // and the open step have work here.
        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            // Without this step the invalidation tracker is not set up for the connection, and
            // observers of cart_products would not hear about writes.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            val found = TableInfo.read(connection, ProductItemsAddItem.TABLE_NAME)
            // Only the number of columns is compared, not their names or types. For example, a
            // file whose table has 51 columns fails with "cart_products has 51 columns, expected
            // 52".
            return if (found.columns.size == COLUMN_COUNT) ValidationResult(true, null)
            else ValidationResult(false, "${ProductItemsAddItem.TABLE_NAME} has ${found.columns.size} columns, expected $COLUMN_COUNT")
        }
    }

    /**
     * The two empty maps mean there are no shadow tables and no views, so only the one table is
     * tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), ProductItemsAddItem.TABLE_NAME)

    override fun clearAllTables() {
        // Deletes every row of the one table. The false tells Room there are no foreign keys to
        // handle.
        performClear(false, ProductItemsAddItem.TABLE_NAME)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(CartProductDao::class to emptyList())

    private fun SQLiteConnection.exec(sql: String) {
        // Each DDL statement runs in a single step; use closes the prepared statement even if step
        // throws.
        prepare(sql).use { it.step() }
    }

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "cart_products_v1"
        /**
         * Must equal the number of columns declared in CREATE_CART_PRODUCTS, which is 52;
         * otherwise onValidateSchema rejects every file.
         */
        const val COLUMN_COUNT = 52
        /**
         * item_id is the only NOT NULL column and the primary key, so each bag line item has one
         * row. Text and list fields are stored as TEXT, and flags as INTEGER.
         */
        const val CREATE_CART_PRODUCTS = "CREATE TABLE IF NOT EXISTS `cart_products` (`_type` TEXT, `adjusted_tax` REAL, `base_price` REAL, `bonus_product_line_item` INTEGER, `gift` INTEGER, `item_id` TEXT NOT NULL, `item_text` TEXT, `price` REAL, `price_after_item_discount` REAL, `price_after_order_discount` REAL, `productId` TEXT, `product_name` TEXT, `quantity` INTEGER, `shipment_id` TEXT, `tax` REAL, `tax_basis` REAL, `tax_class_id` TEXT, `tax_rate` REAL, `c_ItemPromoMessages` TEXT, `c_availability` TEXT, `c_ItemImage` TEXT, `c_listPrice` REAL, `c_ATS` REAL, `c_totalListPrice` REAL, `c_internetOnly` INTEGER, `isAnimating` INTEGER, `c_masterID` TEXT, `c_colorCode` TEXT, `c_class_code` TEXT, `c_dept_code` TEXT, `c_is_clearance` INTEGER, `c_returnByMailOnly` INTEGER, `c_notAvailableShipToStore` INTEGER, `c_product_brand` TEXT, `c_subclass_code` TEXT, `c_deliveryType` TEXT, `c_fromStoreId` TEXT, `c_product_primary_category` TEXT, `c_product_category` TEXT, `c_product_subcategory` TEXT, `price_adjustments` TEXT, `c_attributes` TEXT, `checkInventory` TEXT, `c_isGiftCard` INTEGER, `c_subbrand` TEXT, `c_sisterStyle` TEXT, `c_product_category1` TEXT, `c_product_category2` TEXT, `c_product_category3` TEXT, `c_product_category4` TEXT, `c_product_category5` TEXT, `c_PromoLinkObject` TEXT, PRIMARY KEY(`item_id`))"
    }
}
