package unnamed

/** The preferences a ServiceProvider2 hands out; used as a type only. */
interface AppPreferences
