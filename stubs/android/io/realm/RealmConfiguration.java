package io.realm;

/** Stand-in for Realm's configuration (see Realm). */
public final class RealmConfiguration {
    RealmConfiguration() {
    }

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
