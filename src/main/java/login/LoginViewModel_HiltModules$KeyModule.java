package login;

/**
 * Supplies the map key for LoginViewModel as its fully qualified class name.
 */
public final class LoginViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.auth.login.LoginViewModel";
  }
}
