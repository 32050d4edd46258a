package myaccount;

/**
 * Supplies the map key for AccountViewModel as its fully qualified class name.
 */
public final class AccountViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.account.myaccount.AccountViewModel";
  }
}
