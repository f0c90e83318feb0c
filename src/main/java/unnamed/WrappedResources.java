package unnamed;

import android.content.res.Resources;

/**
 * The application's resources in the language the LanguageService holds: text is read after the
 * language's locale is put on them.
 */
public class WrappedResources extends Resources {
    private final LanguageService languageService;

    @SuppressWarnings("deprecation")
    public WrappedResources(Resources base, LanguageService languageService) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.languageService = languageService;
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        languageService.apply(this);
        return super.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        languageService.apply(this);
        return super.getText(id, def);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        languageService.apply(this);
        return super.getQuantityText(id, quantity);
    }
}
