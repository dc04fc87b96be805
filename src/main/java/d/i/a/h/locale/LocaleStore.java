package d.i.a.h.locale;

import android.content.Context;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Reads the locale the app's resources are currently configured with.
 */
public class LocaleStore {
  private final Context context;

  @Inject
  public LocaleStore(Context context) {
    this.context = context;
  }

  public Locale getLocale() {
    return context.getResources().getConfiguration().locale;
  }
}
