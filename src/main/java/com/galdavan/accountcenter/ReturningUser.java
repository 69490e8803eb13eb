package com.galdavan.accountcenter;

import java.io.Serializable;

/**
 * Used to indicate a user is a returning user.
 * <p>
 */
public class ReturningUser implements Serializable {
    //this class is intentionally blank
}
