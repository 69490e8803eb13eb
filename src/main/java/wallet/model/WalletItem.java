/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package wallet.model;

public interface WalletItem {
}
