package accounthistory;

/**
 * Supplies the map key for AccountHistoryViewModel as its fully qualified class name.
 */
public final class AccountHistoryViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel";
  }
}
