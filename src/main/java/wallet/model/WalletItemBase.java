/*
 * Declares an empty abstract class adding no fields, constructors or methods.
 */
package wallet.model;

public abstract class WalletItemBase {
}
