package com.valtavia.library.utils.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context the app's language. The app's texts are Simplified Chinese, so that is the
 * locale applied, whatever the system language.
 */
public class MultiLanguageService {

    public static Context changeContextLocale(Context context) {
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
