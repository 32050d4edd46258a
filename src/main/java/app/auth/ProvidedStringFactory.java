/*
 * Serves the String from RaceResultDetail.provideString as a provider, calling the module again on
 * every get and passing each result through a null check with a fixed message.
 */
package app.auth;

import inject.ProviderFactory;
import inject.ProvisionChecks;

public final class ProvidedStringFactory implements ProviderFactory<String> {
  private final RaceResultDetail module;

  public ProvidedStringFactory(RaceResultDetail module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideNonNull(module);
  }

  public static ProvidedStringFactory create(RaceResultDetail module) {
    return new ProvidedStringFactory(module);
  }

  public static String provideNonNull(RaceResultDetail instance) {
    return ProvisionChecks.checkNotNull(instance.provideString(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
