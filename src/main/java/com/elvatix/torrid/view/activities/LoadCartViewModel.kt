/*
 * Loads the cart through the fragment's view model, passing its context.
 */
package com.elvatix.torrid.view.activities

import com.elvatix.torrid.view.fragments.CartFragment

suspend fun CartFragment.loadCartViewModel(){
    viewModel.loadCart(viewModel,context);
}
