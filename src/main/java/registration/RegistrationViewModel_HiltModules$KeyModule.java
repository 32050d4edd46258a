package registration;

/**
 * Supplies the map key for RegistrationViewModel as its fully qualified class name.
 */
public final class RegistrationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.auth.registration.RegistrationViewModel";
  }
}
