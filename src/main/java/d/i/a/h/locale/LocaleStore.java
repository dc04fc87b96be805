package d.i.a.h.locale;

import android.content.Context;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Reads the locale the app shows: the language picked in the settings (which LocaleContextWrapper
 * keeps), else the one the app's resources are configured with.
 */
public class LocaleStore {
  private final Context context;

  @Inject
  public LocaleStore(Context context) {
    this.context = context;
  }

  public Locale getLocale() {
    String picked = context.getSharedPreferences("locale", Context.MODE_PRIVATE).getString("language", "");
    return picked.isEmpty() ? context.getResources().getConfiguration().locale : new Locale(picked);
  }
}
