package unnamed

/** The repository a ServiceProvider2 hands out; used as a type only. */
interface KotlinRepository
