/*
 * Holds shared composable lambdas for sheet content: several no-op slots, plus sample lambdas that
 * emit two placeholder Text rows and pass them to FullSheetContent or BottomSheetContent. Scoped
 * lambdas take ColumnScope, imported under the alias ComposableInfoScope, as their receiver, so
 * they fit column-scoped content slots.
 */
package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope as ComposableInfoScope

/** Composable lambdas shared by the full and bottom sheet content composables. */
object SheetComposables {
  /**
   * Each val in this object is initialized once, so every access returns the same lambda instance;
   * these empty ones emit nothing.
   */
  val emptyScopeContent: @Composable ComposableInfoScope.() -> Unit = {}

  val emptySheetContent: @Composable () -> Unit = {}

  val emptyScopeSlot: @Composable ComposableInfoScope.() -> Unit = {}

  val emptySheetContentAlt: @Composable () -> Unit = {}

  val emptySheetContentAlt2: @Composable () -> Unit = {}

  val emptyScopeSlot2: @Composable ComposableInfoScope.() -> Unit = {}

  val emptySheetContentAlt3: @Composable () -> Unit = {}

  val emptyScopeSlot3: @Composable ComposableInfoScope.() -> Unit = {}

  val emptySheetContentAlt4: @Composable () -> Unit = {}

  val bottomSheetScopeEmpty: @Composable ComposableInfoScope.() -> Unit = {}
  val bottomSheetScopeEmptyAlt: @Composable ComposableInfoScope.() -> Unit = {}

  /**
   * Both rows get 8.dp of horizontal padding.
   */
  val fullSheetTestTexts: @Composable ComposableInfoScope.() -> Unit = {
    Text("testing 123", modifier = Modifier.padding(horizontal = 8.dp))
    Text("testing 456", modifier = Modifier.padding(horizontal = 8.dp))
  }

  /**
   * Shows the header with a fixed title over the padded rows.
   */
  val sheetTitledContent: @Composable () -> Unit = {
    FullSheetContent(showHeader = true, title = "Sheet Title", content = fullSheetTestTexts)
  }

  /**
   * Same two rows as fullSheetTestTexts but without padding.
   */
  val fullSheetTestLabels: @Composable ComposableInfoScope.() -> Unit = {
    Text("testing 123")
    Text("testing 456")
  }

  /**
   * Hides the header and passes no title, relying on the title parameter's default.
   */
  val untitledSheetContent: @Composable () -> Unit = {
    FullSheetContent(showHeader = false, content = fullSheetTestLabels)
  }

  val sheetTitleLabel: @Composable () -> Unit = { Text("Sheet Title") }

  val bottomSheetTestTexts: @Composable ComposableInfoScope.() -> Unit = {
    Text("testing 123", modifier = Modifier.padding(horizontal = 8.dp))
    Text("testing 456", modifier = Modifier.padding(horizontal = 8.dp))
  }

  /**
   * The header slot receives sheetTitleLabel rather than a title string.
   */
  val sheetTitleAndContent: @Composable () -> Unit = {
    BottomSheetContent(
      visible = true,
      headerContent = sheetTitleLabel,
      content = bottomSheetTestTexts,
    )
  }

  val bottomSheetTestLabels: @Composable ComposableInfoScope.() -> Unit = {
    Text("testing 123", modifier = Modifier.padding(horizontal = 8.dp))
    Text("testing 456", modifier = Modifier.padding(horizontal = 8.dp))
  }

  /**
   * Passes visible = false with an inline empty header instead of one of the shared empty slots.
   */
  val sheetDefaultContent: @Composable () -> Unit = {
    BottomSheetContent(visible = false, headerContent = {}, content = bottomSheetTestLabels)
  }
}
