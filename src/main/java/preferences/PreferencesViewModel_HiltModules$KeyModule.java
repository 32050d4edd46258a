package preferences;

/**
 * Supplies the map key for PreferencesViewModel as its fully qualified class name.
 */
public final class PreferencesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.account.preferences.PreferencesViewModel";
  }
}
