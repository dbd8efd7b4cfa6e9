/*
 * Renders the premium paywall for PremiumActivity as a callable composable. Kind 0 draws the
 * screen itself, and any other kind wraps a kind-0 instance in AppTheme. The screen reads the view
 * model's uiState and loadingState. It routes user actions back to the activity or view model,
 * then overlays a loader or a dialog chosen by the current loading event.
 */
package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.calvoza.telrevel.screen.premium.PremiumActivity
import dialogs.showAlertDialog
import dialogs.showOfferDialog
import loading.LoadingIndicator
import app.telrevel.ui.showPaywall as PremiumScreen
import theme.AppTheme

class PremiumScreenLambda(
  @JvmField val activity: PremiumActivity,
  @JvmField val kind: Int,
) {
  @Composable
  operator fun invoke() {
    when(kind) {
      0 -> {
        val systemUiController = rememberSystemUiController()
        // Keyed on the controller, so the transparent bars are set again only when the controller
        // instance changes.
        DisposableEffect(systemUiController) {
          systemUiController.setSystemBarsColor(Color.Transparent)
          onDispose { }
        }

        // Collected with lifecycle awareness, so updates pause while the activity is below the
        // started state.
        val screen = activity.viewModel.uiState.collectAsStateWithLifecycle()
        val events = activity.viewModel.loadingState.collectAsStateWithLifecycle()
        val sc = screen.value
        // Purchase, close, settings and restore actions go to the activity, while plan selection
        // and promotion go straight to view model methods.
        PremiumScreen(
          sc,
          { billingPlan, isPromoOffer -> activity.subscribe(billingPlan, isPromoOffer) },
          { PremiumActivity.closeActivity(activity) },
          { activity.openSubscriptionSettings() },
          { activity.restorePurchases() },
          activity.viewModel::setSelectedBillingPlan,
          activity.viewModel::setPromotedBillingPlan,
          null,
        )
        // Event ordinals 0 and 2 show the loading overlay, 1 shows nothing, 3 to 5 show dialogs.
        when (events.value.ordinal) {
          0, 2 -> {
            LoadingIndicator(null)
          }
          1 -> {
          }
          // Both alert dialogs dismiss the event on cancel and call onAlertOkClicked on the
          // positive button; they differ only in their string resources.
          3 -> {
            val title = stringResource(id = 2131952441)
            val text = stringResource(id = 2131952440)
            val positiveButtonTitle = stringResource(id = 2131951859)
            showAlertDialog(
              onCancel = {
                activity.viewModel.dismissEvent()
              },
              title = title,
              text = text,
              positiveButtonTitle = positiveButtonTitle,
              onPositiveButtonClick = {
                activity.viewModel.onAlertOkClicked()
              },
            )
          }
          // Dismissing the offer clears the event; accepting hands off to acceptOffer.
          4 -> {
            showOfferDialog(
              {
                activity.viewModel.dismissEvent()
              },
              {
                activity.viewModel.acceptOffer()
              },
            )
          }
          5 -> {
            val title = stringResource(id = 2131952443)
            val text = stringResource(id = 2131952442)
            val positiveButtonTitle = stringResource(id = 2131951859)
            showAlertDialog(
              onCancel = {
                activity.viewModel.dismissEvent()
              },
              title = title,
              text = text,
              positiveButtonTitle = positiveButtonTitle,
              onPositiveButtonClick = {
                activity.viewModel.onAlertOkClicked()
              },
            )
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      else -> {
        AppTheme(false) {
          // Calls itself once with kind 0, so the themed path ends in the bare screen branch.
          PremiumScreenLambda(activity, 0).invoke()
        }
      }
    }
  }
}
