/*
 * Draws a full-width, left-aligned, underlined black "Details" text as a lazy-list item with 16dp
 * side margins. Tapping it passes the fragment given at construction to showDealsDetailsDialog.
 */
package app.mimelor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvatix.torrid.view.fragments.SaleClearanceFragment

/**
 * List item showing an underlined, clickable "Details" text.
 */
class DetailsLinkItem(private val fragment: SaleClearanceFragment) : @Composable (LazyItemScope) -> Unit {
    /**
     * The scope argument is unused, and the same instance can be handed to the list as its item
     * content.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Because clickable comes after padding, the tap area stops 16dp short of each side.
        Text(
            text = "Details",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable(onClick = { navigateToDetails() }),
            color = Color.Black,
            fontSize = 14.sp,
            letterSpacing = 0.02.sp,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Start
        )
    }

    private fun navigateToDetails() {
        // The fragment is the item's only state.
        showDealsDetailsDialog(fragment)
    }
}
