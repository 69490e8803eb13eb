/*
 * Stores cart line items as rows of the cart_products table through an androidx.room database,
 * with bulk insert-or-replace, a full read, deletion by item id and deletion of every row. Writing
 * and reading mirror each other: the insert adapter binds 52 columns from a ProductItemsAddItem,
 * and getAll rebuilds one object per row from the same column names. Adding or renaming a column
 * therefore means changing createQuery, bind, the index lookups and the constructor call together.
 * Booleans are stored as 1/0 integers, decimals as doubles that pass through float, and four
 * nested values as JSON text. Every operation blocks its caller until the database work finishes.
 */
package app.cart2;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.elvatix.torrid.model.AttributeConvertor;
import com.elvatix.torrid.model.AttributesProductItem;
import com.elvatix.torrid.model.CheckInventory;
import com.elvatix.torrid.model.CheckInventoryConvertor;
import com.elvatix.torrid.model.PriceAdjustmentConvertor;
import com.elvatix.torrid.model.PriceAdjustments;
import com.elvatix.torrid.model.ProductItemsAddItem;
import com.elvatix.torrid.model.SisterStyleConvertor;
import com.elvatix.torrid.model.SisterStyleProductItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method wraps its SQL in DBUtil.performBlocking with the database passed to the
 * constructor. The three write methods ask for a writable connection inside a transaction, and
 * getAll asks for a read-only one without a transaction.
 */
public final class CartProductDao implements CartDao {
    /**
     * The same converter instances serve bind and getAll. The JSON text written for a nested value
     * is therefore read back by the same converter that produced it, and a format change in one
     * direction must be matched in the other.
     */
    public final PriceAdjustmentConvertor priceAdjustmentConvertor = new PriceAdjustmentConvertor();
    public final AttributeConvertor attributeConvertor = new AttributeConvertor();
    public final CheckInventoryConvertor checkInventoryConvertor = new CheckInventoryConvertor();
    public final SisterStyleConvertor sisterStyleConvertor = new SisterStyleConvertor();
    /**
     * This database is shared by all four operations. Connections come from it per call and are
     * never held between calls.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insertAll call. It pairs the INSERT text
     * from createQuery with the per-entity binding in bind.
     */
    public final EntityInsertAdapter<ProductItemsAddItem> insertAdapterOfProductItemsAddItem;

