/*
 * Callback reporting a payment type code with the chosen item's name.
 */
package app.api3;

public interface PaymentTypeListener {
    void paymentType(int type, String itemName);
}
