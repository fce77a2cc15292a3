// DECLARATIONS ONLY for dead merged library code: app/ui/SelectionListener.kt kind 1 is appcompat SearchView's own
// suggestion item-selected listener (its shrunk private member `q`), which nothing in the app builds. Not app behaviour.
package app.ui

import androidx.appcompat.widget.SearchView

internal fun SearchView.q(position: Int): Boolean = false
