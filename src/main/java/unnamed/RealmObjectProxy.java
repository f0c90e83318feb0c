package unnamed;

/** Implemented by store-generated subclasses of a RealmModel row; the row's constructor calls initialize(). */
public interface RealmObjectProxy {
    void initialize();
}