    /**
     * Only stores the database and builds the insert adapter. No SQL runs until one of the DAO
     * methods is called.
     */
    public CartProductDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapterOfProductItemsAddItem = new EntityInsertAdapter<ProductItemsAddItem>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing one on a unique or
                // primary key take that row's place instead of failing the batch. The 52 column
                // names here are listed in the same order as the placeholder indices 1 to 52 used
                // in bind, so inserting or moving a name means renumbering every later bind call.
                return "INSERT OR REPLACE INTO `cart_products` (`_type`,`adjusted_tax`,`base_price`,`bonus_product_line_item`,`gift`,`item_id`,`item_text`,`price`,`price_after_item_discount`,`price_after_order_discount`,`productId`,`product_name`,`quantity`,`shipment_id`,`tax`,`tax_basis`,`tax_class_id`,`tax_rate`,`c_ItemPromoMessages`,`c_availability`,`c_ItemImage`,`c_listPrice`,`c_ATS`,`c_totalListPrice`,`c_internetOnly`,`isAnimating`,`c_masterID`,`c_colorCode`,`c_class_code`,`c_dept_code`,`c_is_clearance`,`c_returnByMailOnly`,`c_notAvailableShipToStore`,`c_product_brand`,`c_subclass_code`,`c_deliveryType`,`c_fromStoreId`,`c_product_primary_category`,`c_product_category`,`c_product_subcategory`,`price_adjustments`,`c_attributes`,`checkInventory`,`c_isGiftCard`,`c_subbrand`,`c_sisterStyle`,`c_product_category1`,`c_product_category2`,`c_product_category3`,`c_product_category4`,`c_product_category5`,`c_PromoLinkObject`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity by the adapter. Placeholders are 1-based and follow the
            // column order of createQuery exactly. Each getter is checked for null first and bound
            // as SQL NULL, so a missing field survives the round trip as null rather than as 0,
            // false or an empty string.
            @Override
            public void bind(SQLiteStatement statement, ProductItemsAddItem entity) {
                // The same null-or-value pattern repeats for every plain column below. Text
                // getters use bindText, numeric ones use bindDouble or bindLong, and booleans are
                // converted to 1/0 first.
                if (entity.get_type() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.get_type());
                }
                if (entity.getAdjustedTax() == null) {
                    statement.bindNull(2);
                } else {
                    // The value is narrowed by floatValue() and then widened to double for
                    // binding, so it passes through float precision. For example, 19.99f is stored
                    // as 19.989999771118164, and getAll casts it back to exactly 19.99f.
                    statement.bindDouble(2, entity.getAdjustedTax().floatValue());
                }
                if (entity.getBasePrice() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getBasePrice().floatValue());
                }
                // Booleans are stored as 1/0 integers
                final Integer bonusProductLineItemValue = entity.getBonusProductLineItem() == null
                        ? null : (entity.getBonusProductLineItem().booleanValue() ? 1 : 0);
                // The boxed Integer is null only when the Boolean was null. true is bound as 1,
                // false as 0, and getAll maps any nonzero value back to true.
                if (bonusProductLineItemValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, bonusProductLineItemValue.intValue());
                }
                final Integer giftValue = entity.getGift() == null
                        ? null : (entity.getGift().booleanValue() ? 1 : 0);
                if (giftValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, giftValue.intValue());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getItemId());
                }
                if (entity.getItemText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getItemText());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getPrice().floatValue());
                }
                if (entity.getPriceAfterItemDiscount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getPriceAfterItemDiscount().floatValue());
                }
                if (entity.getPriceAfterOrderDiscount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getPriceAfterOrderDiscount().floatValue());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getProductId());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getProductName());
                }
                if (entity.getQuantity() == null) {
                    statement.bindNull(13);
                } else {
                    // Quantity is bound as an integer column via intValue(). Its type and range
                    // are therefore limited to int on the way in.
                    statement.bindLong(13, entity.getQuantity().intValue());
                }
                if (entity.getShipmentId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getShipmentId());
                }
                if (entity.getTax() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getTax().floatValue());
                }
                if (entity.getTaxBasis() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getTaxBasis().floatValue());
                }
                if (entity.getTaxClassId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getTaxClassId());
                }
                if (entity.getTaxRate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.getTaxRate().floatValue());
                }
                if (entity.getCItemPromoMessages() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.getCItemPromoMessages());
                }
                if (entity.getCAvailability() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getCAvailability());
                }
                if (entity.getCItemImage() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getCItemImage());
                }
                if (entity.getCListPrice() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, entity.getCListPrice().floatValue());
                }
                // c_ATS goes through the same float path as the prices, so it is stored as a
                // double even though it may hold a whole count.
                if (entity.getCATS() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindDouble(23, entity.getCATS().floatValue());
                }
                if (entity.getCTotalListPrice() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindDouble(24, entity.getCTotalListPrice().floatValue());
                }
                final Integer internetOnlyValue = entity.getCInternetOnly() == null
                        ? null : (entity.getCInternetOnly().booleanValue() ? 1 : 0);
                if (internetOnlyValue == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, internetOnlyValue.intValue());
                }
                // isAnimating is written and read back like every other column, so its stored
                // state is restored by getAll along with the cart data.
                final Integer isAnimatingValue = entity.isAnimating() == null
                        ? null : (entity.isAnimating().booleanValue() ? 1 : 0);
                if (isAnimatingValue == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, isAnimatingValue.intValue());
                }
                if (entity.getCMasterId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getCMasterId());
                }
                if (entity.getCColorCode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getCColorCode());
                }
                if (entity.getCClassCode() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, entity.getCClassCode());
                }
                if (entity.getCDeptCode() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindText(30, entity.getCDeptCode());
                }
                final Integer isClearanceValue = entity.getCIsClearance() == null
                        ? null : (entity.getCIsClearance().booleanValue() ? 1 : 0);
                if (isClearanceValue == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, isClearanceValue.intValue());
                }
                final Integer returnByMailOnlyValue = entity.getCReturnByMailOnly() == null
                        ? null : (entity.getCReturnByMailOnly().booleanValue() ? 1 : 0);
                if (returnByMailOnlyValue == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, returnByMailOnlyValue.intValue());
                }
                final Integer notAvailableShipToStoreValue = entity.getCNotAvailableShipToStore() == null
                        ? null : (entity.getCNotAvailableShipToStore().booleanValue() ? 1 : 0);
                if (notAvailableShipToStoreValue == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, notAvailableShipToStoreValue.intValue());
                }
                if (entity.getCProductBrand() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindText(34, entity.getCProductBrand());
                }
                if (entity.getCSubclassCode() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindText(35, entity.getCSubclassCode());
                }
                if (entity.getCDeliveryType() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindText(36, entity.getCDeliveryType());
                }
                if (entity.getCFromStoreId() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindText(37, entity.getCFromStoreId());
                }
                if (entity.getCProductPrimaryCategory() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindText(38, entity.getCProductPrimaryCategory());
                }
                if (entity.getCProductCategory() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindText(39, entity.getCProductCategory());
                }
                if (entity.getCProductSubCategory() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindText(40, entity.getCProductSubCategory());
                }
                // The list of price adjustments is serialized to one JSON text column. A null
                // result from the converter is stored as SQL NULL, and getAll passes that null
                // back into fromJsonToAttribute.
                final String priceAdjustmentsJson = priceAdjustmentConvertor.fromAttributeToJson(entity.getPriceAdjustments());
                if (priceAdjustmentsJson == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindText(41, priceAdjustmentsJson);
                }
                // The attributes object is stored as JSON text. attributeConvertor must be able to
                // read back whatever it writes here.
                final String attributesJson = attributeConvertor.fromAttributeToJson(entity.getCAttributes());
                if (attributesJson == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindText(42, attributesJson);
                }
                // Inventory data uses its own converter method pair, fromCheckInventoryToJson here
                // and fromJsonToCheckInventory in getAll.
                final String checkInventoryJson = checkInventoryConvertor.fromCheckInventoryToJson(entity.getCheckInventory());
                if (checkInventoryJson == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindText(43, checkInventoryJson);
                }
                final Integer isGiftCardValue = entity.getCIsGiftCard() == null
                        ? null : (entity.getCIsGiftCard().booleanValue() ? 1 : 0);
                if (isGiftCardValue == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, isGiftCardValue.intValue());
                }
                if (entity.getCSubBrand() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindText(45, entity.getCSubBrand());
                }
                // The sister-style object is stored as JSON text in column 46, with the same NULL
                // handling as the other three serialized columns.
                final String sisterStyleJson = sisterStyleConvertor.fromAttributeToJson(entity.getCSisterStyle());
                if (sisterStyleJson == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindText(46, sisterStyleJson);
                }
                if (entity.getProductCategory1() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindText(47, entity.getProductCategory1());
                }
                if (entity.getProductCategory2() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindText(48, entity.getProductCategory2());
                }
                if (entity.getProductCategory3() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindText(49, entity.getProductCategory3());
                }
                if (entity.getProductCategory4() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindText(50, entity.getProductCategory4());
                }
                if (entity.getProductCategory5() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindText(51, entity.getProductCategory5());
                }
                // This is the last placeholder. Index 52 matches the 52 question marks and 52
                // column names in createQuery, and a count mismatch would fail when the statement
                // is prepared or bound.
                if (entity.getCPromoLinkObject() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindText(52, entity.getCPromoLinkObject());
                }
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections. Callers get no converter types
     * from here, and an attempt to add to the list throws UnsupportedOperationException.
     */
    public static List requiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Removes every row whose item_id equals the argument. The count may be zero, one or more,
     * depending on how item_id is constrained in the table.
     */
    @Override
    public void deleteByItemId(String itemId) {
        // The arguments false and true request a writable connection and a transaction, so the
        // delete commits as one unit. The lambda returns null because performBlocking expects a
        // result value.
        DBUtil.performBlocking(database, false, true, connection -> {
            final SQLiteStatement statement = connection.prepare("DELETE FROM cart_products WHERE item_id = ?");
            try {
                // With a null itemId, the condition becomes item_id = NULL. That is never true in
                // SQL, so a null argument deletes nothing, including rows whose item_id is NULL.
                if (itemId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, itemId);
                }
                // A single step executes the DELETE. No rows are returned, so the step result is
                // ignored.
                statement.step();
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws, and the exception still reaches the caller.
                statement.close();
            }
            return null;
        });
    }

    /**
     * The raw List must hold ProductItemsAddItem elements, because the adapter's bind casts each
     * one and throws ClassCastException otherwise. An empty list inserts nothing.
     */
    @Override
    public void insertAll(List cartProducts) {
        DBUtil.performBlocking(database, false, true, connection -> {
            // The adapter prepares the INSERT once and binds and executes it for each element in
            // list order. Because it runs inside the transaction opened by performBlocking, a
            // failure part way through does not leave a partial batch committed.
            insertAdapterOfProductItemsAddItem.insert(connection, cartProducts);
            return null;
        });
    }

    /**
     * Reads the whole table into a new ArrayList of ProductItemsAddItem, one element per row. An
     * empty table yields an empty, modifiable list. Row order is whatever SQLite returns, because
     * the query has no ORDER BY.
     */
    @Override
    public List getAll() {
        // The arguments true and false request a read-only connection without a transaction. The
        // untyped result is cast to the raw List the interface declares.
        return (List) DBUtil.performBlocking(database, true, false, connection -> {
            final SQLiteStatement statement = connection.prepare("SELECT * FROM cart_products");
            List<ProductItemsAddItem> result;
            try {
                // Columns are looked up by name rather than by position, so the order of columns
                // in the table does not matter. A column that is missing, for example after a
                // schema change, makes getColumnIndexOrThrow throw before any row is read.
                final int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_type");
                final int adjustedTaxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adjusted_tax");
                final int basePriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "base_price");
                final int bonusProductLineItemIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonus_product_line_item");
                final int giftIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gift");
                final int itemIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "item_id");
                final int itemTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "item_text");
                final int priceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price");
                final int priceAfterItemDiscountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price_after_item_discount");
                final int priceAfterOrderDiscountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price_after_order_discount");
                final int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "productId");
                final int productNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "product_name");
                final int quantityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quantity");
                final int shipmentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shipment_id");
                final int taxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tax");
                final int taxBasisIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tax_basis");
                final int taxClassIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tax_class_id");
                final int taxRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tax_rate");
                final int itemPromoMessagesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_ItemPromoMessages");
                final int availabilityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_availability");
                final int itemImageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_ItemImage");
                final int listPriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_listPrice");
                final int atsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_ATS");
                final int totalListPriceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_totalListPrice");
                final int internetOnlyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_internetOnly");
                final int isAnimatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAnimating");
                final int masterIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_masterID");
                final int colorCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_colorCode");
                final int classCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_class_code");
                final int deptCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_dept_code");
                final int isClearanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_is_clearance");
                final int returnByMailOnlyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_returnByMailOnly");
                final int notAvailableShipToStoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_notAvailableShipToStore");
                final int productBrandIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_brand");
                final int subclassCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_subclass_code");
                final int deliveryTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_deliveryType");
                final int fromStoreIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_fromStoreId");
                final int productPrimaryCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_primary_category");
                final int productCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_category");
                final int productSubCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_subcategory");
                final int priceAdjustmentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price_adjustments");
                final int attributesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_attributes");
                final int checkInventoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "checkInventory");
                final int isGiftCardIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_isGiftCard");
                final int subBrandIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_subbrand");
                final int sisterStyleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_sisterStyle");
                final int productCategory1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_category1");
                final int productCategory2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_category2");
                final int productCategory3Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_category3");
                final int productCategory4Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_category4");
                final int productCategory5Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_product_category5");
                final int promoLinkObjectIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_PromoLinkObject");
                // The result list is created only after every column index has been resolved, so a
                // lookup failure produces an exception and never a partial list.
                result = new ArrayList<>();
                // step() advances one row at a time and returns false after the last row, which
                // ends the loop. Each row is fully decoded into locals before the object is built.
                while (statement.step()) {
                    final String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                    // Every nullable column is checked with isNull first, so SQL NULL becomes Java
                    // null rather than the 0 or 0.0 that getDouble or getLong would return.
                    // Decimal columns are read as double and cast to float.
                    final Float adjustedTax = statement.isNull(adjustedTaxIndex) ? null : Float.valueOf((float) statement.getDouble(adjustedTaxIndex));
                    final Float basePrice = statement.isNull(basePriceIndex) ? null : Float.valueOf((float) statement.getDouble(basePriceIndex));
                    // Booleans are stored as 1/0 integers
                    final Integer bonusProductLineItemValue = statement.isNull(bonusProductLineItemIndex) ? null : Integer.valueOf((int) statement.getLong(bonusProductLineItemIndex));
                    // Any nonzero stored integer reads back as true. For example, 1 gives true, 0
                    // gives false and NULL gives null, matching the 1/0 encoding used in bind.
                    final Boolean bonusProductLineItem = bonusProductLineItemValue == null ? null : Boolean.valueOf(bonusProductLineItemValue.intValue() != 0);
                    final Integer giftValue = statement.isNull(giftIndex) ? null : Integer.valueOf((int) statement.getLong(giftIndex));
                    final Boolean gift = giftValue == null ? null : Boolean.valueOf(giftValue.intValue() != 0);
                    final String itemId = statement.isNull(itemIdIndex) ? null : statement.getText(itemIdIndex);
                    final String itemText = statement.isNull(itemTextIndex) ? null : statement.getText(itemTextIndex);
                    final Float price = statement.isNull(priceIndex) ? null : Float.valueOf((float) statement.getDouble(priceIndex));
                    final Float priceAfterItemDiscount = statement.isNull(priceAfterItemDiscountIndex) ? null : Float.valueOf((float) statement.getDouble(priceAfterItemDiscountIndex));
                    final Float priceAfterOrderDiscount = statement.isNull(priceAfterOrderDiscountIndex) ? null : Float.valueOf((float) statement.getDouble(priceAfterOrderDiscountIndex));
                    final String productId = statement.isNull(productIdIndex) ? null : statement.getText(productIdIndex);
                    final String productName = statement.isNull(productNameIndex) ? null : statement.getText(productNameIndex);
                    // The long read is narrowed with an int cast, so only values within int range
                    // come back unchanged. That holds for every value bind itself writes from
                    // intValue().
                    final Integer quantity = statement.isNull(quantityIndex) ? null : Integer.valueOf((int) statement.getLong(quantityIndex));
                    final String shipmentId = statement.isNull(shipmentIdIndex) ? null : statement.getText(shipmentIdIndex);
                    final Float tax = statement.isNull(taxIndex) ? null : Float.valueOf((float) statement.getDouble(taxIndex));
                    final Float taxBasis = statement.isNull(taxBasisIndex) ? null : Float.valueOf((float) statement.getDouble(taxBasisIndex));
                    final String taxClassId = statement.isNull(taxClassIdIndex) ? null : statement.getText(taxClassIdIndex);
                    final Float taxRate = statement.isNull(taxRateIndex) ? null : Float.valueOf((float) statement.getDouble(taxRateIndex));
                    final String itemPromoMessages = statement.isNull(itemPromoMessagesIndex) ? null : statement.getText(itemPromoMessagesIndex);
                    final String availability = statement.isNull(availabilityIndex) ? null : statement.getText(availabilityIndex);
                    final String itemImage = statement.isNull(itemImageIndex) ? null : statement.getText(itemImageIndex);
                    final Float listPrice = statement.isNull(listPriceIndex) ? null : Float.valueOf((float) statement.getDouble(listPriceIndex));
                    final Float ats = statement.isNull(atsIndex) ? null : Float.valueOf((float) statement.getDouble(atsIndex));
                    final Float totalListPrice = statement.isNull(totalListPriceIndex) ? null : Float.valueOf((float) statement.getDouble(totalListPriceIndex));
                    final Integer internetOnlyValue = statement.isNull(internetOnlyIndex) ? null : Integer.valueOf((int) statement.getLong(internetOnlyIndex));
                    final Boolean internetOnly = internetOnlyValue == null ? null : Boolean.valueOf(internetOnlyValue.intValue() != 0);
                    final Integer isAnimatingValue = statement.isNull(isAnimatingIndex) ? null : Integer.valueOf((int) statement.getLong(isAnimatingIndex));
                    final Boolean isAnimating = isAnimatingValue == null ? null : Boolean.valueOf(isAnimatingValue.intValue() != 0);
                    final String masterId = statement.isNull(masterIdIndex) ? null : statement.getText(masterIdIndex);
                    final String colorCode = statement.isNull(colorCodeIndex) ? null : statement.getText(colorCodeIndex);
                    final String classCode = statement.isNull(classCodeIndex) ? null : statement.getText(classCodeIndex);
                    final String deptCode = statement.isNull(deptCodeIndex) ? null : statement.getText(deptCodeIndex);
                    final Integer isClearanceValue = statement.isNull(isClearanceIndex) ? null : Integer.valueOf((int) statement.getLong(isClearanceIndex));
                    final Boolean isClearance = isClearanceValue == null ? null : Boolean.valueOf(isClearanceValue.intValue() != 0);
                    final Integer returnByMailOnlyValue = statement.isNull(returnByMailOnlyIndex) ? null : Integer.valueOf((int) statement.getLong(returnByMailOnlyIndex));
                    final Boolean returnByMailOnly = returnByMailOnlyValue == null ? null : Boolean.valueOf(returnByMailOnlyValue.intValue() != 0);
                    final Integer notAvailableShipToStoreValue = statement.isNull(notAvailableShipToStoreIndex) ? null : Integer.valueOf((int) statement.getLong(notAvailableShipToStoreIndex));
                    final Boolean notAvailableShipToStore = notAvailableShipToStoreValue == null ? null : Boolean.valueOf(notAvailableShipToStoreValue.intValue() != 0);
                    final String productBrand = statement.isNull(productBrandIndex) ? null : statement.getText(productBrandIndex);
                    final String subclassCode = statement.isNull(subclassCodeIndex) ? null : statement.getText(subclassCodeIndex);
                    final String deliveryType = statement.isNull(deliveryTypeIndex) ? null : statement.getText(deliveryTypeIndex);
                    final String fromStoreId = statement.isNull(fromStoreIdIndex) ? null : statement.getText(fromStoreIdIndex);
                    final String productPrimaryCategory = statement.isNull(productPrimaryCategoryIndex) ? null : statement.getText(productPrimaryCategoryIndex);
                    final String productCategory = statement.isNull(productCategoryIndex) ? null : statement.getText(productCategoryIndex);
                    final String productSubCategory = statement.isNull(productSubCategoryIndex) ? null : statement.getText(productSubCategoryIndex);
                    final String priceAdjustmentsJson = statement.isNull(priceAdjustmentsIndex) ? null : statement.getText(priceAdjustmentsIndex);
                    // The JSON text, possibly null, goes straight to the converter, which turns it
                    // back into the list type. Its handling of null or malformed text decides what
                    // reaches the rebuilt item.
                    final List<PriceAdjustments> priceAdjustments = priceAdjustmentConvertor.fromJsonToAttribute(priceAdjustmentsJson);
                    final String attributesJson = statement.isNull(attributesIndex) ? null : statement.getText(attributesIndex);
                    final AttributesProductItem attributes = attributeConvertor.fromJsonToAttribute(attributesJson);
                    final String checkInventoryJson = statement.isNull(checkInventoryIndex) ? null : statement.getText(checkInventoryIndex);
                    final CheckInventory checkInventory = checkInventoryConvertor.fromJsonToCheckInventory(checkInventoryJson);
                    final Integer isGiftCardValue = statement.isNull(isGiftCardIndex) ? null : Integer.valueOf((int) statement.getLong(isGiftCardIndex));
                    final Boolean isGiftCard = isGiftCardValue == null ? null : Boolean.valueOf(isGiftCardValue.intValue() != 0);
                    final String subBrand = statement.isNull(subBrandIndex) ? null : statement.getText(subBrandIndex);
                    final String sisterStyleJson = statement.isNull(sisterStyleIndex) ? null : statement.getText(sisterStyleIndex);
                    final SisterStyleProductItem sisterStyle = sisterStyleConvertor.fromJsonToAttribute(sisterStyleJson);
                    final String productCategory1 = statement.isNull(productCategory1Index) ? null : statement.getText(productCategory1Index);
                    final String productCategory2 = statement.isNull(productCategory2Index) ? null : statement.getText(productCategory2Index);
                    final String productCategory3 = statement.isNull(productCategory3Index) ? null : statement.getText(productCategory3Index);
                    final String productCategory4 = statement.isNull(productCategory4Index) ? null : statement.getText(productCategory4Index);
                    final String productCategory5 = statement.isNull(productCategory5Index) ? null : statement.getText(productCategory5Index);
                    final String promoLinkObject = statement.isNull(promoLinkObjectIndex) ? null : statement.getText(promoLinkObjectIndex);
                    // The constructor arguments follow the same field order as the column list in
                    // createQuery. Swapping two arguments of the same type, such as two Strings or
                    // two Floats, would still compile but put values in the wrong fields.
                    result.add(new ProductItemsAddItem(type, adjustedTax, basePrice, bonusProductLineItem, gift, itemId,
                            itemText, price, priceAfterItemDiscount, priceAfterOrderDiscount, productId, productName,
                            quantity, shipmentId, tax, taxBasis, taxClassId, taxRate, itemPromoMessages, availability,
                            itemImage, listPrice, ats, totalListPrice, internetOnly, isAnimating, masterId, colorCode,
                            classCode, deptCode, isClearance, returnByMailOnly, notAvailableShipToStore, productBrand,
                            subclassCode, deliveryType, fromStoreId, productPrimaryCategory, productCategory,
                            productSubCategory, priceAdjustments, attributes, checkInventory, isGiftCard, subBrand,
                            sisterStyle, productCategory1, productCategory2, productCategory3, productCategory4,
                            productCategory5, promoLinkObject));
                }
            } finally {
                // The statement is closed even when decoding a row throws. In that case result is
                // never returned and the exception propagates out of performBlocking.
                statement.close();
            }
            // The list is fully built before being returned. No cursor or statement stays open
            // after getAll returns.
            return result;
        });
    }

    /**
     * Empties the cart_products table inside a writable transaction. The table itself and its
     * schema are left in place.
     */
    @Override
    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, connection -> {
            // Without a WHERE clause, every row is deleted, whatever its item_id or other values.
            // An already empty table is not an error.
            final SQLiteStatement statement = connection.prepare("DELETE FROM cart_products");
            try {
                // One step runs the DELETE. Nothing is bound, because the statement has no
                // placeholders.
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }
}
