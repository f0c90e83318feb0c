package unnamed;

/**
 * Base of the stored database rows (CacheModel, SettingModel): a row class extends it, and a
 * store-generated subclass that also implements RealmObjectProxy sets itself up on construction.
 */
public abstract class RealmModel {
}
